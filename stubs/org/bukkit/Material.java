package org.bukkit;

/** Stand-in for Bukkit's materials. */
public enum Material {
	BLAZE_POWDER, BLAZE_ROD
}

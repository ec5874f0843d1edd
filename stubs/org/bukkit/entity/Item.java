package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's Item. */
public record Item(Location location, ItemStack getItemStack) {
}

package org.bukkit.block;

import org.bukkit.World;

/** Stand-in for Bukkit's Block; its state is a copy of its sign, if any. */
public record Block(World world, int getX, int getY, int getZ) {
	public Object getState(){
		String[] lines = world.signs.get(getX + " " + getY + " " + getZ);
		return lines == null ? this : new Sign(this, lines.clone());
	}
}

package org.bukkit;

/** Stand-in for Bukkit's Location. */
public record Location(World world, double x, double y, double z) {
	public int getBlockX(){
		return (int) Math.floor(x);
	}
	public int getBlockY(){
		return (int) Math.floor(y);
	}
	public int getBlockZ(){
		return (int) Math.floor(z);
	}
	public double distance(Location o){
		return Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z);
	}
	/**
	 * Only block coordinates, unlike Bukkit's toString.
	 */
	public String toString(){
		return getBlockX() + " " + getBlockY() + " " + getBlockZ();
	}
}

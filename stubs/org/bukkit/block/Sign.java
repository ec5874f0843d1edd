package org.bukkit.block;

/** Stand-in for Bukkit's Sign. */
public record Sign(Block block, String[] lines) {
	public String getLine(int index){
		return lines[index];
	}
	public void setLine(int index, String line){
		lines[index] = line;
	}
	/**
	 * Always succeeds; Bukkit's can return false.
	 */
	public boolean update(){
		block.world().signs.put(block.getX() + " " + block.getY() + " " + block.getZ(), lines.clone());
		return true;
	}
}

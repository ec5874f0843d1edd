package org.bukkit;

/** Stand-in for Bukkit's chat colours. */
public enum ChatColor {
	/**
	 * Lists only eight colours.
	 */
	DARK_AQUA('3'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f'), STRIKETHROUGH('m');

	final char code;

	ChatColor(char code){
		this.code = code;
	}
	public String toString(){
		return "§" + code;
	}
}

package org.bukkit.event.block;

import org.bukkit.event.Event;

/** Stand-in for Bukkit's SignChangeEvent. */
public class SignChangeEvent extends Event {
	public final String[] lines;

	public SignChangeEvent(String[] lines){
		// Player is always null here, unlike Bukkit.
		super(null);
		this.lines = lines;
	}
	public String getLine(int index){
		return lines[index];
	}
	public void setLine(int index, String line){
		lines[index] = line;
	}
}

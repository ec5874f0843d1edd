package org.bukkit.event;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's Event; here it also holds the player and the cancelled flag. */
public class Event {
	protected final Player player;
	public boolean cancelled;

	public Event(Player player){
		this.player = player;
	}
	public Player getPlayer(){
		return player;
	}

	public void setCancelled(boolean cancel){
		cancelled = cancel;
	}
}

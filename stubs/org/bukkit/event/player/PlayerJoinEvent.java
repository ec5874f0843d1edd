package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for Bukkit's PlayerJoinEvent. */
public class PlayerJoinEvent extends Event {
	/**
	 * The message is a public field with no getter, unlike Bukkit's getJoinMessage.
	 */
	public String message;

	public PlayerJoinEvent(Player player, String message){
		super(player);
		this.message = message;
	}
	public void setJoinMessage(String message){
		this.message = message;
	}
}

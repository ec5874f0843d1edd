package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for Bukkit's PlayerQuitEvent. */
public class PlayerQuitEvent extends Event {
	/**
	 * The message is a public field with no getter, unlike Bukkit's getQuitMessage.
	 */
	public String message;

	public PlayerQuitEvent(Player player, String message){
		super(player);
		this.message = message;
	}
	public void setQuitMessage(String message){
		this.message = message;
	}
}

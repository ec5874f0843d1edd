package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for Bukkit's AsyncPlayerChatEvent. */
public class AsyncPlayerChatEvent extends Event {
	public String format = "<%1$s> %2$s";
	public final Set<Player> recipients;

	public AsyncPlayerChatEvent(Player player, Set<Player> recipients){
		super(player);
		this.recipients = recipients;
	}
	public Set<Player> getRecipients(){
		return recipients;
	}
	/**
	 * Stores any format unchecked; Bukkit rejects invalid formats.
	 */
	public void setFormat(String format){
		this.format = format;
	}
}

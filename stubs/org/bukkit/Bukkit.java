package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's entry point. */
public final class Bukkit {
	public static Server server;

	public static Server getMessenger(){
		return server;
	}
	/**
	 * Gives the server itself, not Bukkit's BukkitScheduler.
	 */
	public static Server getScheduler(){
		return server;
	}
	public static Server getScoreboardManager(){
		return server;
	}
	public static Collection<Player> getOnlinePlayers(){
		return server.online;
	}
	public static OfflinePlayer getOfflinePlayer(String name){
		return server.players.getOrDefault(name, new Player(name));
	}
}

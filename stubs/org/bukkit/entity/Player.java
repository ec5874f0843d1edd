package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's Player. */
public class Player implements CommandSender, OfflinePlayer {
	final String name;
	public Location location = new Location(null, 0, 64, 0);
	public GameMode gameMode = GameMode.SURVIVAL;
	public final Inventory inventory = new Inventory();
	public boolean collidable = true, invulnerable, canPickup = true;
	public final Set<String> hiddenFrom = new TreeSet<>();

	public Player(String name){
		this.name = name;
	}
	public String getName(){
		return name;
	}
	public UUID getUniqueId(){
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}
	public boolean hasPlayedBefore(){
		return Bukkit.server.players.get(name) == this;
	}
	/**
	 * Prints to standard output with colour codes removed, where Bukkit sends the text to the
	 * player's client.
	 */
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message.replaceAll("§.", ""));
	}
	public Location getLocation(){
		return location;
	}
	public boolean teleport(Location location){
		this.location = location;
		return true;
	}
	public GameMode getGameMode(){
		return gameMode;
	}
	public void setGameMode(GameMode mode){
		gameMode = mode;
	}
	public Inventory getInventory(){
		return inventory;
	}
	public void setCollidable(boolean collidable){
		this.collidable = collidable;
	}
	public void setInvulnerable(boolean invulnerable){
		this.invulnerable = invulnerable;
	}
	public void setCanPickupItems(boolean pickup){
		canPickup = pickup;
	}
	public void hidePlayer(Player player){
		player.hiddenFrom.add(name);
	}
	public void showPlayer(Player player){
		player.hiddenFrom.remove(name);
	}
	// These two update the game client, which the stand-in has not.
	public void updateInventory(){
	}
	public void setScoreboard(Object scoreboard){
	}
	public void sendPluginMessage(JavaPlugin plugin, String channel, byte[] message){
		Bukkit.server.pluginMessage(this, channel, message);
	}

	// Stand-in for a player's inventory.
	public static class Inventory extends ArrayList<ItemStack> {
		public ItemStack[] getContents(){
			return toArray(new ItemStack[0]);
		}
		public void setContents(ItemStack[] items){
			clear();
			addItem(items);
		}
		/**
		 * Appends each stack as its own entry, where Bukkit's addItem merges into matching stacks
		 * and can return leftovers.
		 */
		public void addItem(ItemStack... items){
			addAll(List.of(items));
		}
		public boolean contains(Material type){
			return contains(new ItemStack(type));
		}
	}
}

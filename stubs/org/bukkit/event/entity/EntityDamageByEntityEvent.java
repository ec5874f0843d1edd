package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for Bukkit's EntityDamageByEntityEvent. */
public class EntityDamageByEntityEvent extends Event {
	final Player damager;

	public EntityDamageByEntityEvent(Player damager, Player entity){
		super(entity);
		this.damager = damager;
	}
	/**
	 * Typed Player here; Bukkit returns Entity.
	 */
	public Player getDamager(){
		return damager;
	}
	public Player getEntity(){
		return player;
	}
}

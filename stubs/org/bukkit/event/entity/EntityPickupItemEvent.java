package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for Bukkit's EntityPickupItemEvent. */
public class EntityPickupItemEvent extends Event {
	final Item item;

	public EntityPickupItemEvent(Player entity, Item item){
		super(entity);
		this.item = item;
	}
	/**
	 * Typed Player here; Bukkit returns LivingEntity.
	 */
	public Player getEntity(){
		return player;
	}
	public Item getItem(){
		return item;
	}
}

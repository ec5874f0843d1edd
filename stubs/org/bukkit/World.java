package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's World. */
public class World {
	public final Map<String, String[]> signs = new HashMap<>();
	final List<Item> items = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z){
		return new Block(this, x, y, z);
	}
	/**
	 * Also prints the drop, which Bukkit's dropItem does not.
	 */
	public Item dropItem(Location location, ItemStack stack){
		items.add(new Item(location, stack));
		System.out.println("dropped " + stack.getType() + " at " + location);
		return items.get(items.size() - 1);
	}
}

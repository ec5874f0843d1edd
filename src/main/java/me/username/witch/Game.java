/*
 * Runs one numbered game. PlayerJoinGame saves each joiner's inventory and game mode, then clears
 * the inventory and sets adventure mode. Once inGamePlayers reaches playerstostart, a ten-second
 * countdown runs, and the match starts if the count still holds at the end. Start shuffles the
 * players: the first becomes the witch, the second the detective. It sends each player to a house
 * and drops blaze powder at random between two corners. The pickup and damage listeners turn
 * powder into points and fire sticks and hits into kills. Every kill and quit runs CheckWin, which
 * stops the drops and schedules Reset; the flags starting, started and cancel keep each step from
 * running twice.
 */
package me.username.witch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * One game of the town: its players, countdown, roles, fire dust, kills, win and reset.
 */
public class Game implements Listener{
	
	Main plugin;
	/**
	 * Selects this game's position file through getGameYaml and its join sign under
	 * JoinSigns.game<id> in the config.
	 */
	int id;
	
	/**
	 * Killed players stay in this list and are also added to spectators, so most checks ask both
	 * lists.
	 */
	List<Player> inGamePlayers = new ArrayList<Player>();
	List<Player> spectators = new ArrayList<Player>();
	/**
	 * Inventory and game mode as they were when the player joined, saved by PlayerJoinGame before
	 * clearing.
	 */
	HashMap<Player, ItemStack[]> playerInventoryMap = new HashMap<Player, ItemStack[]>();
	HashMap<Player, GameMode> playerGameModeMap = new HashMap<Player, GameMode>();
	HashMap<Player, Location> playerLocationMap = new HashMap<Player, Location>();
	/**
	 * Fire dust picked up per player in the current match; Start clears it, and every fifth pickup
	 * earns a blaze rod.
	 */
	HashMap<Player, Integer> dustMap = new HashMap<Player, Integer>();
	
	// Message texts by their key under Messages. in config.yml
	HashMap<String, String> messages = new HashMap<String, String>();
	
	boolean started;
	/**
	 * True only while the countdown runs, so a second Initiate cannot start a second countdown
	 * task.
	 */
	boolean starting;
	// Set once the game is won, until it resets.
	boolean cancel;
	
	/**
	 * Chosen in Start and kept after the match ends; onDamage and CheckWin compare them by
	 * identity.
	 */
	Player witch;
	Player detective;
	int countdown;
	/**
	 * Scheduler ids kept so the countdown can cancel itself and CheckWin can stop the dust drops.
	 */
	int countdownTask;
	int dustTask;
	
	public Game(Main plugin, int id)
	{
		this.plugin = plugin;
		this.id = id;
		// Every Game instance receives every pickup and damage event on the server, so the
		// handlers filter by this game's own players.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		ReloadMessages();
	}
	
	void ReloadMessages()
	{
		for(String key : "All.Deaths.playerpossessed All.Deaths.playerburned All.Deaths.playerexecuted All.Starting.countdown All.Starting.started All.Starting.failed All.Game.pickupdust All.Game.earnfirestick Civil.killwitch Civil.killcivil Witch.killcivil Witch.killdetective All.End.civilwin All.End.witchwin".split(" "))
		{
			// Colour codes written with & become § codes; a key missing from the config gives null
			// from getString, and the replace call then throws.
			messages.put(key, plugin.getConfig().getString("Messages."+key).replace("&", "§"));
		}
	}
	
	void Broadcast(String message)
	{
		// Spectators are still in inGamePlayers, so they get every broadcast too.
		for(Player p : inGamePlayers)
		{
			p.sendMessage(message);
		}
	}
	
	void PlayerJoinGame(Player p)
	{
		// The contents are taken before clear() below empties the inventory.
		playerInventoryMap.put(p, p.getInventory().getContents());
		playerGameModeMap.put(p, p.getGameMode());
		p.getInventory().clear();
		p.setGameMode(GameMode.ADVENTURE);
		// p is not added to inGamePlayers here, so the count is whatever the caller has already
		// put in the list.
		if(inGamePlayers.size() >= plugin.getConfig().getInt("playerstostart"))
		{
			Initiate();
		}
	}
	
	void Initiate()
	{
		if(starting || started)
		{
			return;
		}
		starting = true;
		countdown = 10;
		// Runs every 20 ticks (one second) from the next tick: runs 1 to 10 announce 10 down to 1,
		// and run 11 cancels the task and counts the players again, since some may have left
		// during the countdown.
		countdownTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
			if(countdown > 0)
			{
				Broadcast(messages.get("All.Starting.countdown").replace("%seconds%", countdown+""));
				countdown--;
				return;
			}
			Bukkit.getScheduler().cancelTask(countdownTask);
			starting = false;
			int required = plugin.getConfig().getInt("playerstostart");
			if(inGamePlayers.size() >= required)
			{
				Start();
			}else{
				Broadcast(messages.get("All.Starting.failed").replace("%required%", required+""));
			}
		}, 0, 20);
	}
	
	void Start()
	{
		started = true;
		cancel = false;
		dustMap.clear();
		// Shuffles a copy so inGamePlayers keeps its join order; players.get(1) throws with fewer
		// than two players.
		List<Player> players = new ArrayList<Player>(inGamePlayers);
		Collections.shuffle(players);
		witch = players.get(0);
		detective = players.get(1);
		detective.getInventory().addItem(new ItemStack(Material.BLAZE_ROD));
		YamlPos yaml = plugin.getGameYaml(id);
		List<String> houses = yaml.GetHouses();
		String[] roles = {"§5You are the §lWITCH", "§bYou are the §lDETECTIVE", "§aYou are a §lCIVILIAN"};
		for(int i = 0; i < players.size(); i++)
		{
			Player p = players.get(i);
			// Index 0 gets the witch text and index 1 the detective text, matching the picks
			// above; every later index gets roles[2], e.g. indexes 2, 3 and 4 with five players.
			p.sendMessage(centeredMessage(roles[Math.min(i, 2)]));
			// Houses are handed out in turn and wrap around: with 3 houses and 5 players, players
			// 0 to 4 go to houses 0, 1, 2, 0, 1. With no houses, everyone goes to spawn.
			p.teleport(Position(yaml, houses.isEmpty() ? "spawn" : "Houses."+houses.get(i % houses.size())));
			AddStat(p, "played", 1);
		}
		Broadcast(messages.get("All.Starting.started"));
		UpdateSign();
		// The corners are read once here and captured by the drop task for the whole match.
		Location corner1 = Position(yaml, "corner1");
		Location corner2 = Position(yaml, "corner2");
		// Every 100 ticks (five seconds), first after 100, drops one blaze powder at a random
		// block between the corners, inclusive on each axis.
		dustTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
			Location at = new Location(World(), Between(corner1.getBlockX(), corner2.getBlockX()), Between(corner1.getBlockY(), corner2.getBlockY()), Between(corner1.getBlockZ(), corner2.getBlockZ()));
			World().dropItem(at, new ItemStack(Material.BLAZE_POWDER));
		}, 100, 100);
	}
	
	World World()
	{
		// The first loaded world; every game position and the join sign are placed in it.
		return plugin.getServer().getWorlds().get(0);
	}
	
	Location Position(YamlPos yaml, String name)
	{
		return new Location(World(), yaml.Get(name+".x"), yaml.Get(name+".y"), yaml.Get(name+".z"));
	}
	
	static int Between(int a, int b)
	{
		// Uniform over the inclusive range: Between(10, 7) is 7 plus 0 to 3, so 7 to 10; equal
		// bounds always give that bound.
		return Math.min(a, b) + (int) (Math.random() * (Math.abs(a - b) + 1));
	}
	
	void AddStat(Player p, String stat, int num)
	{
		// Each call loads, changes and saves the player's stats file, so every change is written
		// at once.
		Yaml yaml = plugin.getPlayerStatsYaml(p.getUniqueId().toString());
		yaml.Add(stat, num);
		yaml.Save();
	}
	
	// Points.<key> and Messages.<message>
	void Reward(Player p, String key, String message)
	{
		// A missing Points key reads as 0; a negative value takes points away and shows as a
		// negative number in the message.
		int points = plugin.getConfig().getInt("Points."+key);
		AddStat(p, "points", points);
		p.sendMessage(messages.get(message).replace("%points%", points+""));
	}
	
	@EventHandler
	public void onPickup(EntityPickupItemEvent evt)
	{
		// The event is never cancelled, so the powder still goes into the inventory; killed
		// players cannot reach this, since Kill turns off their pickup.
		if(inGamePlayers.contains(evt.getEntity()) && started && evt.getItem().getItemStack().getType() == Material.BLAZE_POWDER)
		{
			Player p = (Player) evt.getEntity();
			Reward(p, "All.pickupdust", "All.Game.pickupdust");
			int dust = dustMap.getOrDefault(p, 0) + 1;
			dustMap.put(p, dust);
			// Pickups 5, 10, 15 and so on each add a blaze rod, which is what lets a player other
			// than the witch kill.
			if(dust % 5 == 0)
			{
				p.getInventory().addItem(new ItemStack(Material.BLAZE_ROD));
				Reward(p, "All.getfirestick", "All.Game.earnfirestick");
			}
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent evt)
	{
		if(!started || !inGamePlayers.contains(evt.getDamager()) || !inGamePlayers.contains(evt.getEntity()))
		{
			return;
		}
		// While the match runs, players of this game never hurt each other; every hit between them
		// is cancelled and judged by the rules below instead.
		evt.setCancelled(true);
		Player damager = (Player) evt.getDamager();
		Player victim = (Player) evt.getEntity();
		// After a win (cancel) and for dead players, hits do nothing.
		if(cancel || spectators.contains(damager) || spectators.contains(victim))
		{
			return;
		}
		// The witch kills with any hit. Anyone else kills only while carrying a blaze rod, and a
		// rod holder who hits a civilian still kills them but earns the killcivil points. A hit
		// without a rod does nothing.
		if(damager == witch)
		{
			Kill(damager, victim, victim == detective ? "Witch.killdetective" : "Witch.killcivil", "playerpossessed");
		}else if(damager.getInventory().contains(Material.BLAZE_ROD))
		{
			Kill(damager, victim, victim == witch ? "Civil.killwitch" : "Civil.killcivil", victim == witch ? "playerburned" : "playerexecuted");
		}
	}
	
	void Kill(Player killer, Player victim, String key, String death)
	{
		// key is both the Points key and the message key.
		Reward(killer, key, key);
		AddStat(killer, "kills", 1);
		AddStat(victim, "deaths", 1);
		Broadcast(messages.get("All.Deaths."+death));
		// The victim stays in inGamePlayers as a spectator: moved to spec, hidden from every other
		// player in the game, and unable to take damage, collide or pick up items.
		spectators.add(victim);
		victim.teleport(Position(plugin.getGameYaml(id), "spec"));
		for(Player p : inGamePlayers)
		{
			if(p != victim)
			{
				p.hidePlayer(victim);
			}
		}
		victim.setInvulnerable(true);
		victim.setCollidable(false);
		victim.setCanPickupItems(false);
		// Runs after every kill so the last kill ends the match at once.
		CheckWin();
	}
	
	void playerQuit(Player p)
	{
		// The player leaves both lists before the check, so a quitting witch counts as gone and
		// the civilians win.
		inGamePlayers.remove(p);
		spectators.remove(p);
		CheckWin();
	}
	
	void CheckWin()
	{
		if(!started || cancel)
		{
			return;
		}
		// Civilians win once the witch has left or died. The witch wins when every remaining
		// player but the witch is a spectator; e.g. with five players, after the witch kills the
		// other four, allMatch holds.
		if(!inGamePlayers.contains(witch) || spectators.contains(witch))
		{
			Broadcast(messages.get("All.End.civilwin"));
		}else if(inGamePlayers.stream().allMatch(p -> p == witch || spectators.contains(p)))
		{
			Broadcast(messages.get("All.End.witchwin"));
		}else{
			return;
		}
		// cancel blocks further kills and wins until Reset runs 100 ticks (five seconds) later.
		cancel = true;
		Bukkit.getScheduler().cancelTask(dustTask);
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> Reset(), 100);
	}
	
	void Reset()
	{
		// Everyone still in inGamePlayers, spectators included, stays in the game and goes back to
		// spawn with an empty inventory; clearing started lets a later Initiate run.
		Location spawn = Position(plugin.getGameYaml(id), "spawn");
		for(Player p : inGamePlayers)
		{
			// Shows p to every player, undoing the hidePlayer calls made in Kill.
			for(Player other : inGamePlayers)
			{
				other.showPlayer(p);
			}
			p.setInvulnerable(false);
			p.setCollidable(true);
			p.setCanPickupItems(true);
			p.teleport(spawn);
			p.setGameMode(GameMode.ADVENTURE);
			p.getInventory().clear();
		}
		spectators.clear();
		started = false;
		cancel = false;
		UpdateSign();
	}
	
	void UpdateSign()
	{
		String sign = "JoinSigns.game"+id;
		// Coordinates come from JoinSigns.game<id>, with missing keys read as 0; nothing changes
		// unless the block there is a sign.
		Object state = World().getBlockAt(plugin.getConfig().getInt(sign+".x"), plugin.getConfig().getInt(sign+".y"), plugin.getConfig().getInt(sign+".z")).getState();
		if(state instanceof Sign)
		{
			Sign s = (Sign) state;
			s.setLine(1, inGamePlayers.size()+"/16");
			s.setLine(2, started ? "§cIn Game" : "§aWaiting");
			s.update();
		}
	}
	
	// Pads the message with spaces to show it centred in chat; colour codes take no room, bold one pixel more.
	static String centeredMessage(String message)
	{
		// Example: "§5You are the §lWITCH". "You are the " is 52 pixels plus 12 for spacing, which
		// makes 64. Bold WITCH is 23 plus 10, which makes 33. The total of 97 gives pad 154 - 48 =
		// 106.
		int width = 0;
		boolean code = false;
		boolean bold = false;
		for(char c : message.toCharArray())
		{
			if(c == '§')
			{
				code = true;
			}else if(code)
			{
				// E.g. in §lA§oB, B is still bold, while §5 before B would end bold.
				code = false;
				// A colour or reset ends bold; other formats keep it.
				bold = c == 'l' || (bold && "0123456789abcdefr".indexOf(c) < 0);
			}else{
				width += CharWidth(c) + (bold ? 2 : 1);
			}
		}
		// A pad of 106 takes 27 spaces (106, 102, ..., 2); a message wider than 308 pixels gets
		// none.
		StringBuilder padded = new StringBuilder();
		// Half the chat's width is 154 pixels; a space takes 4.
		for(int pad = 154 - width / 2; pad > 0; pad -= 4)
		{
			padded.append(' ');
		}
		return padded+message;
	}
	
	// Pixel widths of the chat font: 1 to 4 for these groups, 6 for "@~", 5 for the rest.
	static int CharWidth(char c)
	{
		// The width is the group index plus one: 'i' is 1, 'l' is 2, 't' is 3 and 'f' is 4.
		String[] widths = {"!',.:;i|", "`l", " I[]t", "\"()*<>fk{}"};
		for(int i = 0; i < widths.length; i++)
		{
			if(widths[i].indexOf(c) >= 0)
			{
				return i + 1;
			}
		}
		return "@~".indexOf(c) >= 0 ? 6 : 5;
	}
	
}

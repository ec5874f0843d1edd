/*
 * Runs a witch-themed minigame on a Bukkit server. On enable it seeds config defaults, reads the
 * mode flags and message templates, and builds the games list, which every command and event
 * handler then indexes by game number. Players enter a game by right-clicking a join sign or, in
 * bungee mode, just by joining the server, and they leave through the leaveGame command or by
 * quitting. Per-game positions are kept in YamlPos files and per-player stats in Yaml files under
 * the data folder. setGameSign and the interact handler share curGame and makingSign, so a sign
 * click is captured only after that command arms them.
 */
package me.username.witch;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Holds one Game per game number, and the list index is that number for commands, join signs
	 * and Game files, so entries must stay in creation order.
	 */
	List<Game> games;
	
	FileConfiguration config = getConfig();
	FileConfiguration pconfig;
	
	/**
	 * Holds the game number from the last setGameSign command, which interact uses when the next
	 * block click records the sign position.
	 */
	int curGame = 0;
	
	/**
	 * Set by setGameSign and cleared by the next block click. While it is true, every player's
	 * interactions are cancelled and the first block click is taken as the join sign.
	 */
	boolean makingSign;
	/**
	 * When true, the server hosts a single game at index 0 that every joining player enters, and
	 * leaving sends the player to the lobby server over the BungeeCord channel.
	 */
	boolean bungee;
	/**
	 * Turns on the recipient filtering in onPlayerChat that keeps each game's chat apart from
	 * outside chat.
	 */
	boolean enclosedChat;
	
	/**
	 * Holds the join and leave templates with & already swapped for the section sign;
	 * ReloadMessages refreshes them.
	 */
	String joinMsg;
	String leaveMsg;
	
	public void onEnable()
	{
		// Registering this instance as its own listener is what activates every @EventHandler
		// method below.
		getServer().getPluginManager().registerEvents(this, this);
		
		// The outgoing BungeeCord channel must be registered before sendPluginMessage in leaveGame
		// can use it.
		Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		
		
		
		games = new ArrayList<Game>();
		
		getConfig();
		// addDefault only supplies fallback values; copyDefaults(true) together with saveConfig
		// writes any missing keys into config.yml and keeps values the admin has already set.
		getConfig().addDefault("games", 2);
		getConfig().addDefault("playerstostart", 5);
		getConfig().addDefault("bungee", false);
		getConfig().addDefault("enclosedchat", true);
		getConfig().addDefault("Points.All.pickupdust", 1);
		getConfig().addDefault("Points.All.getfirestick", 5); 
		getConfig().addDefault("Points.Civil.killwitch", 20);
		getConfig().addDefault("Points.Civil.killcivil", -20);
		getConfig().addDefault("Points.Witch.killcivil", 10);
		getConfig().addDefault("Points.Witch.killdetective", 15);
		getConfig().addDefault("Messages.All.Deaths.playerpossessed", "&cDeath &7| &dA player was &5POSSESSED!");
		getConfig().addDefault("Messages.All.Deaths.playerburned", "&cDeath &7| &aA player was &6BURNED!");
		getConfig().addDefault("Messages.All.Deaths.playerexecuted", "&cDeath &7| &aA player was &7EXECUTED!");
		getConfig().addDefault("Messages.All.Starting.countdown", "&5Witch &7| &3Game starting in &6%seconds% &3seconds!");
		getConfig().addDefault("Messages.All.Starting.started", "&5Witch &7| &3The game has started!");
		getConfig().addDefault("Messages.All.Starting.failed", "&5Witch &7| &cNot enough players to start! %required% players required!");
		getConfig().addDefault("Messages.All.Game.pickupdust", "&6+%points% Points (picking up fire dust)");
		getConfig().addDefault("Messages.All.Game.joinmsg", "&f%player% &6joined the town! &8(&7%players%&8/&7%max%&8)");
		getConfig().addDefault("Messages.All.Game.leavemsg", "&f%player% &6left the town.");
		getConfig().addDefault("Messages.All.Game.earnfirestick", "&6+%points% Points (earning fire stick)");
		getConfig().addDefault("Messages.Civil.killwitch", "&6&l+%points% &6Points for killing the Witch!");
		getConfig().addDefault("Messages.Civil.killcivil", "&c&l%points% &cPoints for killing a civilian!");
		getConfig().addDefault("Messages.Witch.killcivil", "&6&l+%points% &6Points (killing civilian)");
		getConfig().addDefault("Messages.Witch.killdetective", "&6&l+%points% &6Points (killing detective)");
		getConfig().addDefault("Messages.All.End.civilwin", "&5Witch &7| &aThe Civilians &2have WON!");
		getConfig().addDefault("Messages.All.End.witchwin", "&5Witch &7| &5The Witch &dhas WON!");
		
		getConfig().options().copyDefaults(true);
		
		bungee = getConfig().getBoolean("bungee");
		enclosedChat = getConfig().getBoolean("enclosedchat");
		// Templates are stored with & codes, and replacing & with the section sign turns them into
		// Minecraft formatting, e.g. &6 becomes gold.
		joinMsg = getConfig().getString("Messages.All.Game.joinmsg").replace("&", "§");
		leaveMsg = getConfig().getString("Messages.All.Game.leavemsg").replace("&", "§");
		
		saveConfig();
		
		// In normal mode the games setting decides how many Game objects exist, e.g. the default
		// of 2 creates games 0 and 1, each with JoinSigns.gameN coordinates defaulting to 0.
		if(bungee == false)
		{
			for(int i = 0; i < getConfig().getInt("games"); i++)
			{
				Game game = new Game(this, i);
				games.add(game);
				
				getConfig();
				getConfig().addDefault("JoinSigns.game"+i+".x", 0);
				getConfig().addDefault("JoinSigns.game"+i+".y", 0);
				getConfig().addDefault("JoinSigns.game"+i+".z", 0);
				getConfig().options().copyDefaults(true);
				saveConfig();
			}
		}else{
			// Bungee mode always uses exactly one game at index 0. Its join-sign defaults are
			// added under game1, and no saveConfig call follows them here.
			Game game = new Game(this, 0);
			games.add(game);
			
			getConfig().addDefault("JoinSigns.game1.x", 0);
			getConfig().addDefault("JoinSigns.game1.y", 0);
			getConfig().addDefault("JoinSigns.game1.z", 0);
			
		}
		
		
		
	}
	
	/**
	 * Handles every plugin command in one method by comparing the command name in a chain of
	 * independent ifs. It returns true on every normal path, so Bukkit does not print usage text.
	 */
	public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args) 
	{
		if(cmd.getName().equalsIgnoreCase("addToGame") && args.length == 1)
		{
			// The argument is the list index, e.g. addToGame 0 targets the first game, and the
			// sender is cast to Player.
			games.get(Integer.parseInt(args[0])).inGamePlayers.add((Player) sender);
		}
		if(cmd.getName().equalsIgnoreCase("start"))
		{
			// Calls Initiate on every game whose player list contains the sender.
			for(Game game : games)
			{
				if(game.inGamePlayers.contains(sender))
				{
					game.Initiate();
				}
			}
		}
		if(cmd.getName().equalsIgnoreCase("stats"))
		{
			if(args.length != 0)
			{
				// Looks the name up as an offline player so stats can be shown for someone who is
				// not online; hasPlayedBefore rejects names that never joined.
				OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
				if(player != null && player.hasPlayedBefore())
				{
					// Stats are read from data/players/<uuid>.yml under the keys points, kills,
					// deaths and played.
					Yaml yaml = getPlayerStatsYaml(player.getUniqueId().toString());
					sender.sendMessage(Game.centeredMessage(ChatColor.GOLD+""+ChatColor.STRIKETHROUGH+"                "+ChatColor.WHITE+" "+player.getName()+"'s Stats "+ChatColor.GOLD+""+ChatColor.STRIKETHROUGH+"                "));
					sender.sendMessage(" ");
					sender.sendMessage(Game.centeredMessage(ChatColor.DARK_AQUA+"Points: "+ChatColor.AQUA+yaml.Get("points")));
					sender.sendMessage(Game.centeredMessage(ChatColor.DARK_AQUA+"Kills: "+ChatColor.AQUA+yaml.Get("kills")));
					sender.sendMessage(Game.centeredMessage(ChatColor.DARK_AQUA+"Deaths: "+ChatColor.AQUA+yaml.Get("deaths")));
					sender.sendMessage(Game.centeredMessage(ChatColor.DARK_AQUA+"Games Played: "+ChatColor.AQUA+yaml.Get("played")));
					sender.sendMessage(Game.centeredMessage(ChatColor.GOLD+"§m                                              "));
					yaml.Save();
				}else{
					sender.sendMessage("That player has no stats!");
				}
			}else{
				// With no argument the sender's own stats are shown, which treats the sender as a
				// player.
				Yaml yaml = getPlayerStatsYaml(((Player)sender).getUniqueId().toString());
				sender.sendMessage(Game.centeredMessage(ChatColor.GOLD+""+ChatColor.STRIKETHROUGH+"                "+ChatColor.WHITE+" "+sender.getName()+"'s Stats "+ChatColor.GOLD+""+ChatColor.STRIKETHROUGH+"                "));
				sender.sendMessage(" ");
				sender.sendMessage(Game.centeredMessage(ChatColor.DARK_AQUA+"Points: "+ChatColor.AQUA+yaml.Get("points")));
				sender.sendMessage(Game.centeredMessage(ChatColor.DARK_AQUA+"Kills: "+ChatColor.AQUA+yaml.Get("kills")));
				sender.sendMessage(Game.centeredMessage(ChatColor.DARK_AQUA+"Deaths: "+ChatColor.AQUA+yaml.Get("deaths")));
				sender.sendMessage(Game.centeredMessage(ChatColor.DARK_AQUA+"Games Played: "+ChatColor.AQUA+yaml.Get("played")));
				sender.sendMessage(Game.centeredMessage(ChatColor.GOLD+"§m                                              "));
				yaml.Save();
			}
		}
		if(cmd.getName().equalsIgnoreCase("leaveGame"))
		{
			// In normal mode the player is removed from whichever game lists them and is given
			// back the inventory, game mode and location stored in that game's maps.
			if(bungee == false)
			{
				for(Game game : games)
			{
				if(game.inGamePlayers.contains(sender))
				{
					// Removal comes before the message loop, so the leaving player does not get
					// their own leave message, and before UpdateSign runs.
					game.inGamePlayers.remove(sender);
					game.UpdateSign();
					for(Player p : game.inGamePlayers)
					{
						p.sendMessage(leaveMsg.replace("%player%", sender.getName()));
					}
					((Player)sender).getInventory().clear();
					if(game.started == true)
					{
						game.playerQuit((Player)sender);
					}
					((Player)sender).getInventory().setContents(game.playerInventoryMap.get(sender));
					((Player)sender).updateInventory();
					((Player)sender).setGameMode(game.playerGameModeMap.get(sender));
					((Player)sender).teleport(game.playerLocationMap.get(sender));
					((Player)sender).setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
				}
			}
				// Makes the sender visible again to every online player, whether or not they were
				// in a game.
				for(Player p : Bukkit.getOnlinePlayers())
				{
					p.showPlayer(((Player)sender));
				}
			}else{
				// In bungee mode, a started game passes the player to playerQuit and leaves the
				// list to it; otherwise the player is simply removed from the list.
				Game game = games.get(0);
				((Player)sender).getInventory().clear();
				if(game.started == true)
				{
					game.playerQuit((Player)sender);
				}else{
					game.inGamePlayers.remove(sender);
				}
				for(Player p : game.inGamePlayers)
				{
					p.sendMessage(leaveMsg.replace("%player%", sender.getName()));
				}
				// Ask BungeeCord to move the player to the lobby server
				ByteArrayOutputStream b = new ByteArrayOutputStream();
		        DataOutputStream out = new DataOutputStream(b);
		        try
		        {
		            // A BungeeCord plugin message made of the Connect subchannel followed by the
		            // target server name, here lobby.
		            out.writeUTF("Connect");
		            out.writeUTF("lobby");
		        } catch (IOException ex) {
		            System.err.print("Could not connect to server! :/");
		        	ex.printStackTrace();
		        }
		        ((Player)sender).sendPluginMessage(this, "BungeeCord", b.toByteArray());
			}
		}
		if(cmd.getName().equalsIgnoreCase("reloadmsgs"))
		{
			// reloadConfig must come first so that each ReloadMessages call reads the edited
			// config.yml.
			reloadConfig();
			for(Game game : games)
			{
				game.ReloadMessages();
			}
			ReloadMessages();
		}
		if(cmd.getName().equalsIgnoreCase("setGamePos"))
		{
			if(args.length == 2)
			{
				// args[0] is the game number that names the file, e.g. setGamePos 1 house3 stores
				// the sender's block position as Houses.house3.x, y and z in data/games/Game1.yml.
				YamlPos yaml = getGameYaml(Integer.parseInt(args[0]));
				// Names are matched by substring in this order, so any name containing house is
				// stored as a house. A name matching none of the four checks writes nothing, yet
				// Save and the confirmation message still run.
				if(args[1].contains("house"))
				{
					yaml.Add("Houses."+args[1]+".x", ((Player)sender).getLocation().getBlockX());
					yaml.Add("Houses."+args[1]+".y", ((Player)sender).getLocation().getBlockY());
					yaml.Add("Houses."+args[1]+".z", ((Player)sender).getLocation().getBlockZ());
				}else if(args[1].contains("spawn"))
				{
					yaml.Add("spawn.x", ((Player)sender).getLocation().getBlockX());
					yaml.Add("spawn.y", ((Player)sender).getLocation().getBlockY());
					yaml.Add("spawn.z", ((Player)sender).getLocation().getBlockZ());
				}else if(args[1].contains("corner"))
				{
					// Corner names become keys as given, e.g. corner1 and corner2, which YamlPos
					// defaults to 0.
					yaml.Add(args[1]+".x", ((Player)sender).getLocation().getBlockX());
					yaml.Add(args[1]+".y", ((Player)sender).getLocation().getBlockY());
					yaml.Add(args[1]+".z", ((Player)sender).getLocation().getBlockZ());
				}else if(args[1].contains("spec"))
				{
					yaml.Add("spec.x", ((Player)sender).getLocation().getBlockX());
					yaml.Add("spec.y", ((Player)sender).getLocation().getBlockY());
					yaml.Add("spec.z", ((Player)sender).getLocation().getBlockZ());
				}
				yaml.Save();
				sender.sendMessage(ChatColor.GOLD+"Set position "+ChatColor.YELLOW+args[1]+ChatColor.GOLD+" for "+ChatColor.YELLOW+"game "+args[0]+ChatColor.GOLD+" to x: "+((Player)sender).getLocation().getBlockX()+", y: "+((Player)sender).getLocation().getBlockY()+", z: "+((Player)sender).getLocation().getBlockZ());
			}else{
				sender.sendMessage(ChatColor.GOLD+"Oops! Make sure you specify a gameID and positionID e.g /setGamePos 1 house1");
			}
		}
		if(cmd.getName().equalsIgnoreCase("setGameSign"))
		{
			if(args.length == 1)
			{
				// Only arms the capture; the sign position is recorded by the next block click
				// that interact handles.
				curGame = Integer.parseInt(args[0]);
				makingSign = true;
				sender.sendMessage(ChatColor.GOLD+"Click a sign to set the join sign!");
			}else{
				sender.sendMessage(ChatColor.GOLD+"You must specify the gameID e.g /setGameSign 1");
			}
		}
		return true;
	}
	
	void ReloadMessages()
	{
		// Uses the same conversion as onEnable, so edited join and leave templates take effect
		// after reloadmsgs.
		joinMsg = getConfig().getString("Messages.All.Game.joinmsg").replace("&", "§");
		leaveMsg = getConfig().getString("Messages.All.Game.leavemsg").replace("&", "§");
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent e)
	{
		// Prefixes a purple code to the first line, producing exactly the text interact strips to
		// find the game number, e.g. [JOIN WITCH1] becomes §5[JOIN WITCH1].
		if(e.getLine(0).contains("[JOIN WITCH"))
		{
			e.setLine(0, "§5"+e.getLine(0));
		}
	}
	
	@EventHandler
	public void interact(PlayerInteractEvent evt)
	{
		// While a sign is being set, every interaction from any player is cancelled. Only a block
		// click ends the capture, so clicks in the air leave makingSign true.
		if(makingSign == true)
		{
			evt.setCancelled(true);
			if(evt.getAction() == Action.RIGHT_CLICK_BLOCK || evt.getAction() == Action.LEFT_CLICK_BLOCK)
			{
			if(evt.getClickedBlock().getState() instanceof Sign)
			{
				Block b = evt.getClickedBlock();
				getConfig();
				// Stored under the game number from setGameSign, e.g. game 1 writes
				// JoinSigns.game1.x, y and z.
				getConfig().set("JoinSigns.game"+curGame+".x", b.getX());
				getConfig().set("JoinSigns.game"+curGame+".y", b.getY());
				getConfig().set("JoinSigns.game"+curGame+".z", b.getZ());
				saveConfig();
				evt.getPlayer().sendMessage(ChatColor.GOLD+"Set join sign for "+ChatColor.YELLOW+"game "+curGame+ChatColor.GOLD+" to x: "+b.getX()+", y: "+b.getY()+", z: "+b.getZ());
			}else{
				evt.getPlayer().sendMessage(ChatColor.GOLD+"Join Sign cancelled - you must click a sign!");
			}
			makingSign = false;
			}
		}else{
			if(evt.getAction() == Action.RIGHT_CLICK_BLOCK)
			{
				if(evt.getClickedBlock().getState() instanceof Sign)
				{
					Sign s = (Sign) evt.getClickedBlock().getState();
					if(s.getLine(0).contains("[JOIN WITCH"))
					{
						// Strips the colour prefix and the bracket to get the index, e.g. §5[JOIN
						// WITCH1] gives 1, which is then used directly as an index into games.
						int gameNumber = Integer.parseInt(s.getLine(0).replace("§5[JOIN WITCH", "").replace("]", ""));
						if(games.get(gameNumber).started == false)
						{
							games.get(gameNumber).inGamePlayers.add(evt.getPlayer());
							YamlPos yaml = getGameYaml(gameNumber);
							// The location from before joining is stored so leaveGame and
							// PlayerQuit can teleport the player back to it.
							games.get(gameNumber).playerLocationMap.put(evt.getPlayer(), evt.getPlayer().getLocation());
							// The spawn comes from the game's YamlPos file and is placed in the
							// first loaded world; coordinates never set read as 0.
							evt.getPlayer().teleport(new Location(getServer().getWorlds().get(0), yaml.Get("spawn.x"), yaml.Get("spawn.y"), yaml.Get("spawn.z")));
							evt.getPlayer().setCollidable(true);
							evt.getPlayer().setInvulnerable(false);
							evt.getPlayer().setCanPickupItems(true);
							games.get(gameNumber).UpdateSign();
							games.get(gameNumber).PlayerJoinGame(evt.getPlayer());
							for (Player p : games.get(gameNumber).inGamePlayers)
							{
								// The maximum shown is fixed at 16, and the count is taken after
								// the add, e.g. the third player to join makes everyone see 3/16.
								p.sendMessage(joinMsg.replace("%player%", evt.getPlayer().getName()).replace("%players%", games.get(gameNumber).inGamePlayers.size()+"").replace("%max%", "16"));
							}
						}else{
							evt.getPlayer().sendMessage(ChatColor.RED+"Kicked whilst joining the game: " + ChatColor.WHITE + "The game has already started, wait for it to finish!");
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void PlayerJoin(PlayerJoinEvent evt){
		if(bungee == true)
		{
			// Every player joining the server is added to game 0, and the template replaces the
			// server's default join message.
			games.get(0).inGamePlayers.add(evt.getPlayer());
			YamlPos yaml = getGameYaml(0);
			evt.getPlayer().teleport(new Location(getServer().getWorlds().get(0), yaml.Get("spawn.x"), yaml.Get("spawn.y"), yaml.Get("spawn.z")));
			evt.getPlayer().setCollidable(true);
			evt.getPlayer().setInvulnerable(false);
			evt.getPlayer().setCanPickupItems(true);
			games.get(0).PlayerJoinGame(evt.getPlayer());
			evt.setJoinMessage(joinMsg.replace("%player%", evt.getPlayer().getName()).replace("%players%", games.get(0).inGamePlayers.size()+"").replace("%max%", "16"));
		}
	}
	
	@EventHandler
	public void PlayerQuit(PlayerQuitEvent evt){
		if(bungee == true)
		{
			// Setting the quit message to null suppresses the server's default message.
			evt.setQuitMessage(null);
			games.get(0).inGamePlayers.remove(evt.getPlayer());
			if(games.get(0).started == true)
			{
				games.get(0).playerQuit(evt.getPlayer());
			}
		}else{
			// Normal mode follows leaveGame: remove the player, update the sign, tell the others,
			// call playerQuit if the game has started, then restore the stored inventory, game
			// mode and location.
			for(Game game : games)
			{
				if(game.inGamePlayers.contains(evt.getPlayer()))
				{
					game.inGamePlayers.remove(evt.getPlayer());
					game.UpdateSign();
					for(Player p : game.inGamePlayers)
					{
						p.sendMessage(leaveMsg.replace("%player%", evt.getPlayer().getName()));
					}
					if(game.started == true)
					{
						game.playerQuit(evt.getPlayer());
					}
					evt.getPlayer().getInventory().setContents(game.playerInventoryMap.get(evt.getPlayer()));
					evt.getPlayer().setGameMode(game.playerGameModeMap.get(evt.getPlayer()));
					evt.getPlayer().teleport(game.playerLocationMap.get(evt.getPlayer()));
				}
			}
		}
	}
	
	/**
	 * Positions of one game, e.g. gameNum 2 gives data/games/Game2.yml.
	 */
	public YamlPos getGameYaml(int gameNum){
		File file = new File(getDataFolder().getAbsolutePath()+File.separator+"data"+File.separator+"games"+File.separator+"Game"+gameNum+".yml");
		return new YamlPos(file);
	}
	public Yaml getPlayerStatsYaml(String uuid){
		// Stats files are keyed by UUID string, so a player's stats stay with them across name
		// changes.
		File file = new File(getDataFolder().getAbsolutePath()+File.separator+"data"+File.separator+"players"+File.separator+uuid+".yml");
		return new Yaml(file);
	}
	
	@EventHandler 
	public void onPlayerChat(AsyncPlayerChatEvent evt) throws IOException
	{
		if(enclosedChat)
		{
			boolean inGame = false;
			for(Game game : games)
			{
				if(game.inGamePlayers.contains(evt.getPlayer()))
				{
					inGame = true;
					// A player listed in a game is heard only by the players in that game's list.
					evt.getRecipients().removeIf(player -> !game.inGamePlayers.contains(player));
					// Spectators get a SPEC prefix through the format, whose two %s slots take the
					// name and the message. Unless game.cancel is set, their messages reach only
					// other spectators.
					if(game.spectators.contains(evt.getPlayer()))
					{
						evt.setFormat(ChatColor.GREEN+"SPEC"+ChatColor.WHITE+" %s: %s");
						if(!game.cancel)
						{
							evt.getRecipients().removeIf(player -> !game.spectators.contains(player));
						}
					}
				}
			}
			// Players in no game have every in-game player removed from their recipients, so
			// outside chat does not reach any game.
			if(!inGame)
			{
				for(Game game : games)
				{
					evt.getRecipients().removeIf(player -> game.inGamePlayers.contains(player));
				}
			}
		}
	}
	
}

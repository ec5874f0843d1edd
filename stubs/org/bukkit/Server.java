package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Minecraft server, its plugin manager, scheduler, messenger, scoreboard manager and the BungeeCord proxy. */
public class Server {
	public final Map<String, Player> players = new HashMap<>();
	public final List<Player> online = new ArrayList<>();
	public File dataFolder;
	final World world = new World();
	final Map<String, String> commands = new HashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	// Task id runs at tick times[0], then every times[1] ticks, or once if times[1] < 1.
	final List<Runnable> tasks = new ArrayList<>();
	final Map<Integer, long[]> times = new TreeMap<>();
	JavaPlugin plugin;
	long tick;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null; ){
			server.console(line.trim());
		}
	}
	public JavaPlugin load() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Map<String, ?>> yml = new org.yaml.snakeyaml.Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		yml.get("commands").keySet().forEach(name -> commands.put(name.toLowerCase(), name));
		dataFolder = new File("plugins", String.valueOf(yml.get("name")));
		dataFolder.mkdirs();
		plugin = (JavaPlugin) Class.forName(String.valueOf(yml.get("main"))).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}
	public void console(String line){
		String[] w = line.split(" +");
		try {
			if(line.isEmpty() || line.startsWith("#")){
				return;
			}else if(w[0].equals("join")){
				Player p = players.computeIfAbsent(w[1], Player::new);
				online.add(p);
				broadcast(fire(new PlayerJoinEvent(p, "§e" + w[1] + " joined the game")).message);
			}else if(w[0].equals("quit")){
				quit(online(w[1]));
			}else if(w[0].equals("wait")){
				for(long end = tick + Math.round(Double.parseDouble(w[1]) * 20); tick < end; ){
					tick();
				}
			}else{
				player(online(w[0]), w, line.substring(w[0].length()).trim());
			}
		} catch (RuntimeException e) {
			System.out.println("Bad line '" + line + "': " + e);
		}
	}
	Player online(String name){
		if(!online.contains(players.get(name))){
			throw new IllegalArgumentException(name + " is not online");
		}
		return players.get(name);
	}
	void player(Player p, String[] w, String rest){
		if(rest.startsWith("/")){
			String[] words = rest.substring(1).split(" +");
			Command command = new Command(Objects.requireNonNull(commands.get(words[0].toLowerCase()), "unknown command"));
			try {
				plugin.onCommand(p, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch (RuntimeException e) {
				p.sendMessage("§cAn internal error occurred while attempting to perform this command");
				System.out.println("Exception in /" + words[0] + ": " + e);
			}
			return;
		}
		switch(w[1]){
			case "say" -> {
				AsyncPlayerChatEvent e = fire(new AsyncPlayerChatEvent(p, new LinkedHashSet<>(online)));
				for(Player r : e.cancelled ? Set.<Player>of() : e.recipients){
					r.sendMessage(String.format(e.format, p.getName(), rest.substring(4)));
				}
			}
			case "goto" -> p.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
			case "give" -> p.inventory.addItem(new ItemStack(Material.valueOf(w[2].toUpperCase())));
			case "sign" -> {
				SignChangeEvent e = fire(new SignChangeEvent(new String[] {rest.split(" +", 5)[4], "", "", ""}));
				if(!e.cancelled){
					new Sign(block(w), e.lines).update();
				}
			}
			case "right", "left" -> fire(new PlayerInteractEvent(p, Action.valueOf(w[1].toUpperCase() + (w.length > 2 ? "_CLICK_BLOCK" : "_CLICK_AIR")), w.length > 2 ? block(w) : null));
			case "hit" -> fire(new EntityDamageByEntityEvent(p, online(w[2])));
			case "status" -> System.out.println(w[0] + " at " + p.location + ", " + p.gameMode + ", inventory " + p.inventory.stream().map(ItemStack::getType).toList()
				+ ", collidable " + p.collidable + ", invulnerable " + p.invulnerable + ", pickup " + p.canPickup + ", hidden from " + p.hiddenFrom);
			default -> throw new IllegalArgumentException("unknown action " + w[1]);
		}
	}
	Block block(String[] w){
		return world.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
	}
	void quit(Player p){
		PlayerQuitEvent e = fire(new PlayerQuitEvent(p, "§e" + p.getName() + " left the game"));
		online.remove(p);
		broadcast(e.message);
	}
	void broadcast(String message){
		for(Player p : message == null ? List.<Player>of() : online){
			p.sendMessage(message);
		}
	}
	<T extends Event> T fire(T event){
		// Calls every matching public @EventHandler method in registration order, ignoring the
		// EventPriority and ignoreCancelled that Bukkit honours.
		for(Listener listener : new ArrayList<>(listeners)){
			for(Method m : listener.getClass().getMethods()){
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)){
					try {
						m.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + m.getName() + ": " + e.getCause());
					}
				}
			}
		}
		return event;
	}
	void tick(){
		tick++;
		for(int id : new ArrayList<>(times.keySet())){
			long[] time = times.get(id);
			if(time != null && time[0] <= tick){
				time[0] += time[1];
				if(time[1] < 1){
					cancelTask(id);
				}
				tasks.get(id).run();
			}
		}
		for(Item item : new ArrayList<>(world.items)){
			for(Player p : online){
				if(p.canPickup && item.location().distance(p.location) <= 1.5 && !fire(new EntityPickupItemEvent(p, item)).cancelled){
					world.items.remove(item);
					p.inventory.addItem(item.getItemStack());
					break;
				}
			}
		}
	}
	/**
	 * Returns the server itself, where Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager(){
		return this;
	}
	/**
	 * The plugin argument is ignored, while Bukkit ties the listener to it and rejects a disabled
	 * plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}
	public List<World> getWorlds(){
		return List.of(world);
	}
	/**
	 * Does nothing, and pluginMessage accepts any channel; Bukkit records the channel and refuses
	 * messages on unregistered ones.
	 */
	public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel){
	}
	// The proxy's part: "Connect" moves the player to another server.
	public void pluginMessage(Player p, String channel, byte[] message){
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
			// Only the Connect subchannel is handled, shown as a quit from this server; any other
			// BungeeCord subchannel is ignored.
			if(channel.equals("BungeeCord") && in.readUTF().equals("Connect")){
				System.out.println(p.getName() + " moves to server " + in.readUTF());
				quit(p);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		times.put(tasks.size(), new long[] {tick + Math.max(delay, 1), period});
		tasks.add(task);
		return tasks.size() - 1;
	}
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay){
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}
	public void cancelTask(int id){
		times.remove(id);
	}
	/**
	 * A plain Object, where Bukkit's ScoreboardManager gives a Scoreboard.
	 */
	public Object getNewScoreboard(){
		return new Object();
	}
}

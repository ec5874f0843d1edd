/*
 * Each test wipes the plugins folder, loads the plugin into a fresh stub Server and drives it
 * through console lines. It then checks what was printed to standard output. Run sends its lines
 * and asserts that each expected text appears in that output; once Start has picked roles, Roles
 * fills the placeholders in both lines and expectations. Town builds game 0 once through an
 * operator named Op and has players join by right-clicking the sign. Started adds five players and
 * waits out the countdown.
 */
package me.username.witch;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the plug-in by the stand-in server's console; %W, %D, %1 to %3: game 0's Witch, Detective, Civilians.
class WitchTest
{
	/**
	 * Captures everything the server and players print; Load points System.out at it.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Path config = Path.of("plugins/Witch/config.yml");
	/**
	 * JUnit creates a new test instance for each test, so each test gets its own server with no
	 * players.
	 */
	Server server = new Server();
	Main main;
	Game game;
	
	@BeforeEach
	void Load() throws Exception
	{
		new File("plugins").mkdir();
		// Reverse order deletes children before their folders, so each test starts with a fresh
		// default config and no stats; mkdir first gives walk a folder to walk.
		Files.walk(Path.of("plugins")).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		// Autoflush makes the output appear in out before Run reads it.
		System.setOut(new PrintStream(out, true));
		main = (Main) server.load();
		game = main.games.get(0);
	}
	
	String Roles(String text)
	{
		List<Player> civil = new ArrayList<Player>(game.inGamePlayers);
		civil.remove(game.witch);
		civil.remove(game.detective);
		// Before a match starts the witch is null and the text is returned unchanged; %1 onward
		// follow the civilians' order in inGamePlayers.
		for(int i = 0; game.witch != null && i < civil.size(); i++)
		{
			text = text.replace("%W", game.witch.getName()).replace("%D", game.detective.getName()).replace("%"+(i+1), civil.get(i).getName());
		}
		return text;
	}
	
	String Run(String lines, String... expected)
	{
		// Only the output of these lines is checked, and a failing assertion shows it.
		out.reset();
		for(String line : lines.split("\n"))
		{
			// Each line is resolved just before it runs, so a line after the start of a match in
			// the same Run can use placeholders.
			server.console(Roles(line));
		}
		for(String text : expected)
		{
			assertTrue(out.toString().contains(Roles(text)), out.toString());
		}
		return out.toString();
	}
	
	// Game 0 with spawn and corners at 10 64 10 and its join sign at 1 64 1; each letter a player joining by it.
	void Town(String names)
	{
		// Setup runs only the first time Op is seen, so Town can be called again to add players;
		// Op then waits at 50 64 50, more than 1.5 blocks from drops at 10 64 10.
		Run(server.players.containsKey("Op") ? "" : "join Op\nOp goto 10 64 10\nOp /setGamePos 0 spawn\nOp /setGamePos 0 corner1\nOp /setGamePos 0 corner2\nOp sign 1 64 1 [JOIN WITCH0]\nOp /setGameSign 0\nOp right 1 64 1\nOp goto 50 64 50");
		for(String name : names.split(""))
		{
			// Each joiner stands at 3 64 3 holding one blaze powder; LeaveGame and QuitServer
			// expect this position and item back.
			Run("join "+name+"\n"+name+" goto 3 64 3\n"+name+" give BLAZE_POWDER\n"+name+" right 1 64 1");
		}
	}
	
	void Started()
	{
		Town("ABCDE");
		// 10.05 seconds rounds to 201 ticks, just enough for the eleven countdown runs at ticks 1,
		// 21, ..., 201.
		Run("wait 10.05");
	}
	
	String Line(int index)
	{
		return ((Sign) server.getWorlds().get(0).getBlockAt(1, 64, 1).getState()).getLine(index);
	}
	
	@Test
	void Enable() throws Exception
	{
		// Checks the default config written on enable: two games, five players to start, and game1
		// positions at 0.
		assertTrue(Files.readString(config).matches("(?s)games: 2\nplayerstostart: 5.*killdetective: '&6&l.*game1:\n    x: 0.*"));
	}
	
	@Test
	void SetGamePos()
	{
		Run("join A\nA goto 5 64 7\nA /setGamePos 0 house2\nA /setGamePos 0", "[A] Set position house2 for game 0 to x: 5, y: 64, z: 7\n[A] Oops!");
		// House positions are stored under Houses.<name>, the path Game.Start builds for houses.
		assertEquals(7, main.getGameYaml(0).Get("Houses.house2.z"));
	}
	
	@Test
	void JoinSigns()
	{
		Run("join A\nA sign 1 64 1 [JOIN WITCH0]\nA /setGameSign 0\nA right 1 64 1\nA /setGameSign 1\nA left 2 2 2\nA /setGameSign", "Set join sign for game 0 to x: 1, y: 64, z: 1", "Join Sign cancelled", "[A] You must specify");
		assertEquals("§5[JOIN WITCH0]", Line(0));
		assertEquals(64, main.getConfig().getInt("JoinSigns.game0.y"));
	}
	
	@Test
	void JoinBySign()
	{
		Town("AB");
		Run("B status", "B at 10 64 10, ADVENTURE, inventory []");
		assertEquals("2/16", Line(1));
	}
	
	@Test
	void AddToGame()
	{
		Run("join A\nA /addToGame 1");
		assertEquals(1, main.games.get(1).inGamePlayers.size());
	}
	
	@Test
	void Start()
	{
		Town("AB");
		// /start with two players still runs the whole countdown, which then fails for want of
		// five.
		Run("A /start\nwait 10.05", "[B] Witch | Game starting in 1 seconds!", "[B] Witch | Not enough players to start! 5 players required!");
		Town("CDE");
		Run("wait 10.05", "[E] Witch | Game starting in 10 seconds!", "You are the WITCH", "You are the DETECTIVE", "[A] Witch | The game has started!");
		assertEquals("§cIn Game", Line(2));
		// A sixth player is refused once the match has started, so the count stays at 5.
		Run("join F\nF right 1 64 1", "[F] Kicked whilst joining");
		assertEquals(5, game.inGamePlayers.size());
	}
	
	@Test
	void FireDust()
	{
		Started();
		String name = game.inGamePlayers.get(0).getName();
		// In 500 ticks five drops land at spawn and go to the first player: 5 × 1 point plus 5 for
		// the fire stick makes the 10 points checked next.
		Run("wait 25", "dropped BLAZE_POWDER at 10 64 10\n["+name+"] +1 Points (picking up fire dust)", "["+name+"] +5 Points (earning fire stick)");
		Run("Op /stats "+name, "Points: 10", "Kills: 0", "Games Played: 1");
	}
	
	@Test
	void KillRules()
	{
		Started();
		// Without a blaze rod a civilian's hit prints nothing at all.
		assertEquals("", Run("%1 hit %W"));
		Run("%1 give BLAZE_ROD\n%1 hit %2", "[%1] -20 Points for killing a civilian!", "[%W] Death | A player was EXECUTED!");
		// %3 was killed, so it is at the spec position, which is unset and reads as 0 0 0, and is
		// hidden from the others.
		assertFalse(Run("%W hit %D\n%W hit %3\n%3 status", "[%W] +15 Points (killing detective)", "[%W] +10 Points (killing civilian)", "[%D] Death | A player was POSSESSED!",
			"%3 at 0 0 0, ADVENTURE, inventory [], collidable false, invulnerable true, pickup false").contains("hidden from []"));
		Run("%1 hit %W", "[%1] +20 Points for killing the Witch!", "A player was BURNED!");
		// 15 for the detective plus 10 for a civilian makes 25 points, with two kills and one
		// death by burning.
		Run("Op /stats %W", "Points: 25", "Kills: 2", "Deaths: 1");
	}
	
	@Test
	void EndAndReset()
	{
		Started();
		Run("%W hit %D\n%W hit %1\n%W hit %2\n%W hit %3", "[%1] Witch | The Witch has WON!");
		// After the five-second delay Reset has run: the player is back at spawn with every kill
		// effect undone.
		Run("wait 5\n%1 status", "%1 at 10 64 10, ADVENTURE, inventory [], collidable true, invulnerable false, pickup true, hidden from []");
		assertFalse(game.started || game.cancel || !game.spectators.isEmpty());
		assertEquals("§aWaiting", Line(2));
	}
	
	@Test
	void LeaveGame()
	{
		Town("AB");
		assertFalse(Run("A /leaveGame\nA status", "[B] A left the town.", "A at 3 64 3, SURVIVAL, inventory [BLAZE_POWDER]").contains("[A] A left"));
		assertEquals("1/16", Line(1));
	}
	
	@Test
	void Stats()
	{
		Run("join A\nA /stats\nA /stats Nobody", "[A]                                   Points: 0", "[A] That player has no stats!");
	}
	
	@Test
	void ReloadMessages() throws Exception
	{
		Town("AB");
		Files.writeString(config, Files.readString(config).replace("left the town.", "went home.").replace("Game starting", "Soon"));
		Run("A /reloadmsgs\nA /start\nwait 1\nA /leaveGame", "[B] Witch | Soon in 10 seconds!", "[B] A went home.");
	}
	
	@Test
	void EnclosedChat()
	{
		Started();
		// A dead player's chat reaches only spectators, so the living witch does not see it.
		assertFalse(Run("%W hit %1\n%1 say boo\nOp say hi", "[%1] SPEC %1: boo", "[Op] <Op> hi").contains(Roles("[%W] SPEC")));
		Run("%D hit %W\n%1 say boo", "The Civilians have WON!", "[%W] SPEC %1: boo");
	}
	
	@Test
	void QuitServer()
	{
		Started();
		// The witch quitting hands the civilians the win; rejoining gives back the saved position
		// and inventory, and leaves four players in the game.
		Run("quit %W\njoin %W\n%W status", "[%1] Witch | The Civilians have WON!", " left the town.", "%W at 3 64 3, SURVIVAL, inventory [BLAZE_POWDER]");
		assertEquals(4, game.inGamePlayers.size());
	}
	
	@Test
	void Bungee() throws Exception
	{
		Files.writeString(config, Files.readString(config).replace("bungee: false", "bungee: true"));
		game = ((Main) server.load()).games.get(0);
		// With bungee on, joining the server puts the player straight into game 0, and /leaveGame
		// sends them to the lobby server.
		String said = Run("join A\njoin B\nquit B\nA status\nA /leaveGame", "[A] B joined the town! (2/16)", "A at 0 0 0, ADVENTURE", "A moves to server lobby");
		assertFalse(said.contains("[A] A left") || said.contains("B left"));
		assertTrue(game.inGamePlayers.isEmpty() && !server.online.contains(server.players.get("A")));
	}
}

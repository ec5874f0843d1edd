package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/** Stand-in for Bukkit's JavaPlugin. */
public class JavaPlugin {
	final File config = new File(Bukkit.server.dataFolder, "config.yml");
	/**
	 * Loads at construction; Bukkit loads lazily on first getConfig.
	 */
	FileConfiguration loaded = YamlConfiguration.loadConfiguration(config);

	public Server getServer(){
		return Bukkit.server;
	}
	public File getDataFolder(){
		return Bukkit.server.dataFolder;
	}
	public FileConfiguration getConfig(){
		return loaded;
	}
	public void reloadConfig(){
		loaded = YamlConfiguration.loadConfiguration(config);
	}
	/**
	 * Prints failures to standard output; Bukkit logs them.
	 */
	public void saveConfig(){
		try {
			getConfig().save(config);
		} catch (IOException e) {
			System.out.println("Could not save " + config + ": " + e);
		}
	}
	public void onEnable(){
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}

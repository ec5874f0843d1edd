package me.username.witch;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stats of one player (points, kills, deaths and games played), stored in a yml file.
 */
public class Yaml {

	private File file = null;
	private YamlConfiguration yaml = new YamlConfiguration();
	
	public Yaml(File file){
		this.file = file;
		// An empty file is created first so that loading always has a file to read.
		if(!file.exists()){
			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		yaml = YamlConfiguration.loadConfiguration(file);
		yaml.addDefault("points", 0);
		yaml.addDefault("kills", 0);
		yaml.addDefault("deaths", 0);
		yaml.addDefault("played", 0);
		// Missing keys are filled with 0 and written out on the next Save.
		yaml.options().copyDefaults(true);
	}
	
	// Adds num to the stat.
	public void Add(String param, int num){
		yaml.set(param, Get(param) + num);
	}
	public void Save(){
		try {
			yaml.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public int Get(String param){
		return yaml.getInt(param);
	}
	
}

/*
 * Wraps one per-game positions file. The constructor creates the file and its folders if absent,
 * loads it, and registers zero defaults for spawn, spec and both corners. Add, Get and GetHouses
 * then work on the in-memory copy, which reaches disk only when Save is called.
 */
package me.username.witch;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class YamlPos {

	private File file = null;
	private YamlConfiguration yaml = new YamlConfiguration();
	
	public YamlPos(File file){
		this.file = file;
		if(!file.exists()){
			try {
				// Parent folders are made first because createNewFile fails if data/games does not
				// exist yet.
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		// With copyDefaults on, Save also writes the zero defaults, and Get returns 0 for any key
		// that was never set.
		yaml = YamlConfiguration.loadConfiguration(file);
		yaml.addDefault("spawn.x", 0);
		yaml.addDefault("spawn.y", 0);
		yaml.addDefault("spawn.z", 0);
		yaml.addDefault("spec.x", 0);
		yaml.addDefault("spec.y", 0);
		yaml.addDefault("spec.z", 0);
		yaml.addDefault("corner1.x", 0);
		yaml.addDefault("corner1.y", 0);
		yaml.addDefault("corner1.z", 0);
		yaml.addDefault("corner2.x", 0);
		yaml.addDefault("corner2.y", 0);
		yaml.addDefault("corner2.z", 0);
		yaml.options().copyDefaults(true);
	}
	
	public void Add(String param, int num){
		yaml.set(param, num);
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
	
	/**
	 * Names of the houses stored under Houses, e.g. house1 for Houses.house1.
	 */
	public List<String> GetHouses(){
		List<String> houses = new ArrayList<String>();
		for(String key : yaml.getKeys(true)){
			// getKeys(true) also lists nested paths, so only direct children such as Houses.house1
			// match, not Houses.house1.x.
			if(key.matches("Houses\\.[^.]+")){
				houses.add(key.substring("Houses.".length()));
			}
		}
		return houses;
	}
	
}

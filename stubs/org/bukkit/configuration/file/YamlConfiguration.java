package org.bukkit.configuration.file;

import java.io.*;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration. */
public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		try(Reader reader = file.exists() ? new FileReader(file) : new StringReader("")){
			// Malformed YAML throws here; Bukkit's loadConfiguration logs it.
			config.flatten(new Yaml().load(reader), "");
		} catch (IOException e) {
			System.out.println("Cannot load " + file + ": " + e);
		}
		return config;
	}
}

package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's FileConfiguration; options() is itself here. */
public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	boolean copyDefaults;

	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}
	public FileConfiguration options(){
		return this;
	}
	public FileConfiguration copyDefaults(boolean value){
		copyDefaults = value;
		return this;
	}
	/**
	 * A null value is kept as a key here, while Bukkit's set removes the key instead.
	 */
	public void set(String path, Object value){
		values.put(path, value);
	}
	Object get(String path){
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}
	public int getInt(String path){
		return get(path) instanceof Number number ? number.intValue() : 0;
	}
	public boolean getBoolean(String path){
		return get(path) instanceof Boolean value && value;
	}
	public String getString(String path){
		return get(path) == null ? null : get(path).toString();
	}
	public Set<String> getKeys(boolean deep){
		Set<String> keys = new LinkedHashSet<>();
		for(String path : values.keySet()){
			String[] parts = path.split("\\.");
			String key = parts[0];
			keys.add(key);
			for(int i = 1; deep && i < parts.length; i++){
				keys.add(key += "." + parts[i]);
			}
		}
		return keys;
	}
	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<>(copyDefaults ? defaults : Map.of()), tree = new LinkedHashMap<>();
		all.putAll(values);
		for(String path : all.keySet()){
			Map<String, Object> node = tree;
			String[] parts = path.split("\\.");
			for(int i = 0; i < parts.length - 1; i++){
				node = (Map<String, Object>) node.computeIfAbsent(parts[i], key -> new LinkedHashMap<>());
			}
			node.put(parts[parts.length - 1], all.get(path));
		}
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml().dumpAsMap(tree));
	}
	void flatten(Object node, String path){
		if(node instanceof Map<?, ?> map){
			map.forEach((key, value) -> flatten(value, path + key + "."));
		}else if(node != null){
			values.put(path.substring(0, path.length() - 1), node);
		}
	}
}

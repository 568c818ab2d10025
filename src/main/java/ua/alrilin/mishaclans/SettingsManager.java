/*
 * Keeps arenas.yml in static fields. load must run before getArenas or saveArenas. saveArenas
 * writes the in-memory YAML back and prints, rather than throws, any I/O failure.
 */
package ua.alrilin.mishaclans;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SettingsManager {
	
	private static File farenas;
	private static YamlConfiguration arenas;
	
	public static void load(Plugin pl) {
		farenas = new File(pl.getDataFolder(), "arenas.yml");
		arenas = YamlConfiguration.loadConfiguration(farenas);
	}
	
	public static YamlConfiguration getArenas() {
		return arenas;
	}
	
	public static void saveArenas() {
		try {
			arenas.save(farenas);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

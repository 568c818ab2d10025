/*
 * Loads config.yml from the plugin folder, first copying the bundled default when the file is
 * absent, and keeps it in static fields that every getter reads, so load must run before any
 * getter is called.
 */
package ua.alrilin.mishaclans;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Config {
	
	private static File fconf;
	private static YamlConfiguration conf;
	
	public static void load(Plugin pl) {
		fconf = new File(pl.getDataFolder(), "config.yml");
		if(!fconf.exists()) pl.saveResource("config.yml", false);
		conf = YamlConfiguration.loadConfiguration(fconf);
	}
	
	public static YamlConfiguration getConfig() {
		return conf;
	}
	
	public static void saveConfig() {
		try {
			conf.save(fconf);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static String getPrefix() {
		return getColoredString("main.prefix");
	}
	
	public static String getClanTag() {
		// The (tag) placeholder is left in place for the caller to replace with the clan's tag.
		return colorize(getConfig().getString("main.tag format", "§8[§a(tag)&8] "));
	}
	
	public static String getColoredString(String key) {
		// A missing key yields the text UNKNOWN KEY followed by the key, instead of null.
		return colorize(getConfig().getString(key, "UNKNOWN KEY " + key));
	}
	
	public static String colorize(String s) {
		// Turns & color codes into section-sign codes; a null string becomes an empty one.
		return ChatColor.translateAlternateColorCodes('&', s == null ? "" : s);
	}
	
	public static double getCreateCost() {
		return getConfig().getInt("main.create-cost");
	}
	
	public static int getStartSlots() {
		return getConfig().getInt("main.create-slots");
	}
	
	public static int getWelcomeCost() {
		return getConfig().getInt("main.welcome-change-cost");
	}
	
	public static int getTagCost() {
		return getConfig().getInt("main.tag-change-cost");
	}
	
	public static int getUpgradeCost() {
		return getConfig().getInt("main.upgrade-cost");
	}
	
	public static String getBackend() {
		return getConfig().getString("backends.backend", "file");
	}
	

}

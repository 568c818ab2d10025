/*
 * Serves chat messages from messages.yml, creating an empty file on first load. When a key is
 * missing from the file, it is added with a default built from the key and its placeholder names,
 * and the file is written straight back, so the file gathers every message that has been asked
 * for. Pair values then fill in the placeholders.
 */
package ua.alrilin.mishaclans;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Messages {
	
	private static File mFile;
	private static YamlConfiguration messages;
	
	public static void load(Plugin plugin) {
		mFile = new File(plugin.getDataFolder(), "messages.yml");
		if(!mFile.exists()) {
			plugin.getDataFolder().mkdirs();
			try {
				mFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		messages = YamlConfiguration.loadConfiguration(mFile);
	}
	
	public static String getMessage(String key, Pair... tags) {
		// Example: key x with Pair("n", 5) and no entry stores "x (n)" and returns "x 5".
		String message = colorize(messages.getString(key, key + getKeys(tags)));
		if(!messages.isSet(key)) {
			messages.set(key, message);
			save();
		}
		for(Pair pair : tags) message = pair.apply(message);
		return message;
	}
	
	private static String colorize(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}
	
	private static String getKeys(Pair... tags) {
		StringBuilder sb = new StringBuilder();
		for(Pair pair : tags) sb.append(" ").append(pair.getTag());
		return sb.toString();
	}
	
	public static void save() {
		try {
			// Writes UTF-8 over the existing file and relies on load having created it.
			Files.write(mFile.toPath(), messages.saveToString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.TRUNCATE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static class Pair {
		
		private final String tag;
		private final Object value;
		
		public Pair(String key, Object value) {
			// The key is wrapped in parentheses, so key n matches the text (n) in a message.
			tag = "(" + key + ")";
			this.value = value;
		}

		public String getTag() {
			return tag;
		}

		public String getValue() {
			return String.valueOf(value);
		}
		
		public String apply(String what) {
			return what.replace(getTag(), getValue());
		}
		
	}
	
}

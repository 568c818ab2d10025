/*
 * Static access point for clans. It builds the storage backend named in the plugin config, then
 * answers each lookup by scanning the backend's clan set in turn. It also owns the shared Gson
 * instance that SignManager uses for its JSON.
 */
package ua.alrilin.mishaclans.clan;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import ua.alrilin.mishaclans.clan.backend.Backend;
import ua.alrilin.mishaclans.event.ClanRemovedEvent;

public class ClanManager {
	
	private static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().create();
	private static Backend backend;
	
	/**
	 * If the backend class cannot be built, the error is printed and loading stops without calling
	 * backend.load().
	 */
	public static void load(Plugin p) {
		try {
			backend = Backend.constructBackend(p.getConfig().getString("backends.backend"));
		} catch (InstantiationException | IllegalAccessException ex) {
			ex.printStackTrace();
			return;
		}
		backend.load();
	}

	
	public static Clan getPlayerClan(String playerName) {
		for (Clan c : getClans()) {
			if (c.getPlayers().containsKey(playerName.toLowerCase())) {
				return c;
			}
		}
		return null;
	}
	
	/**
	 * Senders that are not players, such as the console, get null.
	 */
	public static Clan getPlayerClan(CommandSender cs) {
		if (cs instanceof Player) {
			for (Clan c : getClans()) {
				if (c.getPlayers().containsKey(cs.getName().toLowerCase())) {
					return c;
				}
			}
		}
		return null;
	}
	
	/**
	 * Finds a clan by its name, ignoring case as Clan.equals does.
	 */
	public static Clan getClan(String name) {
		for (Clan c : getClans()) {
			if (c.getName().equalsIgnoreCase(name)) {
				return c;
			}
		}
		return null;
	}
	
	public static Set<Clan> getClans(){
		return backend.getClans();
	}
	
	public static List<Clan> getSortedClans() {
		List<Clan> list = new ArrayList<Clan>(getClans());
		Collections.sort(list);
		return list;
	}
	
	public static Backend getBackend() {
		return backend;
	}
	
	public static Gson getGson() {
		return gson;
	}
	
	/**
	 * The removal event is fired after the backend call, so listeners run once storage has been
	 * told to drop the clan.
	 */
	public static void removeClan(Clan c) {
		getBackend().remove(c);
		Bukkit.getPluginManager().callEvent(new ClanRemovedEvent(c));
	}
}

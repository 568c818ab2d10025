/*
 * Holds the clan-war arenas and runs a war between two clans in one of them. Each arena reads two
 * spawn points from the arenas settings. start counts down and then fills the players map, and
 * every lookup reads that map, so an arena with an empty map counts as free. stop empties the map
 * and cancels the time-limit task.
 */
package ua.alrilin.mishaclans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import ua.alrilin.mishaclans.clan.Clan;

public class Arena {
	
	/**
	 * Only ever added to, so lookups scan arenas in the order they were loaded.
	 */
	private static final List<Arena> arenas = new ArrayList<Arena>();
	public static void setupArenas() {
		if(SettingsManager.getArenas().contains("arenas")) {
			// Each child key under "arenas" becomes one arena, named by that key. Arenas already
			// loaded stay as they are, so a running war keeps its arena.
			for(String arena : ((ConfigurationSection)SettingsManager.getArenas().get("arenas")).getKeys(false)) {
				if(arenas.stream().noneMatch(a -> a.name.equals(arena))) arenas.add(new Arena(arena));
			}
		}
	}
	
	/**
	 * A null point is skipped, which leaves its stored values as they were.
	 */
	public static void saveArenas() {
		for(Arena arena : arenas) {
			if(arena.loc1 != null) {
				SettingsManager.getArenas().set("arenas." + arena.name + ".loc1.world", arena.loc1.getWorld().getName());
				SettingsManager.getArenas().set("arenas." + arena.name + ".loc1.x", arena.loc1.getX());
				SettingsManager.getArenas().set("arenas." + arena.name + ".loc1.y", arena.loc1.getY());
				SettingsManager.getArenas().set("arenas." + arena.name + ".loc1.z", arena.loc1.getZ());
			}
			if(arena.loc2 != null) {
				SettingsManager.getArenas().set("arenas." + arena.name + ".loc2.world", arena.loc2.getWorld().getName());
				SettingsManager.getArenas().set("arenas." + arena.name + ".loc2.x", arena.loc2.getX());
				SettingsManager.getArenas().set("arenas." + arena.name + ".loc2.y", arena.loc2.getY());
				SettingsManager.getArenas().set("arenas." + arena.name + ".loc2.z", arena.loc2.getZ());
			}
		}
	}
	
	/**
	 * Returns the first arena with no fighters, or null when all are busy or none are loaded.
	 */
	public static Arena getEmptyArena() {
		for(Arena a : arenas) if(a.players.isEmpty()) return a;
		return null;
	}
	
	public static Arena getArena(OfflinePlayer p) {
		for(Arena a : arenas) if(a.players.containsKey(p.getName())) return a;
		return null;
	}
	
	public static Arena getArena(Clan c) {
		for(Arena a : arenas) if(a.players.containsValue(c)) return a;
		return null;
	}
	
	public String name;
	public Location loc1, loc2;
	/**
	 * Maps each fighter's name to the clan they fight for; it is filled when the countdown ends
	 * and cleared by stop.
	 */
	public Map<String, Clan> players = new HashMap<String, Clan>();
	
	private int timer;
	/**
	 * 0 means no time-limit task is pending.
	 */
	private int stopTaskId;
	
	public Arena(String name) {
		this.name = name;
		this.loc1 = new Location(Bukkit.getWorld((String)SettingsManager.getArenas().get("arenas." + name + ".loc1.world")),
				(double)SettingsManager.getArenas().get("arenas." + name + ".loc1.x"),
				(double)SettingsManager.getArenas().get("arenas." + name + ".loc1.y"),
				(double)SettingsManager.getArenas().get("arenas." + name + ".loc1.z"));
		this.loc2 = new Location(Bukkit.getWorld((String)SettingsManager.getArenas().get("arenas." + name + ".loc2.world")),
				(double)SettingsManager.getArenas().get("arenas." + name + ".loc2.x"),
				(double)SettingsManager.getArenas().get("arenas." + name + ".loc2.y"),
				(double)SettingsManager.getArenas().get("arenas." + name + ".loc2.z"));
	}
	
	@SuppressWarnings("deprecation")
	public void start(final Clan clan1, final Clan clan2) {
		timer = 60;
		new BukkitRunnable() {
			
			@Override
			public void run() {
				// Announces at 60, 50, ..., 10 and then at 9 down to 1; the value is shown before
				// the decrement, so the run that shows 1 brings it to 0 and starts the war.
				if(timer % 10 == 0 || timer < 10) {
					clan1.sendMessage("Война кланов начнется через §e" + timer + " §7сек");
					clan2.sendMessage("Война кланов начнется через §e" + timer + " §7сек");
				}
				timer--;
				if(timer <= 0) {
					cancel();
					// Each clan needs at least one online member; otherwise the war is called off
					// and the arena stays free.
					if(clan1.getOnlineMembers().size() >= 1 && clan2.getOnlineMembers().size() >= 1) {
						// Only index 0 is taken, so one member per clan is registered, teleported
						// to that clan's point and set to survival.
						for(int i = 0; i < 1; i++) {
							Player p = clan1.getOnlineMembers().get(i);
							players.put(p.getName(), clan1);
							p.teleport(loc1);
							p.setGameMode(GameMode.SURVIVAL);
						}
						for(int i = 0; i < 1; i++) {
							Player p = clan2.getOnlineMembers().get(i);
							players.put(p.getName(), clan2);
							p.teleport(loc2);
							p.setGameMode(GameMode.SURVIVAL);
						}
						message("§f[§c§lClans§f]: §7Война началась!");
						// Ends the war after 300 * 20 = 6000 ticks, which is five minutes at 20
						// ticks per second, unless stop has already emptied the arena.
						stopTaskId = Bukkit.getScheduler().scheduleSyncDelayedTask(MishaClansPlugin.getInstance(), () -> {
							if(!players.isEmpty()) {
								message("§f[§c§lClans§f]: §7Война окочена! Время вышло!");
								stop();
							}
						}, 300 * 20);
					}
					else {
						clan1.sendMessage("Война отменяется! В кланах не набралось по 2 участников.");
						clan2.sendMessage("Война отменяется! В кланах не набралось по 2 участников.");
					}
				}
					
			}
		}.runTaskTimer(MishaClansPlugin.getInstance(), 0, 20);
	}
	
	@SuppressWarnings("deprecation")
	public void stop() {
		// Online fighters are sent to their current world's spawn; offline ones are only dropped
		// from the map.
		for(String name : players.keySet()) {
			if(Bukkit.getPlayerExact(name) != null && Bukkit.getPlayerExact(name).isOnline()) {
				Bukkit.getPlayerExact(name).teleport(Bukkit.getPlayerExact(name).getWorld().getSpawnLocation());
			}
		}
		players.clear();
		// Cancelling here keeps an early stop from being followed by the timed one.
		if(stopTaskId != 0) {
			Bukkit.getScheduler().cancelTask(stopTaskId);
			stopTaskId = 0;
		}
	}
	
	public Clan getClan(String p) {
		return players.get(p);
	}
	
	public void message(String string) {
		for(String name : players.keySet()) {
			if(Bukkit.getPlayerExact(name) != null && Bukkit.getPlayerExact(name).isOnline()) {
				Bukkit.getPlayerExact(name).sendMessage(string);
			}
		}
	}

}

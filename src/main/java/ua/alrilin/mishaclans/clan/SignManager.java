/*
 * Keeps the set of ranking signs in memory and loads it from, and writes it to, signs.json in the
 * plugin data folder. It also redraws the signs for a given place. Removing a sign changes only
 * the in-memory set until saveSigns runs.
 */
package ua.alrilin.mishaclans.clan;

import com.google.common.io.Files;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

import ua.alrilin.mishaclans.MishaClansPlugin;

public class SignManager {
	
	private static Set<SignData> signs = new HashSet<>();
	private static File signsFile;
	
	public static void load(Plugin p) {
		// Clearing first makes a reload replace the set rather than add to it. A missing file is
		// created empty so the reader below can open it.
		signs.clear();
		signsFile = new File(p.getDataFolder(), "signs.json");
		if (!signsFile.exists()) {
			try {
				signsFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try (BufferedReader fr = new BufferedReader(new InputStreamReader(new FileInputStream(signsFile), StandardCharsets.UTF_8))) {
			
			JsonArray jarr = ClanManager.getGson().fromJson(fr, JsonArray.class);
			// Each array element is turned back into text and parsed again, giving one SignData
			// per element.
			for (Object obj : jarr) signs.add(ClanManager.getGson().fromJson(obj.toString(), SignData.class));
		} catch (JsonSyntaxException| JsonIOException | IOException ex) {
			ex.printStackTrace();
		} catch (NullPointerException e) {
			// An empty file parses to null; there are no signs to load
		}
	}
	
	public static void saveSigns() {
		JsonArray jarr = new JsonArray();
		for (SignData c : signs) {
			jarr.add(ClanManager.getGson().toJsonTree(c));
		}

		String json = ClanManager.getGson().toJson(jarr);
		try {
			Files.write(json, signsFile, StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static Set<SignData> getSigns(){
		return signs;
	}
	
	
	/**
	 * Every sign whose place equals p is rewritten, so two signs with the same place both show the
	 * clan. The lines hold the clan name, owner, member count and bank, or an empty-place label
	 * when c is null. Blocks that are no longer signs are logged and skipped.
	 */
	public static void updatePlace(int p, Clan c) {
		for (SignData sd : getSigns()) {
			if (sd.getPlace() != p) continue;
			Block b = sd.getLoc().getBlock();
			if (b.getType() != Material.WALL_SIGN && b.getType() != Material.SIGN_POST) {
				System.out.println("Non sign block for "+ sd.toString());
				continue;
			}
			Sign s = (Sign) b.getState();
			if (c != null) {
				s.setLine(0, c.getName());
				s.setLine(1, c.getOwner());
				s.setLine(2, "Участников: "+ c.getPlayers().size());
				s.setLine(3, "Банк: "+c.getBank()+"$");
			} else {
				s.setLine(0, "");
				s.setLine(1, "Пустое");
				s.setLine(2, "Место");
				s.setLine(3, "");
			}
			// The block update is queued on the server's main thread; true forces it even if the
			// block type changed, and false skips physics.
			new BukkitRunnable() {
				@Override
				public void run() {
					s.update(true, false);
				}
			}.runTask(MishaClansPlugin.getInstance());
		}
		
	}
	
	public static SignData getSignOnLocation(Location l) {
		for (SignData sd : getSigns()) {
			// Unlike SignData.isOnLocation, this compares the world name case-sensitively.
			if (l.getWorld().getName().equals(sd.getLoc().getWorld().getName()) && sd.getLoc().toVector().toBlockVector().equals(l.toVector().toBlockVector())) {
				return sd;
			}
		}
		return null;
	}
	
	public static void removeSign(SignData sd) {
		getSigns().remove(sd);
	}
}

/*
 * Keeps pending claims in a static list, each tying a player name to a string. Creating one
 * schedules its own cancel after t seconds (t * 20 ticks), and cancel removes it from the list and
 * drops that task.
 */
package ua.alrilin.mishaclans;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class Claim {
	
	public static void claim(String p, String c, int t) {
		claims.add(new Claim(p, c, t));
	}
	
	public static Claim getClaim(String player) {
		for(Claim c : claims) if(c.player.equalsIgnoreCase(player)) return c;
		return null;
	}
	
	private static List<Claim> claims = new ArrayList<Claim>();
	
	public String player;
	public String claim;
	public int time;
	public int taskid;
	
	public Claim(String p, String c, int t) {
		player = p;
		claim = c;
		time = t;
		taskid = Bukkit.getScheduler().scheduleSyncDelayedTask(MishaClansPlugin.getInstance(), () -> {
			cancel();
		}, t * 20L);
	}
	
	public void cancel() {
		claims.remove(this);
		Bukkit.getScheduler().cancelTask(taskid);
	}

}

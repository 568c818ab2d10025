package ua.alrilin.mishaclans;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A location by world name, so Gson can write it into clans.json and signs.json.
 */
public class SimpleLocation {
	
	private String world;
	private double x, y, z;
	
	public SimpleLocation(Location loc) {
		world = loc.getWorld().getName();
		x = loc.getX();
		y = loc.getY();
		z = loc.getZ();
	}
	
	public Location getLocation() {
		return new Location(Bukkit.getWorld(world), x, y, z);
	}

}

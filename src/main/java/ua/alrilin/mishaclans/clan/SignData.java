/*
 * Describes one ranking sign: its place in the clan ordering and its block location, both of which
 * Gson stores. It also holds the clan the sign currently shows, which is transient and so never
 * saved. Signs order by place, lowest first.
 */
package ua.alrilin.mishaclans.clan;

import org.bukkit.Location;

import ua.alrilin.mishaclans.SimpleLocation;

public class SignData implements Comparable<SignData> {

	private int place;
	private SimpleLocation location;
	private transient Clan currentClan;

	public int getPlace() {
		return place;
	}

	public void setPlace(int place) {
		this.place = place;
	}

	public Location getLoc() {
		return location.getLocation();
	}

	public SimpleLocation getLocation() {
		return location;
	}

	public void setLocation(SimpleLocation loc) {
		this.location = loc;
	}

	/**
	 * World names match ignoring case, and only block coordinates count, so x values of 10.7 and
	 * 10.2 both land on block 10.
	 */
	public boolean isOnLocation(Location l) {
		if (l.getWorld().getName().equalsIgnoreCase(getLoc().getWorld().getName())) {
			if (l.getBlockX() == getLoc().getBlockX() && l.getBlockY() == getLoc().getBlockY() && l.getBlockZ() == getLoc().getBlockZ()) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj != null && this.getClass() == obj.getClass()) {
			if (this.toString().equals(((SignData) obj).toString())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int compareTo(SignData o) {
		return Integer.compare(getPlace(), o.getPlace());
	}

	public Clan getCurrentClan() {
		return currentClan;
	}

	public void setCurrentClan(Clan currentClan) {
		this.currentClan = currentClan;
	}
}

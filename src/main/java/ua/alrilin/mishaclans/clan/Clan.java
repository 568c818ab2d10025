/*
 * Holds one clan's members, ranks, moderators, home, bank, pvp flag and settings. It writes itself
 * through the backend that ClanManager owns whenever a setter runs. Members are keyed by
 * lowercased player name with an integer rank, and messaging and online lookups resolve those
 * names to live players through Bukkit. Equality goes by clan name, and natural ordering puts
 * clans with more members first.
 */
package ua.alrilin.mishaclans.clan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ua.alrilin.mishaclans.Config;
import ua.alrilin.mishaclans.SimpleLocation;

public final class Clan implements Comparable<Clan> {
	
	private String name;
	public Map<String, Integer> players = new HashMap<String, Integer>();
	private SimpleLocation home;
	private final Set<String> moders = new HashSet<>();
	private String owner;
	private String tag;
	private long bank = 0;
	private boolean pvp = false;
	private String welcomeMessage;
	private final long creationTime;
	private int slots;
	/**
	 * Public and changed directly by ClanListener, so updates to it do not go through save().
	 */
	public int reputation = 0;
	
	// While set, setters do not persist the clan
	private transient boolean suppressSave = false;
	
	/**
	 * Saving is suppressed while each setter runs, so the backend is only handed the clan once
	 * every field is filled. The owner is entered as a member with rank 9, and the tag starts out
	 * equal to the name.
	 */
	public Clan(String name, String owner, long createTime) {
		suppressSave = true;
		setName(name);
		setOwner(owner);
		players.put(owner.toLowerCase(), 9);
		creationTime = createTime;
		setSlots(Config.getStartSlots());
		setTag(name);
		suppressSave = false;
		save();
	}

	public List<Player> getOnlineMembers() {
		List<Player> onlineMembers = new ArrayList<>();
		for (String name : players.keySet())
			if ((Bukkit.getPlayerExact(name) != null && Bukkit.getPlayerExact(name).isOnline())) {
				onlineMembers.add(Bukkit.getPlayerExact(name));
			}
		return onlineMembers;
	}

	public String getName() {
		return name;
	}


	/**
	 * Looks up the exact key, so a name must already be lowercased to match stored members;
	 * non-members get rank 0.
	 */
	public int getRank(String name) {
		if (players.containsKey(name))
			return players.get(name);
		return 0;
	}
	
	public Map<String, Integer> getPlayers() {
		return players;
	}
	
	public SimpleLocation getHome() {
		return home;
	}
	
	public Set<String> getModers() {
		return moders;
	}
	
	public String getOwner() {
		return owner;
	}
	
	public String getTag() {
		return tag;
	}
	
	/**
	 * Reports the size of the stored balance without its sign, so a stored -50 reads as 50.
	 */
	public long getBank() {
		return Math.abs(bank);
	}
	
	public void setName(String name) {
		this.name = name;
		save();
	}

	
	public void setHome(SimpleLocation home) {
		this.home = home;
		save();
	}
	
	public void setOwner(String owner) {
		this.owner = owner;
		save();
	}
	
	public void setTag(String tag) {
		this.tag = tag;
		save();
	}
	
	public void setBank(long bank) {
		this.bank = bank;
		save();
	}
	
	public boolean isPvp() {
		return pvp;
	}
	
	public void setPvp(boolean pvp) {
		this.pvp = pvp;
		save();
	}
	
	public String getWelcomeMessage() {
		return welcomeMessage;
	}
	
	public void setWelcomeMessage(String welcomeMessage) {
		this.welcomeMessage = welcomeMessage;
		save();
	}
	
	public long getCreationTime() {
		return creationTime;
	}
	
	public int getSlots() {
		return slots;
	}
	
	public void setSlots(int places) {
		this.slots = places;
		save();
	}
	
	public void sendMessage(String mes) {
		for (String pn : players.keySet()) {
			Player p = Bukkit.getPlayerExact(pn);
			if (p == null)
				continue;
			p.sendMessage(Config.getPrefix() + mes);
		}
	}
	
	public void save() {
		if (!suppressSave)
			ClanManager.getBackend().save(this);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (obj == null)
			return false;
		// A plain String is compared case-sensitively against the name, unlike another Clan, which
		// matches ignoring case.
		if (obj instanceof String)
			return getName().equals(obj);
		if (obj.getClass() == this.getClass())
			if (((Clan)obj).getName().equalsIgnoreCase(this.getName()))
				return true;
		return false;
	}

	/**
	 * The comparison is reversed, so a clan with 12 members sorts before one with 5 and sorting
	 * yields the largest clans first.
	 */
	@Override
	public int compareTo(Clan o) {
		return Integer.valueOf(o.getPlayers().size()).compareTo(this.getPlayers().size());
	}
}

/*
 * Event holding the clan and the online Player who joined it. Both are fixed at construction, and
 * the handlers come from ClanEvent.
 */
package ua.alrilin.mishaclans.event;

import org.bukkit.entity.Player;

import ua.alrilin.mishaclans.clan.Clan;

public class PlayerJoinedClanEvent extends ClanEvent {

	private final Clan clan;
	private final Player player;

	public PlayerJoinedClanEvent(final Clan clan, final Player player) {
		this.clan = clan;
		this.player = player;
	}

	public Clan getClan() {
		return clan;
	}

	public Player getPlayer() {
		return player;
	}

}

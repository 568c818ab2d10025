/*
 * Event holding a clan and a player name string, both set at construction and read back through
 * getClan and getPlayer.
 */
package ua.alrilin.mishaclans.event;

import ua.alrilin.mishaclans.clan.Clan;

public class PlayerLeftClanEvent extends ClanEvent {

	private final Clan clan;
	private final String player;

	public PlayerLeftClanEvent(final Clan clan, final String player) {
		this.clan = clan;
		this.player = player;
	}

	public Clan getClan() {
		return clan;
	}

	public String getPlayer() {
		return player;
	}

}

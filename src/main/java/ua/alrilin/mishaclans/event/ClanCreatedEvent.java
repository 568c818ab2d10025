/*
 * Event holding one clan, set at construction and returned by getClan.
 */
package ua.alrilin.mishaclans.event;

import ua.alrilin.mishaclans.clan.Clan;

public class ClanCreatedEvent extends ClanEvent {

	private final Clan created;

	public ClanCreatedEvent(final Clan c) {
		this.created = c;
	}

	public Clan getClan() {
		return created;
	}
}

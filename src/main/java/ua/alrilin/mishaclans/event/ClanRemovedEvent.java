/*
 * Event holding one clan, set at construction and returned by getClan.
 */
package ua.alrilin.mishaclans.event;

import ua.alrilin.mishaclans.clan.Clan;

public class ClanRemovedEvent extends ClanEvent {

	private final Clan removed;

	public ClanRemovedEvent(final Clan c) {
		this.removed = c;
	}

	public Clan getClan() {
		return removed;
	}
}

/*
 * Base of the clan events. Every subclass shares this one static HandlerList, so a listener on
 * ClanEvent receives each kind.
 */
package ua.alrilin.mishaclans.event;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public abstract class ClanEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

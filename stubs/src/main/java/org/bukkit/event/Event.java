// Stand-in for the Bukkit API (stubs/), not the real server: only what the plug-in calls.
package org.bukkit.event;

/** The stand-in hands events to listener methods by their parameter type, with no handler lists. */
public abstract class Event {
    public HandlerList getHandlers() {
        return null;
    }
}

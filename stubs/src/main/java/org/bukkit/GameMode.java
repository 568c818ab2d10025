// Stand-in for the Bukkit API (stubs/), not the real server: only what the plug-in calls.
package org.bukkit;

public enum GameMode {
    SURVIVAL
}

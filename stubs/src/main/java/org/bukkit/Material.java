// Stand-in for the Bukkit API (stubs/), not the real server: only what the plug-in calls.
package org.bukkit;

public enum Material {
    AIR, APPLE, GOLDEN_APPLE, SIGN_POST, WALL_SIGN
}

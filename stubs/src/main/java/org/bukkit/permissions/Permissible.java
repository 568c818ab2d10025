// Stand-in for the Bukkit API (stubs/), not the real server: only what the plug-in calls.
package org.bukkit.permissions;

public interface Permissible {
    boolean isOp();

    boolean hasPermission(String name);
}

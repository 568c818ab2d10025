// Stand-in for the Bukkit API (stubs/), not the real server: only what the plug-in calls.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();
}

// Stand-in for the Bukkit API (stubs/), not the real server: only what the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private int taskId;

    public void cancel() {
        Bukkit.getScheduler().cancelTask(taskId);
    }

    public BukkitTask runTask(Plugin plugin) {
        return runTaskLater(plugin, 0);
    }

    public BukkitTask runTaskLater(Plugin plugin, long delay) {
        return runTaskTimer(plugin, delay, 0);
    }

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        taskId = Bukkit.getScheduler().schedule(this, delay, period);
        return () -> taskId;
    }
}

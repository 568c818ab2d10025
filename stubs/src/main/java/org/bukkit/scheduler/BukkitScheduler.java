// Stand-in for the Bukkit API (stubs/), not the real server: only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/** Runs tasks by ticks as the stand-in server's clock advances; ids start at 1. */
public class BukkitScheduler {
    private final Map<Integer, long[]> timing = new LinkedHashMap<>();
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private int nextId = 1;
    private long now;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
        timing.remove(taskId);
    }

    /** A period of 0 runs the task once; a delay under one tick means the next tick. */
    public int schedule(Runnable task, long delay, long period) {
        tasks.put(nextId, task);
        timing.put(nextId, new long[] {now + Math.max(1, delay), period});
        return nextId++;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            now++;
            for (Integer id : new ArrayList<>(tasks.keySet())) {
                long[] t = timing.get(id);
                if (t == null || t[0] > now) continue;
                Runnable task = tasks.get(id);
                if (t[1] > 0) t[0] += t[1];
                else cancelTask(id);
                task.run();
            }
        }
    }
}

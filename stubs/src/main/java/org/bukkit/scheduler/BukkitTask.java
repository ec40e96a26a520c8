package org.bukkit.scheduler;

/**
 * Stand-in for the Bukkit API (not served): a scheduled task.
 */
public interface BukkitTask {

    int getTaskId();

    void cancel();
}

package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** Bukkit API stand-in: a task that can cancel itself. */
public abstract class BukkitRunnable implements Runnable {

	private BukkitTask task;

	public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
		return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
	}

	/**
	 * Unscheduled, this throws NullPointerException; Bukkit throws IllegalStateException.
	 */
	public void cancel() { Bukkit.getScheduler().cancelTask(task.getTaskId()); }

}

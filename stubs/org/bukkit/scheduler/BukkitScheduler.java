package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Bukkit API stand-in: runs tasks tick by tick on the server's thread. */
public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	/**
	 * The plugin is neither checked nor recorded; Bukkit refuses tasks from a disabled plugin.
	 */
	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(++lastId, runnable, currentTick + delay, period);
		tasks.add(task);
		return task;
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		return runTaskTimer(plugin, runnable, delay, period).getTaskId();
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) {
		return runTaskTimer(plugin, runnable, delay, -1).getTaskId();
	}

	public void cancelTask(int taskId) { tasks.removeIf(task -> task.getTaskId() == taskId); }
	public List<BukkitTask> getPendingTasks() { return new ArrayList<>(tasks); }

	/** Runs each task due once; a task scheduled during the tick waits for the next. */
	public void tick() {
		currentTick++;
		for (BukkitTask task : getPendingTasks()) {
			if (tasks.contains(task) && task.nextRun <= currentTick) {
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					// Bukkit also names the plugin in this warning.
					System.out.println("Task #" + task.getTaskId() + " generated an exception");
					e.printStackTrace();
				}
				task.nextRun = currentTick + task.period;
				if (task.period < 0) {
					tasks.remove(task);
				}
			}
		}
	}

}

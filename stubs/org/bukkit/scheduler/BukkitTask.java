package org.bukkit.scheduler;

/** Bukkit API stand-in: a task due on tick nextRun, again every period ticks unless period is -1. */
public class BukkitTask {

	private final int taskId;
	final Runnable runnable;
	final long period;
	long nextRun;

	BukkitTask(int taskId, Runnable runnable, long nextRun, long period) {
		this.taskId = taskId;
		this.runnable = runnable;
		this.nextRun = nextRun;
		this.period = period;
	}

	public int getTaskId() { return taskId; }

}

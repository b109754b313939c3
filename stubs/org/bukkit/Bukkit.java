package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Bukkit API stand-in: static access to the running stand-in server. */
public final class Bukkit {

	private static Server server;

	/**
	 * Replaces the server on every call, where Bukkit throws once one is set.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }

}

package org.bukkit.entity;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

/** Bukkit API stand-in: a player, whose messages the console prints. */
public class Player implements CommandSender {

	private final String name;

	public Player(String name) { this.name = name; }
	/**
	 * Colour codes are stripped here; Bukkit sends them to the client.
	 */
	public void sendMessage(String message) { System.out.println("[" + name + "] " + ChatColor.stripColor(message)); }

}

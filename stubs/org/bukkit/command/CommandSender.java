package org.bukkit.command;

/** Bukkit API stand-in: who runs a command. */
public interface CommandSender {

	void sendMessage(String message);

}

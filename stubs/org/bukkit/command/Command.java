package org.bukkit.command;

/** Bukkit API stand-in: a command, known by its name whatever alias was typed. */
public class Command {

	private final String name;

	protected Command(String name) { this.name = name; }
	public String getName() { return name; }

}

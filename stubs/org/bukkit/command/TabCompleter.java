package org.bukkit.command;

import java.util.List;

/** Bukkit API stand-in: completes the argument being typed. */
public interface TabCompleter {

	List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);

}

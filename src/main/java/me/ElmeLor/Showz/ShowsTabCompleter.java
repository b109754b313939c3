package me.ElmeLor.Showz;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class ShowsTabCompleter implements TabCompleter {

	/**
	 * Completes the sub-command, then the category folder under Shows, then the show name in that
	 * category, keeping those that start with what is typed, ignoring case.
	 */
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {

		List<String> options = new ArrayList<String>();

		if (args.length == 1) {

			options.addAll(Arrays.asList("create", "play", "playfrom", "playonly"));

		} else if (args.length <= 3) {

			// Two arguments list the category folders under Shows; three list the files of the
			// category typed as the second argument.
			File[] files = (args.length == 2 ? Main.showsFolder : new File(Main.showsFolder, args[1])).listFiles();

			// listFiles gives null when the typed category is not a folder, so that case offers
			// nothing.
			for (File file : files == null ? new File[0] : files) {

				if (args.length == 2 && file.isDirectory()) {

					options.add(file.getName());

				} else if (args.length == 3 && file.getName().endsWith(".yml")) {

					// Cuts the four characters of ".yml", so "intro.yml" offers "intro".
					options.add(file.getName().substring(0, file.getName().length() - 4));

				}

			}

		}

		// With more than three arguments no options were gathered, so nothing is offered.
		List<String> matches = new ArrayList<String>();

		for (String option : options) {

			if (option.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {

				matches.add(option);

			}

		}

		return matches;

	}

}

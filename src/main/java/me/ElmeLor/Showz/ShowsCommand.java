/*
 * Handles the show command by sending its first argument to the create, play, playfrom or playonly
 * actions, each of which passes a category and a show name to ShowManager or Show. A
 * three-argument play works for any sender, console included, and starts at effect 1. Every other
 * path needs a player sender. playfrom and playonly take a fourth, all-digit argument that gives
 * the starting effect number or the single effect to play.
 */
package me.ElmeLor.Showz;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ShowsCommand implements CommandExecutor{
	
	/**
	 * Chat prefix with its '&' colour codes already translated; it goes in front of each success
	 * message.
	 */
	public String pref = ChatColor.translateAlternateColorCodes('&', "&6&lS&e&lhowland &8&l> ");
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("show")) {
			// Runs before the player check so that console and other non-player senders can start
			// a show, beginning at effect 1.
			if(args.length == 3 && args[0].equalsIgnoreCase("play")) {
				new ShowManager(args[1], args[2]);
				Show.playShow(1, args[1], args[2]);
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', pref + "&7Succesfully started " + args[2] + "!"));
				return true;
			}
		}
		
		// Any other non-player call returns false, which Bukkit treats as a usage failure.
		if(!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;
		
	
		
		if (cmd.getName().equalsIgnoreCase("show")){
			if (!(args.length==0)){
				if (args[0].equalsIgnoreCase("create")) {
					if (args.length == 3) {
						new ShowManager(args[1], args[2]);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', pref + "&7You've created a new show! Edit the effects in &fShowz/Shows/" + args[1] + "/" + args[2] + ".yml"));
					}
				}
					else if (args[0].equalsIgnoreCase("play")) {
						if (args.length == 3) {
							new ShowManager(args[1], args[2]);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', pref + "&7Succesfully started " + args[2] + "!"));
					}
						
				}
				
				else if (args[0].equalsIgnoreCase("playfrom")) {
					// A fourth argument that is not all digits, such as "5a", shows the help
					// instead of playing.
					if (args.length == 4 && !args[3].matches("\\d+")) {
						help(player);
					}
					else if (args.length == 4) {
						new ShowManager(args[1], args[2]);
						// For /show playfrom fireworks finale 5, this plays show finale in
						// category fireworks, starting from effect 5.
						Show.playShow(Integer.parseInt(args[3]), args[1], args[2]);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', pref + "&7Succesfully started " + args[2] + " from effect " + args[3] + "!"));
			}
				
			}
				else if (args[0].equalsIgnoreCase("playonly")) {
					if (args.length == 4 && !args[3].matches("\\d+")) {
						help(player);
					}
					else if (args.length == 4) {
					// Unlike playfrom, this path does not construct a ShowManager before playing
					// the single effect.
					Show.playOnly(Integer.parseInt(args[3]), args[1], args[2]);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', pref + "&7Succesfully played effect " + args[3] + " from " + args[2] + "!"));
			}
				
			}
			
			
				
			}
			else {
				// Help appears only when no arguments are given; a known subcommand with the wrong
				// argument count sends nothing.
				help(player);
			}
			
		}
		// Returning true stops Bukkit from printing the command's usage message.
		return true;
	}
	public void help(Player player) {
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8---------------------------------"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/showz create <category> <name>"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/showz play <category> <name>"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/showz playfrom <category> <name> <effect number>"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/showz playonly <category> <name> <effect number>"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8---------------------------------"));
	
	
}
	

}

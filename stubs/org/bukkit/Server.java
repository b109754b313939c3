package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.bergerkiller.bukkit.tc.events.SignActionEvent;
import com.bergerkiller.bukkit.tc.events.SignChangeActionEvent;
import com.bergerkiller.bukkit.tc.signactions.SignAction;
import com.bergerkiller.bukkit.tc.signactions.SignActionType;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit server, with one world, and its start: enables the plugin that plugin.yml
 * names, then ticks 20 times a second and runs console lines between ticks until "stop" or their end.
 */
public class Server {

	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, PluginCommand> commands = new HashMap<>(); // by name and alias
	private final CommandSender console = message -> System.out.println(ChatColor.stripColor(message));
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server(File folder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (String name : declared.keySet()) {
			PluginCommand command = new PluginCommand(name);
			commands.put(name, command);
			for (Object alias : (List<Object>) declared.get(name).getOrDefault("aliases", List.of())) {
				commands.put(alias.toString(), command);
			}
		}
		Bukkit.setServer(this);
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		// Only onEnable runs; a real server calls the plugin's onLoad before it.
		plugin.onEnable();
	}

	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

	public void tick() {
		scheduler.tick();
		world.tick();
	}

	/**
	 * Only onDisable runs: the plugin's tasks and listeners stay registered, where Bukkit cancels
	 * and unregisters them when it disables a plugin.
	 */
	public void stop() { plugin.onDisable(); }

	/** A console line: a command, "as <player> <command>", "tab <command>", "train <sign>" or "build <player> <sign>". */
	public void line(String line) {
		String[] words = line.split(" ", 3);
		if (words[0].equals("as") && words.length == 3) {
			dispatch(new Player(words[1]), words[2]);
		} else if (words[0].equals("tab")) {
			String[] typed = line.substring(4).split(" ", -1);
			console.sendMessage("" + getPluginCommand(typed[0]).tabComplete(console, typed[0], Arrays.copyOfRange(typed, 1, typed.length)));
		} else if (words[0].equals("train")) {
			// Every train line fires GROUP_ENTER on a powered sign with a train, whatever the
			// sign; TrainCarts also sends redstone and leave actions.
			SignAction.executeAll(new SignActionEvent(sign(line.substring(6)), SignActionType.GROUP_ENTER, true, true));
		} else if (words[0].equals("build") && words.length == 3) {
			SignAction.handleBuild(new SignChangeActionEvent(new Player(words[1]), sign(words[2])));
		} else if (!line.isBlank()) {
			dispatch(console, line);
		}
	}

	// "[train]|showz|demo|intro" are a sign's four lines.
	private static String[] sign(String lines) {
		return Arrays.copyOf((lines + "|||").split("\\|", -1), 4);
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long nextTick = System.nanoTime();
		for (String line; !"stop".equals(line = lines.poll(nextTick - System.nanoTime(), TimeUnit.NANOSECONDS));) {
			try {
				if (line == null) {
					server.tick();
					nextTick += 50_000_000L;
				} else {
					server.line(line);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}

}

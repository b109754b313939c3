package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/** Bukkit API stand-in: a plugin with its data folder, config.yml and commands. */
public class JavaPlugin {

	private static JavaPlugin enabled; // the stand-in server runs one plugin
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	/**
	 * Returns whichever plugin last ran init; Bukkit instead finds the plugin that loaded the
	 * given class.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(enabled); }

	/** Called by the stand-in server before onEnable, as a plugin loader does. */
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
		enabled = this;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }
	public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

	public FileConfiguration getConfig() {
		if (config == null) {
			// Unlike Bukkit, the jar's config.yml is not attached as defaults, so missing keys get
			// no fallback.
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		dataFolder.mkdirs();
		try (InputStream resource = getClass().getResourceAsStream("/config.yml")) {
			if (!file.exists()) {
				Files.copy(resource, file.toPath());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

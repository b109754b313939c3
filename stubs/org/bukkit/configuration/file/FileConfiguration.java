package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;

/** Bukkit API stand-in: a configuration saved to a file. */
public abstract class FileConfiguration extends ConfigurationSection {

	public abstract void save(File file) throws IOException;

	public Options options() { return new Options(); }

	public static class Options {

		// The stand-in keeps no default values, so there are none to copy.
		public Options copyDefaults(boolean value) { return this; }

	}

}

/*
 * Opens one show file, Shows/<folder>/<name>.yml under the plugin's data folder, after checking
 * that the path stays inside Shows. A missing file is created with three sample entries and an
 * existing one is loaded; either way the config is saved back at once. getData returns the
 * in-memory config that Show reads entries from.
 */
package me.ElmeLor.Showz;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ShowManager {

	File file;
	YamlConfiguration yamlConfig;

	public FileConfiguration getData() {

		return yamlConfig;

	}
	
	public ShowManager(String folder, String name) {

		File base = new File(Main.getPlugin(Main.class).getDataFolder(), "Shows");
		File data = new File(Main.getPlugin(Main.class).getDataFolder(), "Shows/" + folder);

		file = new File(Main.getPlugin(Main.class).getDataFolder(), "Shows/" + folder + "/" + name + ".yml");

		// Canonical paths resolve "..", so a folder such as ../x is refused before anything is
		// created.
		if (!isWithin(base, data) || !isWithin(base, file)) {

			throw new IllegalArgumentException("Show path is outside the Shows folder: " + folder + "/" + name);

		}

		// mkdir makes only the last level, so a nested folder needs its parent to exist already.
		data.mkdir();

		if (!file.exists()) {

			try {

				file.createNewFile();

				yamlConfig = new YamlConfiguration();

				yamlConfig.set("1.Type", "particle");
				yamlConfig.set("1.World", "world");
				yamlConfig.set("1.X", 0);
				yamlConfig.set("1.Y", 0);
				yamlConfig.set("1.Z", 0);

				yamlConfig.set("2.Type", "falling-block");
				yamlConfig.set("2.World", "world");
				yamlConfig.set("2.X", 0);
				yamlConfig.set("2.Y", 0);
				yamlConfig.set("2.Z", 0);

				yamlConfig.set("3.Type", "animatronic");
				yamlConfig.set("3.World", "world");
				yamlConfig.set("3.X", 0);
				yamlConfig.set("3.Y", 0);
				yamlConfig.set("3.Z", 0);

			} catch (IOException e) {

				e.printStackTrace();

			}

		} else {

			yamlConfig = YamlConfiguration.loadConfiguration(file);

		}

		// For a new file this writes the sample entries; for an existing one it rewrites the
		// loaded contents.
		try {

			yamlConfig.save(file);

		} catch (IOException e) {

			e.printStackTrace();

		}

	}

	private static boolean isWithin(File base, File target) {

		try {

			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			// The added separator keeps a sibling such as Shows2 from passing as inside Shows; a
			// path error counts as outside.
			return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);

		} catch (IOException e) {

			return false;

		}

	}
	
}

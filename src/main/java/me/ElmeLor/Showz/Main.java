/*
 * Hooks the plugin into the server on enable: it registers a TrainCarts sign action (removed again
 * on disable), gives the show and showz commands each their own executor and tab completer, adds a
 * falling-block listener and makes the Shows data folder.
 */
package me.ElmeLor.Showz;

import com.bergerkiller.bukkit.tc.signactions.SignAction;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	static File showsFolder;
	public final SignActionShow signActionShow = new SignActionShow();

	public void onEnable() {

		SignAction.register(this.signActionShow);
		saveDefaultConfig();
		saveConfig();
		getConfig().options().copyDefaults(true);
		getCommand("show").setExecutor(new ShowsCommand());
		getCommand("showz").setExecutor(new ShowsCommand());
		getServer().getPluginManager().registerEvents(new FallingBlockListener(), this);
		getCommand("show").setTabCompleter(new ShowsTabCompleter());
		getCommand("showz").setTabCompleter(new ShowsTabCompleter());

		showsFolder = new File(getDataFolder(), "Shows");
		showsFolder.mkdir();
		
	}
	
	public void onDisable() {
		
		 SignAction.unregister(this.signActionShow);
		
	}

}

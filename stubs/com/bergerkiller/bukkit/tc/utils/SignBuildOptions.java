package com.bergerkiller.bukkit.tc.utils;

import org.bukkit.entity.Player;

/** Stand-in for TrainCarts: tells the player who built a sign what it is. */
public class SignBuildOptions {

	private String name, description;

	public static SignBuildOptions create() { return new SignBuildOptions(); }

	public SignBuildOptions setName(String name) {
		this.name = name;
		return this;
	}

	public SignBuildOptions setDescription(String description) {
		this.description = description;
		return this;
	}

	public boolean handle(Player player) {
		player.sendMessage("You built a " + name + ": " + description);
		return true;
	}

}

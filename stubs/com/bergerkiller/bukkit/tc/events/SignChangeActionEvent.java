package com.bergerkiller.bukkit.tc.events;

import org.bukkit.entity.Player;

/** Stand-in for TrainCarts: a sign that a player builds. */
public class SignChangeActionEvent extends SignActionEvent {

	private final Player player;

	public SignChangeActionEvent(Player player, String[] lines) {
		super(lines, null, false, false);
		this.player = player;
	}

	public Player getPlayer() { return player; }

}

package com.bergerkiller.bukkit.tc.events;

import java.util.Arrays;

import com.bergerkiller.bukkit.tc.signactions.SignActionType;

/** Stand-in for TrainCarts: a sign's four lines, what happened at it, whether it is powered and a train is on it. */
public class SignActionEvent {

	private final String[] lines;
	private final SignActionType action;
	private final boolean powered, group;

	public SignActionEvent(String[] lines, SignActionType action, boolean powered, boolean group) {
		this.lines = lines;
		this.action = action;
		this.powered = powered;
		this.group = group;
	}

	// The second line's first word names the sign's kind.
	public boolean isType(String type) { return lines[1].split(" ")[0].equalsIgnoreCase(type); }
	public boolean isTrainSign() { return lines[0].equalsIgnoreCase("[train]"); }
	public boolean isCartSign() { return lines[0].equalsIgnoreCase("[cart]"); }
	public boolean isAction(SignActionType... actions) { return Arrays.asList(actions).contains(action); }
	public boolean isPowered() { return powered; }
	public boolean hasGroup() { return group; }
	public String getLine(int index) { return lines[index]; }

}

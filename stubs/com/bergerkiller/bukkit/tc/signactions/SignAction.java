package com.bergerkiller.bukkit.tc.signactions;

import java.util.ArrayList;
import java.util.List;

import com.bergerkiller.bukkit.tc.events.SignActionEvent;
import com.bergerkiller.bukkit.tc.events.SignChangeActionEvent;

/** Stand-in for TrainCarts: a kind of sign that trains act on, kept from register to unregister. */
public abstract class SignAction {

	private static final List<SignAction> actions = new ArrayList<>();

	public abstract boolean match(SignActionEvent info);
	public abstract void execute(SignActionEvent info);
	public abstract boolean build(SignChangeActionEvent event);

	public static void register(SignAction action) { actions.add(action); }
	public static void unregister(SignAction action) { actions.remove(action); }

	/** Runs a sign event through the first registered action that matches it. */
	public static void executeAll(SignActionEvent info) {
		actions.stream().filter(action -> action.match(info)).findFirst().ifPresent(action -> action.execute(info));
	}

	/** Hands a sign that a player builds to the first registered action that matches it. */
	public static boolean handleBuild(SignChangeActionEvent event) {
		return actions.stream().filter(action -> action.match(event)).findFirst().map(action -> action.build(event)).orElse(false);
	}

}

package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

/** Bukkit API stand-in: a firework's effects and power. */
public class FireworkMeta {

	private final List<FireworkEffect> effects = new ArrayList<>();
	private int power;

	public void addEffect(FireworkEffect effect) { effects.add(effect); }
	/**
	 * Accepts any power; Bukkit rejects negative values.
	 */
	public void setPower(int power) { this.power = power; }

	public String toString() { return "power " + power + ", effects " + effects; }

}

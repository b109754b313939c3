package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

/** Bukkit API stand-in: a firework rocket. */
public class Firework extends Entity {

	private FireworkMeta meta = new FireworkMeta();

	public Firework(Location location) { super(location); }
	/**
	 * Returns the live meta, not a copy as Bukkit does.
	 */
	public FireworkMeta getFireworkMeta() { return meta; }

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
		System.out.println("[world] firework at " + getLocation() + ": " + meta);
	}

}

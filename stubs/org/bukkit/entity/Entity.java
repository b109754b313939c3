package org.bukkit.entity;

import org.bukkit.Location;

/** Bukkit API stand-in: something spawned in a world. */
public class Entity {

	private final Location location;

	public Entity(Location location) { this.location = location; }
	public Location getLocation() { return location; }
	public void remove() { location.getWorld().getEntities().remove(this); }

}

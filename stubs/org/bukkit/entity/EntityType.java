package org.bukkit.entity;

/** Bukkit API stand-in: the kinds of entity that spawnEntity makes. */
public enum EntityType {

	/**
	 * Only one kind exists here; Bukkit's enum lists every entity type.
	 */
	FIREWORK

}

package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** Bukkit API stand-in: an entity, such as a landing falling block, about to set a block; cancelled, it sets none. */
public class EntityChangeBlockEvent {

	private final Entity entity;
	private boolean cancelled;

	public EntityChangeBlockEvent(Entity entity) { this.entity = entity; }
	public Entity getEntity() { return entity; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

}

package org.bukkit.event;

/** Bukkit API stand-in: a class whose @EventHandler methods receive events. */
public interface Listener {
}

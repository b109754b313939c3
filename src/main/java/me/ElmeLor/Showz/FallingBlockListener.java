package me.ElmeLor.Showz;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class FallingBlockListener implements Listener {

	/**
	 * A falling block held in Show.fallingBlocks (Destroy, or from a fountain) leaves no block
	 * where it lands. Any other falling block lands as usual.
	 */
	@EventHandler
	public void onBlockLand(EntityChangeBlockEvent event) {

		// Cancelling keeps the block from being placed, and dropping the entity from the set keeps
		// the set from growing.
		if (Show.fallingBlocks.contains(event.getEntity())) {

			event.setCancelled(true);
			event.getEntity().remove();
			Show.fallingBlocks.remove(event.getEntity());

		}

	}

}

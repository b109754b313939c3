package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.block.data.BlockData;
import org.bukkit.util.Vector;

/** Bukkit API stand-in: a block that falls until it lands; its world moves it. */
public class FallingBlock extends Entity {

	private final BlockData blockData;
	private Vector velocity = new Vector(0, 0, 0);

	public FallingBlock(Location location, BlockData blockData) {
		super(location);
		this.blockData = blockData;
	}

	public BlockData getBlockData() { return blockData; }
	/**
	 * Gives the stored vector itself; Bukkit's getVelocity returns a copy.
	 */
	public Vector getVelocity() { return velocity; }

	public void setVelocity(Vector velocity) {
		this.velocity = new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
		System.out.println("[world] falling block " + blockData.getMaterial() + " at " + getLocation() + " launched at " + velocity);
	}

	// The stand-in world drops no items.
	public void setDropItem(boolean drop) {
	}

}

package org.bukkit.block.data;

import org.bukkit.Material;

/** Bukkit API stand-in: the block a falling block becomes. */
public class BlockData {

	private final Material material;

	public BlockData(Material material) { this.material = material; }
	public Material getMaterial() { return material; }

}

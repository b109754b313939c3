package org.bukkit;

import org.bukkit.block.data.BlockData;

/** Bukkit API stand-in: some common block materials. */
public enum Material {

	AIR, STONE, DIRT, SAND, GRAVEL, GLASS, OAK_PLANKS, WHITE_WOOL, BLUE_WOOL, GOLD_BLOCK, GLOWSTONE, SEA_LANTERN, ICE;

	public BlockData createBlockData() { return new BlockData(this); }

}

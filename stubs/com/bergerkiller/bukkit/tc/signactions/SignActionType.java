package com.bergerkiller.bukkit.tc.signactions;

/** Stand-in for TrainCarts: what happened at a sign. */
public enum SignActionType {

	REDSTONE_ON, REDSTONE_OFF, GROUP_ENTER, GROUP_LEAVE

}

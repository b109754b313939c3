package org.bukkit;

/** Bukkit API stand-in: a place in a world. */
public class Location {

	private World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public void setWorld(World world) { this.world = world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setX(double x) { this.x = x; }
	public void setY(double y) { this.y = y; }
	public void setZ(double z) { this.z = z; }

	/**
	 * Prints only (x, y, z) to two places; Bukkit's names its world and fields.
	 */
	public String toString() { return String.format("(%.2f, %.2f, %.2f)", x, y, z); }

}

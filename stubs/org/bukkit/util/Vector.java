package org.bukkit.util;

/** Bukkit API stand-in: a velocity. */
public class Vector {

	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setY(double y) { this.y = y; }

	/**
	 * Bukkit prints x,y,z unrounded; this rounds to two decimals.
	 */
	public String toString() { return String.format("(%.2f, %.2f, %.2f)", x, y, z); }

}

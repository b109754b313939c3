package org.bukkit;

/** Bukkit API stand-in: an RGB colour. */
public final class Color {

	/**
	 * With no equals, same-part colours differ here, unlike Bukkit's Color.
	 */
	private final int red, green, blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static Color fromRGB(int red, int green, int blue) {
		for (int part : new int[] { red, green, blue }) {
			if (part < 0 || part > 255) {
				throw new IllegalArgumentException("A colour part must be 0 to 255, not " + part);
			}
		}
		return new Color(red, green, blue);
	}

	public String toString() { return red + "," + green + "," + blue; }

}

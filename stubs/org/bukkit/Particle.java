package org.bukkit;

/** Bukkit API stand-in: the particles Show names and some common ones. */
public enum Particle {

	REDSTONE, SPELL_MOB, SPELL_MOB_AMBIENT, FLAME, SMOKE_NORMAL, CLOUD, FIREWORKS_SPARK, HEART, NOTE, END_ROD;

	public static class DustOptions {

		private final Color color;
		private final float size;

		public DustOptions(Color color, float size) {
			this.color = color;
			this.size = size;
		}

		public String toString() { return "colour " + color + " size " + size; }

	}

}

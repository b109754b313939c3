package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/** Bukkit API stand-in: one firework explosion. */
public class FireworkEffect {

	private final List<Color> colors = new ArrayList<>();
	private boolean flicker, trail;

	public static Builder builder() { return new Builder(); }

	public String toString() { return "colours " + colors + (flicker ? " flicker" : "") + (trail ? " trail" : ""); }

	public static class Builder {

		private final FireworkEffect effect = new FireworkEffect();

		public Builder withColor(Color color) {
			effect.colors.add(color);
			return this;
		}

		public Builder flicker(boolean flicker) {
			effect.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			effect.trail = trail;
			return this;
		}

		/**
		 * Unlike Bukkit's, build allows no colours and returns the builder's own effect.
		 */
		public FireworkEffect build() { return effect; }

	}

}

package me.thundertnt33.animatronics.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Animatronics plugin, which animates armour stands: prints and keeps the names started. */
public class Animatronic {

	public static final List<String> started = new ArrayList<>();
	private final String name;

	public Animatronic(String name) { this.name = name; }

	public void start() {
		started.add(name);
		System.out.println("[Animatronics] animatronic " + name + " started");
	}

}

package me.thundertnt33.animatronics.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Animatronics plugin, which animates armour stands: prints and keeps the groups played. */
public class Group {

	public static final List<String> played = new ArrayList<>();
	private final String name;

	public Group(String name) { this.name = name; }

	public void play() {
		played.add(name);
		System.out.println("[Animatronics] group " + name + " played");
	}

}

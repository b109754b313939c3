package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Firework;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.util.Vector;

/**
 * Bukkit API stand-in: a world that keeps its block types by position and the entities
 * spawned in it, moves falling blocks each tick, and prints each thing done to it.
 */
public class World {

	private final String name;
	private final Map<String, Material> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	World(String name) { this.name = name; }
	public String getName() { return name; }
	public List<Entity> getEntities() { return entities; }
	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
	public Material getType(int x, int y, int z) { return blocks.getOrDefault(x + "," + y + "," + z, Material.AIR); }

	public void setType(int x, int y, int z, Material type) {
		blocks.put(x + "," + y + "," + z, type);
		print("block (" + x + ", " + y + ", " + z + ") set to " + type);
	}

	public void spawnParticle(Particle particle, Location location, int count, double dX, double dY, double dZ, double extra) {
		spawnParticle(particle, location, count, dX, dY, dZ, extra, null);
	}

	public <T> void spawnParticle(Particle particle, Location location, int count, double dX, double dY, double dZ, double extra, T data) {
		// Only REDSTONE takes data here, as DustOptions; a real server rejects data of another type.
		if (data != null && !(particle == Particle.REDSTONE && data instanceof Particle.DustOptions)) {
			throw new IllegalArgumentException(particle + " takes no " + data.getClass().getSimpleName());
		}
		print("particle " + particle + " x" + count + " at " + location + " spread " + new Vector(dX, dY, dZ) + (data == null ? "" : " " + data));
	}

	public FallingBlock spawnFallingBlock(Location location, BlockData data) {
		return spawn(new FallingBlock(new Location(this, location.getX(), location.getY(), location.getZ()), data));
	}

	/**
	 * The type is ignored and every entity spawned is a Firework, unlike Bukkit.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		return spawn(new Firework(new Location(this, location.getX(), location.getY(), location.getZ())));
	}

	private <T extends Entity> T spawn(T entity) {
		entities.add(entity);
		return entity;
	}

	/** Moves each falling block by its velocity, less 0.04 upward each tick, until it meets a block or y 0. */
	void tick() {
		for (Entity entity : new ArrayList<>(entities)) {
			if (entity instanceof FallingBlock) {
				fall((FallingBlock) entity);
			}
		}
	}

	private void fall(FallingBlock block) {
		Location at = block.getLocation();
		Vector velocity = block.getVelocity();
		double x = at.getX() + velocity.getX(), y = at.getY() + velocity.getY(), z = at.getZ() + velocity.getZ();
		if (y >= 0 && getType(floor(x), floor(y), floor(z)) == Material.AIR) {
			at.setX(x);
			at.setY(y);
			at.setZ(z);
			// Only gravity changes the velocity here; Minecraft also slows falling blocks by drag
			// each tick, so paths here run longer.
			velocity.setY(velocity.getY() - 0.04);
			return;
		}
		EntityChangeBlockEvent event = new EntityChangeBlockEvent(block);
		Bukkit.getPluginManager().callEvent(event);
		entities.remove(block);
		Material type = block.getBlockData().getMaterial();
		print("falling block " + type + " landed at " + at + (event.isCancelled() ? " and left no block" : ""));
		if (!event.isCancelled()) {
			setType(floor(at.getX()), floor(at.getY()), floor(at.getZ()), type);
		}
	}

	private static int floor(double value) { return (int) Math.floor(value); }
	private void print(String what) { System.out.println("[" + name + "] " + what); }

}

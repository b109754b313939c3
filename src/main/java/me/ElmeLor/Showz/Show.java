/*
 * Plays shows stored as YAML entries keyed "1", "2" and so on, in a file opened through
 * ShowManager; each entry names a Type plus the fields that type reads. playShow starts a one-tick
 * timer that fires each entry on the tick equal to its Delay, while playOnly fires a single entry
 * at once; both pick the handler by case-insensitive Type. Every handler opens the file again, so
 * it reads the entry as it stands on disk when it fires. Falling blocks from falling-block entries
 * with Destroy set, and from fountains, go into the shared static fallingBlocks list.
 */
package me.ElmeLor.Showz;

import java.util.ArrayList;
import java.util.List;

import me.thundertnt33.animatronics.api.Animatronic;
import me.thundertnt33.animatronics.api.Group;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Show {

	/**
	 * Only ever appended to in this class: one block per falling-block entry with Destroy true,
	 * and one per tick for each running fountain.
	 */
	static List<FallingBlock> fallingBlocks = new ArrayList<FallingBlock>();

	/**
	 * Entries must be numbered without gaps from startIndex; the scan stops at the first missing
	 * key, so with keys 1, 2, 3 and 5 and startIndex 1 the list holds three entries and entry 5 is
	 * never played.
	 */
	public static void playShow(int startIndex, String folder, String name) {

		// If the file is missing, the constructor creates it with three sample entries, so an
		// unknown name gets a new file rather than an error.
		ShowManager sm = new ShowManager(folder, name);

		List<Object> list = new ArrayList<Object>();

		for (int i = startIndex; sm.getData().get("" + i) != null; i++) {

			list.add(sm.getData().get("" + i));

		}

		new BukkitRunnable() {

			// Tick counter; the timer starts with no delay, so the first run sees t = 0 and fires
			// entries with Delay 0 or no Delay at all, since getInt defaults to 0.
			int t = 0;

			List<Integer> fired = new ArrayList<Integer>();

			public void run() {

				// sm was loaded once, so this per-tick rescan sees the keys and Delays as they
				// were at start; later edits to the file only reach the handlers, which reload it.
				for (int i = startIndex; sm.getData().get("" + i) != null; i++) {

					if (sm.getData().getInt(i + ".Delay") == t) {

						// A missing Type makes getString return null and this call throw; a Type
						// matching no branch fires nothing but is still counted below.
						if (sm.getData().getString(i + ".Type").equalsIgnoreCase("particle")) {

							playParticle(i, folder, name);

						} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("falling-block")) {

							playFallingBlock(i, folder, name);

						} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("firework")) {

							playFireWork(i, folder, name);

						} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("animatronic")) {

							playAnimatronic(i, folder, name);

						} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("animatronic-group")) {

							playAnimatronicGroup(i, folder, name);

						} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("fountain")) {

							playFountain(i, folder, name);

						} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("animated")) {

							playAnimatedParticle(i, folder, name);

						} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("fill")) {

							playFill(i, folder, name);

						} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("setblock")) {

							playSetBlock(i, folder, name);

						}

						// One value is added per fired entry, and the timer cancels when the count
						// equals the number of entries found at start. Example: three entries with
						// Delays 0, 5 and 20 cancel at the end of the run where t is 20.
						fired.add(sm.getData().getInt(i + ".Delay"));

					}

				}

				if (list.size() == fired.size()) {

					cancel();

				}

				// Incremented after the checks, so run n of the timer matches entries whose Delay
				// is n.
				t++;

			}

		}.runTaskTimer(Main.getPlugin(Main.class), 0L, 1L);

	}

	/**
	 * Fires entry i straight away with the same Type dispatch as playShow, ignoring its Delay.
	 */
	public static void playOnly(int i, String folder, String name) {

		ShowManager sm = new ShowManager(folder, name);

		if (sm.getData().getString(i + ".Type").equalsIgnoreCase("particle")) {

			playParticle(i, folder, name);

		} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("falling-block")) {

			playFallingBlock(i, folder, name);

		} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("firework")) {

			playFireWork(i, folder, name);

		} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("animatronic")) {

			playAnimatronic(i, folder, name);

		} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("animatronic-group")) {

			playAnimatronicGroup(i, folder, name);

		} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("fountain")) {

			playFountain(i, folder, name);

		} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("animated")) {

			playAnimatedParticle(i, folder, name);

		} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("fill")) {

			playFill(i, folder, name);

		} else if (sm.getData().getString(i + ".Type").equalsIgnoreCase("setblock")) {

			playSetBlock(i, folder, name);

		}

	}

	/**
	 * World is resolved by name; an unknown name leaves the location without a world, so
	 * getWorld() returns null. Particle must match a Particle constant exactly, because valueOf is
	 * case-sensitive and throws IllegalArgumentException otherwise. Count particles are spread by
	 * the dX/dY/dZ offsets with an extra value of 0.
	 */
	public static void playParticle(int i, String folder, String name) {

		ShowManager sm = new ShowManager(folder, name);

		ConfigurationSection cs = sm.getData().getConfigurationSection("" + i);

		Location loc = new Location(null, cs.getDouble("X"), cs.getDouble("Y"), cs.getDouble("Z"));
		loc.setWorld(Bukkit.getWorld(cs.getString("World")));

		loc.getWorld().spawnParticle(Particle.valueOf(cs.getString("Particle")), loc, cs.getInt("Count"),
				cs.getDouble("dX"), cs.getDouble("dY"), cs.getDouble("dZ"), 0);

	}

	public static void playFallingBlock(int i, String folder, String name) {

		ShowManager sm = new ShowManager(folder, name);

		ConfigurationSection cs = sm.getData().getConfigurationSection("" + i);

		// lX/lY/lZ is the velocity given to the block right after it spawns.
		Vector launch = new Vector(cs.getDouble("lX"), cs.getDouble("lY"), cs.getDouble("lZ"));

		Material mat = Material.valueOf(cs.getString("Block"));

		Location loc = new Location(null, cs.getDouble("X"), cs.getDouble("Y"), cs.getDouble("Z"));
		loc.setWorld(Bukkit.getWorld(cs.getString("World")));

		// Block must name a Material constant exactly; its default block data is what falls, and
		// only blocks with Destroy true are tracked.
		FallingBlock fb = loc.getWorld().spawnFallingBlock(loc, mat.createBlockData());
		fb.setDropItem(false);
		fb.setVelocity(launch);

		if (cs.getBoolean("Destroy")) {

			fallingBlocks.add(fb);

		}

	}

	/**
	 * Puts three effects on one rocket: the first coloured Red/Green/Blue, the second
	 * FadeRed/FadeGreen/FadeBlue with Flicker, and the third the same fade colour with Trail.
	 * Color.fromRGB rejects components outside 0 to 255 with IllegalArgumentException, and a
	 * missing key reads as 0, giving black.
	 */
	public static void playFireWork(int i, String folder, String name) {

		ShowManager sm = new ShowManager(folder, name);

		ConfigurationSection cs = sm.getData().getConfigurationSection("" + i);

		Location loc = new Location(null, cs.getDouble("X"), cs.getDouble("Y"), cs.getDouble("Z"));
		loc.setWorld(Bukkit.getWorld(cs.getString("World")));

		Firework fw = (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
		FireworkMeta fwm = fw.getFireworkMeta();

		fwm.addEffect(FireworkEffect.builder()
				.withColor(Color.fromRGB(cs.getInt("Red"), cs.getInt("Green"), cs.getInt("Blue"))).build());
		fwm.addEffect(FireworkEffect.builder().flicker(cs.getBoolean("Flicker"))
				.withColor(Color.fromRGB(cs.getInt("FadeRed"), cs.getInt("FadeGreen"), cs.getInt("FadeBlue"))).build());
		fwm.addEffect(FireworkEffect.builder().trail(cs.getBoolean("Trail"))
				.withColor(Color.fromRGB(cs.getInt("FadeRed"), cs.getInt("FadeGreen"), cs.getInt("FadeBlue"))).build());

		// Duration becomes the rocket's power, which sets how long it flies before it bursts.
		fwm.setPower(cs.getInt("Duration"));
		// The meta from getFireworkMeta is a copy, so the edits only take effect once it is
		// written back here.
		fw.setFireworkMeta(fwm);

	}

	/**
	 * Only Name is read; any World or X/Y/Z in the entry goes unused, and the animatronic is
	 * started through the Animatronics API.
	 */
	public static void playAnimatronic(int i, String folder, String name) {

		ShowManager sm = new ShowManager(folder, name);

		ConfigurationSection cs = sm.getData().getConfigurationSection("" + i);

		Animatronic anima = new Animatronic(cs.getString("Name"));
		anima.start();

	}

	/**
	 * Plays the group whose name is in Name; like playAnimatronic, it reads no location.
	 */
	public static void playAnimatronicGroup(int i, String folder, String name) {

		ShowManager sm = new ShowManager(folder, name);

		ConfigurationSection cs = sm.getData().getConfigurationSection("" + i);

		Group ag = new Group(cs.getString("Name"));
		ag.play();

	}

	/**
	 * Emits a stream: a repeating task spawns one falling block per tick at the entry's location
	 * with the lX/lY/lZ velocity, and a delayed task cancels it after Duration ticks, so Duration
	 * 40 gives about 40 blocks.
	 */
	public static void playFountain(int i, String folder, String name) {

		ShowManager sm = new ShowManager(folder, name);

		ConfigurationSection cs = sm.getData().getConfigurationSection("" + i);

		Location loc = new Location(Bukkit.getWorld(cs.getString("World")), cs.getDouble("X"), cs.getDouble("Y"),
				cs.getDouble("Z"));
		Material mat = Material.valueOf(cs.getString("Block"));

		// The task id is kept so the delayed task below can cancel exactly this fountain.
		int schedule = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class), new Runnable() {
			public void run() {

				FallingBlock fb = loc.getWorld().spawnFallingBlock(loc, mat.createBlockData());
				fb.setDropItem(false);

				// cs was read once when the fountain started, so the velocity stays fixed for the
				// whole stream.
				Vector vec = new Vector(cs.getDouble("lX"), cs.getDouble("lY"), cs.getDouble("lZ"));

				fb.setVelocity(vec);

				// Every block of the stream is tracked, whatever Destroy says.
				fallingBlocks.add(fb);

			}

		}, 0L, 1L);

		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
			public void run() {

				Bukkit.getScheduler().cancelTask(schedule);

			}
		}, cs.getInt("Duration"));

	}

	/**
	 * Moves one point from X/Y/Z toward X2/Y2/Z2, emitting the configured particle at it every
	 * tick, and stops once all three axes have reached the target.
	 */
	public static void playAnimatedParticle(int i, String folder, String name) {

		ShowManager sm = new ShowManager(folder, name);

		ConfigurationSection cs = sm.getData().getConfigurationSection("" + i);

		Location particle = new Location(Bukkit.getWorld(cs.getString("World")), cs.getDouble("X"), cs.getDouble("Y"),
				cs.getDouble("Z"));

		new BukkitRunnable() {

			// Each axis sets one flag when the point is no longer below the target and one when it
			// is no longer above it; flags never reset, and the task ends only when all six are
			// true. Example: X 0 to 10 at Speed 50 steps by 5, reaches 10 on the second tick and
			// sets its last flag on the third.
			boolean xNotBelow = false;
			boolean xNotAbove = false;

			boolean zNotBelow = false;
			boolean zNotAbove = false;

			boolean yNotBelow = false;
			boolean yNotAbove = false;

			public void run() {

				if (particle.getX() < cs.getDouble("X2")) {

					// Step per tick is the axis distance times Speed / 100, so the trip takes
					// about 100 / Speed ticks. Example: X 0 to 10 at Speed 2 moves 0.2 per tick
					// and arrives after 50 ticks. A step never goes past the target.
					double x = particle.getX() + (cs.getDouble("X2") - cs.getDouble("X")) / (100 / cs.getDouble("Speed"));
					particle.setX(Math.min(x, cs.getDouble("X2")));

				} else {

					xNotBelow = true;

				}

				if (particle.getX() > cs.getDouble("X2")) {

					// Moving downward, the step uses X minus X2, which is positive, and the clamp
					// stops at X2; Y and Z repeat the same pattern. With Speed 0 the divisor 100 /
					// Speed is infinite, the step is 0 and the point does not move.
					double x = particle.getX() - (cs.getDouble("X") - cs.getDouble("X2")) / (100 / cs.getDouble("Speed"));
					particle.setX(Math.max(x, cs.getDouble("X2")));

				} else {

					xNotAbove = true;

				}

				if (particle.getY() < cs.getDouble("Y2")) {

					double y = particle.getY() + (cs.getDouble("Y2") - cs.getDouble("Y")) / (100 / cs.getDouble("Speed"));
					particle.setY(Math.min(y, cs.getDouble("Y2")));

				} else {

					yNotBelow = true;

				}

				if (particle.getY() > cs.getDouble("Y2")) {

					double y = particle.getY() - (cs.getDouble("Y") - cs.getDouble("Y2")) / (100 / cs.getDouble("Speed"));
					particle.setY(Math.max(y, cs.getDouble("Y2")));

				} else {

					yNotAbove = true;

				}

				if (particle.getZ() < cs.getDouble("Z2")) {

					double z = particle.getZ() + (cs.getDouble("Z2") - cs.getDouble("Z")) / (100 / cs.getDouble("Speed"));
					particle.setZ(Math.min(z, cs.getDouble("Z2")));

				} else {

					zNotBelow = true;

				}

				if (particle.getZ() > cs.getDouble("Z2")) {

					double z = particle.getZ() - (cs.getDouble("Z") - cs.getDouble("Z2")) / (100 / cs.getDouble("Speed"));
					particle.setZ(Math.max(z, cs.getDouble("Z2")));

				} else {

					zNotAbove = true;

				}

				// These three types take a colour from Red/Green/Blue: REDSTONE as DustOptions with
				// size 1, the spell types as offsets with count 0, one particle a tick. Any other
				// name goes through valueOf and must match the enum exactly.
				if (cs.getString("Particle").equalsIgnoreCase("REDSTONE")) {

					Particle.DustOptions dustOptions = new Particle.DustOptions(
							Color.fromRGB(cs.getInt("Red"), cs.getInt("Green"), cs.getInt("Blue")), 1);
					particle.getWorld().spawnParticle(Particle.REDSTONE, particle, cs.getInt("Count"),
							cs.getDouble("dX"), cs.getDouble("dY"), cs.getDouble("dZ"), 0, dustOptions);

				} else if (cs.getString("Particle").equalsIgnoreCase("SPELL_MOB")) {

					particle.getWorld().spawnParticle(Particle.SPELL_MOB, particle, 0, cs.getInt("Red") / 255D,
							cs.getInt("Green") / 255D, cs.getInt("Blue") / 255D, 1);

				} else if (cs.getString("Particle").equalsIgnoreCase("SPELL_MOB_AMBIENT")) {

					particle.getWorld().spawnParticle(Particle.SPELL_MOB_AMBIENT, particle, 0, cs.getInt("Red") / 255D,
							cs.getInt("Green") / 255D, cs.getInt("Blue") / 255D, 1);

				} else {

					particle.getWorld().spawnParticle(Particle.valueOf(cs.getString("Particle")), particle,
							cs.getInt("Count"), cs.getDouble("dX"), cs.getDouble("dY"), cs.getDouble("dZ"), 0);
				}

				// Checked after emitting, so the tick that sets the last flag still draws a
				// particle.
				if (xNotBelow && zNotBelow && yNotBelow && xNotAbove && zNotAbove && yNotAbove) {

					cancel();
					return;

				}

			}

		}.runTaskTimer(Main.getPlugin(Main.class), 0L, 1L);

	}

	/**
	 * Fills the box between X/Y/Z and X2/Y2/Z2 inclusive. Each axis is first put in low/high
	 * order, with isX, isY or isZ set when the configured first corner is the higher one; the
	 * loops then start at the first corner and count up or down toward the second, so blocks are
	 * placed outward from X/Y/Z. Example: X 5 and X2 3 give x 3, x2 5 and isX true, and the inner
	 * loop sets x to 5, 4, 3.
	 */
	public static void playFill(int i, String folder, String name) {

		ShowManager sm = new ShowManager(folder, name);

		ConfigurationSection cs = sm.getData().getConfigurationSection("" + i);

		Material mat = Material.valueOf(cs.getString("Block"));

		boolean isY = false;
		boolean isZ = false;
		boolean isX = false;

		int y = 0;
		int y2 = 0;

		if (cs.getInt("Y") <= cs.getInt("Y2")) {

			y = cs.getInt("Y");
			y2 = cs.getInt("Y2");

		} else if (cs.getInt("Y") > cs.getInt("Y2")) {

			y = cs.getInt("Y2");
			y2 = cs.getInt("Y");
			isY = true;

		}

		int z = 0;
		int z2 = 0;

		if (cs.getInt("Z") <= cs.getInt("Z2")) {

			z = cs.getInt("Z");
			z2 = cs.getInt("Z2");

		} else if (cs.getInt("Z") > cs.getInt("Z2")) {

			z = cs.getInt("Z2");
			z2 = cs.getInt("Z");
			isZ = true;

		}

		int x = 0;
		int x2 = 0;

		if (cs.getInt("X") <= cs.getInt("X2")) {

			x = cs.getInt("X");
			x2 = cs.getInt("X2");

		} else if (cs.getInt("X") > cs.getInt("X2")) {

			x = cs.getInt("X2");
			x2 = cs.getInt("X");
			isX = true;

		}

		// Each inner loop reloads its start from cs, so a counter left changed by the previous
		// pass is reset before it is used again.
		if (!isY) {

			for (y = cs.getInt("Y"); y2 >= y; y++) {

				if (!isZ) {

					for (z = cs.getInt("Z"); z2 >= z; z++) {

						if (!isX) {

							for (x = cs.getInt("X"); x2 >= x; x++) {

								// The world is looked up by name again for every block; a box 3 by
								// 2 by 4 sets 24 blocks.
								Bukkit.getWorld(cs.getString("World")).getBlockAt(x, y, z).setType(mat);

							}

						} else {

							for (x2 = cs.getInt("X"); x2 >= x; x2--) {

								Bukkit.getWorld(cs.getString("World")).getBlockAt(x2, y, z).setType(mat);

							}

						}

					}

				} else {

					for (z2 = cs.getInt("Z"); z2 >= z; z2--) {

						if (!isX) {

							for (x = cs.getInt("X"); x2 >= x; x++) {

								Bukkit.getWorld(cs.getString("World")).getBlockAt(x, y, z2).setType(mat);

							}

						} else {

							for (x2 = cs.getInt("X"); x2 >= x; x2--) {

								Bukkit.getWorld(cs.getString("World")).getBlockAt(x2, y, z2).setType(mat);

							}

						}

					}

				}

			}

		} else {

			for (y2 = cs.getInt("Y"); y2 >= y; y2--) {

				if (!isZ) {

					for (z = cs.getInt("Z"); z2 >= z; z++) {

						if (!isX) {

							for (x = cs.getInt("X"); x2 >= x; x++) {

								Bukkit.getWorld(cs.getString("World")).getBlockAt(x, y2, z).setType(mat);

							}

						} else {

							for (x2 = cs.getInt("X"); x2 >= x; x2--) {

								Bukkit.getWorld(cs.getString("World")).getBlockAt(x2, y2, z).setType(mat);

							}

						}

					}

				} else {

					for (z2 = cs.getInt("Z"); z2 >= z; z2--) {

						if (!isX) {

							for (x = cs.getInt("X"); x2 >= x; x++) {

								Bukkit.getWorld(cs.getString("World")).getBlockAt(x, y2, z2).setType(mat);

							}

						} else {

							for (x2 = cs.getInt("X"); x2 >= x; x2--) {

								Bukkit.getWorld(cs.getString("World")).getBlockAt(x2, y2, z2).setType(mat);

							}

						}

					}

				}

			}

		}

	}

	/**
	 * Sets the one block at X/Y/Z to the Block material; Block must match a Material constant
	 * exactly.
	 */
	public static void playSetBlock(int i, String folder, String name) {

		ShowManager sm = new ShowManager(folder, name);

		ConfigurationSection cs = sm.getData().getConfigurationSection("" + i);

		Material mat = Material.valueOf(cs.getString("Block"));

		Bukkit.getWorld(cs.getString("World")).getBlockAt(cs.getInt("X"), cs.getInt("Y"), cs.getInt("Z")).setType(mat);

	}

}

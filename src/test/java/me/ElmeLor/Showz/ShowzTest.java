/*
 * Drives the plugin end to end: each test starts a new server in a fresh temporary folder, writes
 * show files under plugins/Showz/Shows/demo, feeds console lines through run and advances time
 * through ticks. It then checks the world's blocks, the printed output and the scheduler. run and
 * ticks clear the captured output first, so each returns only what its own lines or ticks printed.
 * A show counts as running while the scheduler still holds any task.
 */
package me.ElmeLor.Showz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import me.thundertnt33.animatronics.api.Animatronic;
import me.thundertnt33.animatronics.api.Group;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs the plugin on the stand-in server with console lines, as the README's start does.
class ShowzTest {

	/**
	 * The first gives no X, Y, Z or Delay, and the tests expect it at (0, 0, 0) at once; the
	 * second goes to (1, 0, 0) after Delay 2.
	 */
	static final String SET_0 = "{Type: setblock, World: world, Block: STONE}";
	static final String SET_1 = "{Type: setblock, World: world, X: 1, Block: STONE, Delay: 2}";

	@TempDir
	File dir;
	Server server;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final PrintStream console = System.out;

	@BeforeEach
	void start() throws Exception {
		System.setOut(new PrintStream(out, true));
		// This set is static and outlives a server, so a block left from an earlier test would
		// spoil the empty check in the landing test.
		Show.fallingBlocks.clear();
		server = new Server(dir);
	}

	@AfterEach
	void stop() {
		server.stop();
		System.setOut(console);
	}

	String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString();
	}

	String ticks(int count) {
		out.reset();
		for (int i = 0; i < count; i++) {
			server.tick();
		}
		return out.toString();
	}

	// Shows/demo/<name>.yml with the entries numbered from 1.
	void show(String name, String... entries) throws IOException {
		// For show("two", A, B) this builds two lines, 1: A and 2: B.
		String yaml = "";
		for (int i = 0; i < entries.length; i++) {
			yaml += (i + 1) + ": " + entries[i] + "\n";
		}
		new File(dir, "plugins/Showz/Shows/demo").mkdir();
		Files.writeString(new File(dir, "plugins/Showz/Shows/demo/" + name + ".yml").toPath(), yaml);
	}

	Material block(int x, int y, int z) {
		return Bukkit.getWorld("world").getBlockAt(x, y, z).getType();
	}

	boolean showRunning() {
		return !Bukkit.getScheduler().getPendingTasks().isEmpty();
	}

	@Test
	void enablesWithBothCommandNamesAndUnregistersTheSignOnDisable() throws IOException {
		assertTrue(new File(dir, "plugins/Showz/config.yml").isFile());
		assertTrue(new File(dir, "plugins/Showz/Shows").isDirectory());
		assertTrue(run("as Steve show").contains("[Steve] /showz playonly <category> <name> <effect number>"));
		assertTrue(run("as Steve showz").contains("[Steve] /showz create <category> <name>"));
		show("one", SET_0);
		// Disables first, so the train sign below must find no action to run; stop runs once more
		// after the test.
		server.stop();
		run("train [train]|showz|demo|one");
		ticks(2);
		assertEquals(Material.AIR, block(0, 0, 0));
	}

	@Test
	void createWritesTheSampleEntriesInsideShowsOnly() {
		assertTrue(run("as Steve show create demo intro").contains("Edit the effects in Showz/Shows/demo/intro.yml"));
		YamlConfiguration intro = YamlConfiguration.loadConfiguration(new File(dir, "plugins/Showz/Shows/demo/intro.yml"));
		assertEquals("particle", intro.getString("1.Type"));
		assertEquals("falling-block", intro.getString("2.Type"));
		assertEquals("animatronic", intro.getString("3.Type"));
		// A category of .. points outside Shows; the test expects the command to end in dispatch's
		// error message with no x.yml in the plugin folder.
		assertTrue(run("as Steve show create .. x").contains("[Steve] An internal error occurred"));
		assertFalse(new File(dir, "plugins/Showz/x.yml").exists());
	}

	@Test
	void playFromTheConsoleFiresEachEntryOnItsDelayAndEndsAfterAnUnknownType() throws IOException {
		show("two", SET_0, SET_1, "{Type: nothing, Delay: 3}");
		assertTrue(run("show play demo two").contains("Succesfully started two!"));
		// Entry 1 is in place within two ticks, but entry 2, with Delay 2, only on the third.
		ticks(2);
		assertEquals(Material.STONE, block(0, 0, 0));
		assertEquals(Material.AIR, block(1, 0, 0));
		ticks(1);
		assertEquals(Material.STONE, block(1, 0, 0));
		// The unknown type with Delay 3 still holds a task here and is gone one tick later.
		assertTrue(showRunning());
		ticks(1);
		assertFalse(showRunning());
	}

	@Test
	void playfromStartsAtTheGivenEntry() throws IOException {
		show("two", SET_0, SET_1);
		run("as Steve show playfrom demo two 2");
		ticks(5);
		assertEquals(Material.AIR, block(0, 0, 0));
		assertEquals(Material.STONE, block(1, 0, 0));
		assertFalse(showRunning());
	}

	@Test
	void playonlyPlaysTheEntryAtOnce() throws IOException {
		show("two", SET_0, SET_1);
		// No ticks run, so playonly must place entry 2 during the command itself, without waiting
		// for its Delay 2.
		assertTrue(run("as Steve show playonly demo two 2").contains("Succesfully played effect 2 from two!"));
		assertEquals(Material.AIR, block(0, 0, 0));
		assertEquals(Material.STONE, block(1, 0, 0));
	}

	@Test
	void everyTypeReachesTheWorldWithTheValuesOfTheFile() throws IOException {
		show("all", "{Type: particle, World: world, X: 1, Particle: FLAME, Count: 8, dX: 0.5}",
				"{Type: falling-block, World: world, Y: 3, Block: STONE, lX: 0.1, lY: 0.3}",
				"{Type: firework, World: world, Red: 255, FadeBlue: 255, Flicker: true, Trail: true, Duration: 2}",
				"{Type: animatronic, Name: dancer}", "{Type: animatronic-group, Name: band}",
				"{Type: fountain, World: world, X: 9, Block: SAND, lY: 0.2, Duration: 3}",
				"{Type: animated, World: world, X2: 1, Speed: 50, Particle: REDSTONE, Green: 255, Count: 1}",
				"{Type: animated, World: world, Y: 1, Speed: 30, Particle: SPELL_MOB, Red: 255}",
				"{Type: fill, World: world, X: 20, Z: 20, X2: 21, Y2: 1, Z2: 21, Block: GLASS}",
				"{Type: fill, World: world, X: 31, Y: 1, Z: 31, X2: 30, Z2: 30, Block: GLASS}",
				"{Type: setblock, World: world, X: 7, Block: GOLD_BLOCK}");
		run("show play demo all");
		String world = ticks(4);
		assertTrue(world.contains("particle FLAME x8 at (1.00, 0.00, 0.00) spread (0.50, 0.00, 0.00)"));
		assertTrue(world.contains("falling block STONE at (0.00, 3.00, 0.00) launched at (0.10, 0.30, 0.00)"));
		assertTrue(world.contains("power 2, effects [colours [255,0,0], colours [0,0,255] flicker, colours [0,0,255] trail]"));
		assertTrue(Animatronic.started.contains("dancer") && Group.played.contains("band"));
		// Splitting on the fountain's launch line gives one piece more than its count, so 4 pieces
		// means three SAND launches within four ticks for Duration 3.
		assertEquals(4, world.split("SAND at \\(9.00, 0.00, 0.00\\) launched at \\(0.00, 0.20, 0.00\\)").length);
		assertTrue(world.contains("particle REDSTONE x1 at (0.50, 0.00, 0.00) spread (0.00, 0.00, 0.00) colour 0,255,0 size 1.0"));
		// i walks the eight blocks of each 2×2×2 fill: x adds i % 2, y is i / 4, z adds i / 2 % 2,
		// so i = 5 checks (21, 1, 20); the second fill names its corners high to low.
		for (int i = 0; i < 8; i++) {
			assertEquals(Material.GLASS, block(20 + i % 2, i / 4, 20 + i / 2 % 2));
			assertEquals(Material.GLASS, block(30 + i % 2, i / 4, 30 + i / 2 % 2));
		}
		// One block past X2 stays air, so the fill stops at its far corner.
		assertEquals(Material.AIR, block(22, 0, 20));
		assertEquals(Material.GOLD_BLOCK, block(7, 0, 0));
		// Red 255 is expected as spread 1.00 with count 0 for SPELL_MOB, not as particle data,
		// which the world rejects for that particle.
		assertTrue(ticks(2).contains("particle SPELL_MOB x0 at (0.00, 0.00, 0.00) spread (1.00, 0.00, 0.00)"));
		assertFalse(showRunning());
	}

	@Test
	void destroyedAndFountainBlocksLeaveNothingWhenTheyLand() throws IOException {
		show("falls", "{Type: falling-block, World: world, X: 3, Y: 5, Block: SAND}",
				"{Type: falling-block, World: world, X: 5, Y: 5, Block: STONE, Destroy: true}",
				"{Type: fountain, World: world, X: 8, Y: 5, Block: SAND, Duration: 3}");
		run("show play demo falls");
		// From y 5 with no launch, the world's fall step drops a block 0.04 more each tick and
		// takes it below 0 on about the 17th tick, so 40 ticks also cover the fountain's three.
		ticks(40);
		assertEquals(Material.SAND, block(3, 0, 0));
		assertEquals(Material.AIR, block(5, 0, 0));
		assertEquals(Material.AIR, block(8, 0, 0));
		assertTrue(Show.fallingBlocks.isEmpty());
		assertTrue(Bukkit.getWorld("world").getEntities().isEmpty());
	}

	@Test
	void tabCompletesSubCommandsCategoriesAndShows() {
		run("as Steve show create demo intro", "as Steve show create demo outro");
		// Sub-commands match on the typed start ignoring case, as D finds demo below.
		assertEquals("[play, playfrom, playonly]\n", run("tab show p"));
		assertEquals("[demo]\n", run("tab showz play D"));
		assertEquals("[intro]\n", run("tab show play demo i"));
		// The trailing space makes a fourth, empty argument, past the three that ShowsTabCompleter
		// completes, so nothing is offered.
		assertEquals("[]\n", run("tab show play demo intro "));
	}

	@Test
	void aPoweredTrainSignStartsTheShowAndBuildingTellsWhatItIs() throws IOException {
		show("one", SET_0);
		// Neither a [cart] sign nor a second line other than showz starts the show.
		run("train [cart]|showz|demo|one", "train [train]|other|demo|one");
		ticks(2);
		assertEquals(Material.AIR, block(0, 0, 0));
		run("train [train]|showz|demo|one");
		ticks(1);
		assertEquals(Material.STONE, block(0, 0, 0));
		assertTrue(run("build Steve [train]|showz|demo|one").contains("[Steve] You built a Showz Starter: Starts the given show"));
		// The cart sign is expected to build under another name beginning Show Start, not as a
		// Showz Starter.
		assertTrue(run("build Alex [cart]|showz|demo|one").contains("[Alex] You built a Show Start"));
	}

}

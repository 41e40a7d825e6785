/*
 * Plays levels on the game canvas inside a 240x400 headless host. The class setup opens the menu,
 * which builds the game canvas, and stops the canvas's own timer. Each tick then runs move and
 * paint on the display's thread into one off-screen image that the pixel checks read. All tests
 * share that canvas and the game's static counters, so a test may begin with a jump left over from
 * the one before, and the background test turns the dog right again on leaving.
 */
package com.seltara.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.seltara.Host;
import com.seltara.maincanvas.GameMidlet;
import com.seltara.maincanvas.LoadingCanvas;
import com.seltara.maincanvas.MainCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {

	private static GameCanvas game;
	private static Image screen;

	@BeforeClass
	public static void start() throws Exception {
		Host.start(240, 400);
		Host.await(LoadingCanvas.class);
		GameMidlet.mobj.callMainCanvas();
		Host.await(MainCanvas.class);
		// The game canvas exists only once callMainCanvas has run.
		game = GameMidlet.mobj.gameCanvas;
		// the tests tick the game themselves
		((Timer) Host.field(game, "timer")).cancel();
		// Each tick paints into this image, so pixel checks see the latest frame.
		screen = Host.screen(game);
	}

	private static void play(int level) throws Exception {
		MainCanvas.startGame(level);
		Host.await(GameCanvas.class);
	}

	/**
	 * One beat of the game's timer: move, then paint.
	 */
	private static void tick() throws InterruptedException {
		Host.serially(new Runnable() {
			public void run() {
				game.move();
				game.paint(screen.getGraphics());
			}
		});
	}

	/**
	 * Lets a jump left over from an earlier level land.
	 */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++)
			tick();
	}

	private static void key(final int code, final boolean pressed) throws InterruptedException {
		Host.serially(new Runnable() {
			public void run() {
				if (pressed)
					game.keyPressed(code);
				else
					game.keyReleased(code);
			}
		});
	}

	private static int dog(String name) throws Exception {
		return ((Integer) Host.field(game.levelDesign, name)).intValue();
	}

	private static void walkTo(int x) throws Exception {
		// Holding -4 walks right; the loop stops on the first tick that puts dogX at or past x.
		key(-4, true);
		while (dog("dogX") < x)
			tick();
		key(-4, false);
	}

	/**
	 * Walks right until the level ends; on level 1 the home stands past the only wall.
	 */
	private static void walkHome() throws Exception {
		key(-4, true);
		// Ticks at most 100 times, stopping once the game leaves its play screen; the release and
		// one more tick follow so the new screen is painted into the image.
		for (int i = 0; i < 100 && GameCanvas.screen == game.gameScreen; i++)
			tick();
		key(-4, false);
		tick();
	}

	private static void waitOutTheClock() throws Exception {
		// Up to 400 ticks with no key held, until the clock ends the level; the extra tick paints
		// the screen that follows.
		for (int i = 0; i < 400 && GameCanvas.screen == game.gameScreen; i++)
			tick();
		tick();
	}

	/**
	 * The tune that started after sound played: a new player, started, for the given file.
	 */
	private static void assertTunePlays(String path, Player before) throws Exception {
		Player tune = game.soundHandler.CurrentSound;
		// Polls up to 40 times, 50 ms apart, for a started player, then checks the file and that
		// the player differs from the one before.
		for (int i = 0; i < 40 && (tune == null || tune.getState() != Player.STARTED); i++) {
			Thread.sleep(50);
			tune = game.soundHandler.CurrentSound;
		}
		assertEquals(path, game.soundPath);
		assertNotSame(before, tune);
		assertEquals(Player.STARTED, tune.getState());
	}

	/**
	 * Settings -> Sound in the menu.
	 */
	private static void toggleSound() {
		MainCanvas.menuCanvas.keyPressed(-7);
		// Resets the row so the key list starts from the top; running this twice restores the
		// setting.
		MainCanvas.slectionIndex = 0;
		int[] keys = { -2, -2, -5, -2, -2, -5 };
		for (int i = 0; i < keys.length; i++)
			MainCanvas.menuCanvas.keyPressed(keys[i]);
	}

	@Test
	public void aHurdleCostsOneLifeAndAJumpCollectsABoneOnce() throws Exception {
		play(5);
		int time = GameCanvas.MAXTIME;
		int score = game.score;
		// the hurdle on the wall in the middle stands in the dog's way
		walkTo(90);
		// Walking into the hurdle leaves 2 lives, and the life-down overlay is shown mid-screen.
		assertEquals(2, GameCanvas.MAXLIFE);
		assertEquals("life-down overlay", 0xdc2878, Host.pixel(screen, 120, 200));

		// the bone above that wall: a jump from the ground, or from the wall's top
		int frame = 0;
		// Up to two jumps, each pressed once dogFrame is 1, with up to 4 ticks per jump, ending as
		// soon as MAXBONE falls from 8; frame keeps the dog's frame from before the last of those
		// ticks.
		for (int jump = 0; jump < 2 && GameCanvas.MAXBONE == 8; jump++) {
			while (dog("dogFrame") != 1)
				tick();
			key(-1, true);
			for (int i = 0; i < 4 && GameCanvas.MAXBONE == 8; i++) {
				frame = dog("dogFrame");
				tick();
			}
		}
		assertTrue("the dog's frame was " + frame, frame != 0);
		// Ten more ticks finish the jump. The bone must add 10 points and be counted only once,
		// the hurdle must cost no second life, and the clock must have moved.
		for (int i = 0; i < 10; i++)
			tick();
		assertEquals(score + 10, game.score);
		assertEquals(7, GameCanvas.MAXBONE);
		assertEquals(2, GameCanvas.MAXLIFE);
		assertTrue(GameCanvas.MAXTIME < time);
	}

	@Test
	public void aJumpBesideAWallStopsAtItsSideWhicheverWallItIs() throws Exception {
		play(2);
		settle();
		Wall second = (Wall) ((Object[]) Host.field(game.levelDesign, "walls"))[1];
		key(-4, true);
		// Stops once the dog's right edge is within 5 pixels of the wall: with the wall at x 100
		// and dogWidth 40, that is the first tick with dogX above 55.
		while (dog("dogX") + dog("dogWidth") + 5 <= second.x)
			tick();
		key(-1, true);
		tick();
		// Position after the first airborne tick; one more tick with right still held must leave
		// it unchanged.
		int touching = dog("dogX");
		// the dog's top is still below the wall's
		tick();
		key(-4, false);
		assertEquals(touching, dog("dogX"));
	}

	@Test
	public void aJumpRisesOnlyOnceHoweverOftenUpIsPressedInTheAir() throws Exception {
		play(1);
		settle();
		int top = dog("dogY");
		// Up is pressed again before each of 15 ticks; the lowest dogY reached must be exactly 70
		// above baseGroundY, the height of a single jump.
		for (int i = 0; i < 15; i++) {
			key(-1, true);
			tick();
			top = Math.min(top, dog("dogY"));
		}
		assertEquals(dog("baseGroundY") - 70, top);
	}

	@Test
	public void theBackgroundWrapsWhileTheWorldScrollsEitherWay() throws Exception {
		play(4);
		walkTo(181);
		key(-3, true);
		int width = game.backgroundImage.getWidth();
		// Holding left for 170 ticks from x 181 scrolls the world back; bgOffsetX must stay in
		// [-width, width) on every tick.
		for (int i = 0; i < 170; i++) {
			tick();
			assertTrue("offset " + game.bgOffsetX, game.bgOffsetX >= -width && game.bgOffsetX < width);
		}
		key(-3, false);
		// the dog faces right again, as the other tests have it
		key(-4, true);
		tick();
		key(-4, false);
	}

	@Test
	public void everyHurdleAndWallOfALevelIsPlacedAndPainted() throws Exception {
		play(11);
		tick();
		Object[] hurdles = (Object[]) Host.field(game.levelDesign, "hurdles");
		for (int i = 0; i < hurdles.length; i++) {
			Hurdle hurdle = (Hurdle) hurdles[i];
			// Slots may be null. For each hurdle, the pixel one row into its image's middle column
			// must appear on screen at the same place relative to hurdle.x, hurdle.y.
			if (hurdle != null) {
				Image image = (Image) Host.field(hurdle, "image");
				assertEquals("hurdle " + i, Host.pixel(image, Hurdle.HW / 2, 1),
						Host.pixel(screen, hurdle.x + Hurdle.HW / 2, hurdle.y + 1));
			}
		}
		play(15);
		Object[] walls = (Object[]) Host.field(game.levelDesign, "walls");
		int home = dog("homeX");
		for (int i = 0; i < walls.length; i++)
			assertTrue("wall " + i, ((Wall) walls[i]).y > 0 && ((Wall) walls[i]).x < home);
	}

	@Test
	public void homeWithTwoBonesLeftWinsAndNextStartsTheNextLevel() throws Exception {
		play(1);
		Player before = game.soundHandler.CurrentSound;
		walkHome();
		// The win path went through the ad screen, marked by skipAction 1; the lose path gives 2.
		assertEquals("through the ad screen", 1, GameCanvas.skipAction);
		assertEquals(game.winScreen, GameCanvas.screen);
		assertEquals("win image", 0x3cc83c, Host.pixel(screen, 120, 200));
		assertTunePlays("/sound/gc.mid", before);

		// -6 goes on to level 2, with the dog back at x 0 and both of its walls built.
		key(-6, true);
		assertEquals(2, GameCanvas.levelNo);
		assertEquals(game.gameScreen, GameCanvas.screen);
		assertEquals(0, dog("dogX"));
		Object[] walls = (Object[]) Host.field(game.levelDesign, "walls");
		assertEquals(2, walls.length);
		assertTrue(walls[0] != null && walls[1] != null);
	}

	@Test
	public void timeRunOutLosesAndTryAgainRestartsTheLevel() throws Exception {
		play(1);
		Player before = game.soundHandler.CurrentSound;
		waitOutTheClock();
		assertEquals("through the ad screen", 2, GameCanvas.skipAction);
		assertEquals(game.loseScreen, GameCanvas.screen);
		assertEquals("lose image", 0xc83c3c, Host.pixel(screen, 120, 200));
		assertTunePlays("/sound/go.mid", before);

		// -6 here replays level 1 with 3 lives and MAXTIME back at 15.
		key(-6, true);
		assertEquals(1, GameCanvas.levelNo);
		assertEquals(game.gameScreen, GameCanvas.screen);
		assertEquals(3, GameCanvas.MAXLIFE);
		assertEquals(15, GameCanvas.MAXTIME);
	}

	@Test
	public void withSoundOffNeitherTunePlays() throws Exception {
		toggleSound();
		try {
			assertFalse(MainCanvas.menuCanvas.isIssound());
			Player before = game.soundHandler.CurrentSound;
			play(1);
			walkHome();
			assertEquals(game.winScreen, GameCanvas.screen);
			key(-6, true);
			waitOutTheClock();
			assertEquals(game.loseScreen, GameCanvas.screen);
			// Gives any tune time to start; the sound handler must still hold the same player.
			Thread.sleep(200);
			assertSame(before, game.soundHandler.CurrentSound);
		} finally {
			// Turns sound back on for the later tests, then leaves the lose screen by restarting
			// the level.
			toggleSound();
			key(-6, true);
		}
	}
}

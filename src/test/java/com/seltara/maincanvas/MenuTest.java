package com.seltara.maincanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltara.Host;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

	private static MainCanvas menu;

	@BeforeClass
	public static void start() throws Exception {
		Host.start(240, 400);
		Host.await(LoadingCanvas.class);
		GameMidlet.mobj.callMainCanvas();
		menu = (MainCanvas) Host.await(MainCanvas.class);
	}

	@Before
	public void backToTheMenu() {
		menu.keyPressed(-7);
		MainCanvas.slectionIndex = 0;
	}

	/**
	 * Whether the select frame is drawn over row 1, 2 or 3 of the menu.
	 */
	private static boolean highlighted(int row) {
		Image image = Host.screen(menu);
		menu.paint(image.getGraphics());
		return Host.pixel(image, 120, 200 + (row - 2) * 40 - 20 + 1) == 0xffff00;
	}

	private static int soundIcon() {
		Image image = Host.screen(menu);
		menu.paint(image.getGraphics());
		return Host.pixel(image, 120, 200);
	}

	/**
	 * Whether a menu built again over the same record store starts with sound on.
	 */
	private static boolean soundOnInANewMenu() {
		boolean soundOn = new MainCanvas(GameMidlet.mobj).isIssound();
		MainCanvas.menuCanvas = menu;
		return soundOn;
	}

	@Test
	public void soundTogglesItsIconAndStoredChoiceWhichANewMenuReads() {
		int[] toSound = { -2, -2, -5, -2, -2 };
		for (int i = 0; i < toSound.length; i++)
			menu.keyPressed(toSound[i]);
		assertEquals(-1, menu.screen);
		assertEquals("on", 0x28c828, soundIcon());

		menu.keyPressed(-5);
		assertEquals("off", Configuration.Get("SOUND"));
		assertEquals("off", 0x787878, soundIcon());
		assertFalse(soundOnInANewMenu());

		menu.keyPressed(-5);
		assertEquals("On", Configuration.Get("SOUND"));
		assertEquals("on", 0x28c828, soundIcon());
		assertTrue(soundOnInANewMenu());
	}

	@Test
	public void keysAndTapsPickARowAndTheHighlightFollows() {
		menu.keyPressed(-2);
		assertTrue(highlighted(1));
		menu.keyPressed(-2);
		assertTrue(highlighted(2));
		assertFalse(highlighted(1));
		menu.keyPressed(-5);
		assertEquals(-1, menu.screen);

		menu.keyPressed(-7);
		assertEquals(0, menu.screen);
		menu.pointerPressed(120, 200);
		assertEquals(-1, menu.screen);
	}
}

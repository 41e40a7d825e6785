/*
 * Checks the splash in one shared 240x400 host. The startup splash, after three paints, shows its
 * logo colour at the top, and fire opens the menu. A second splash built by the test turns on
 * touch support when tapped and opens the same menu.
 */
package com.seltara.maincanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.seltara.Host;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

	@BeforeClass
	public static void start() {
		Host.start(240, 400);
	}

	@Test
	public void theSplashShowsTheLogoAndAKeyOpensTheMenu() throws Exception {
		LoadingCanvas splash = (LoadingCanvas) Host.await(LoadingCanvas.class);
		Image image = Host.screen(splash);
		for (int i = 0; i < 3; i++)
			splash.paint(image.getGraphics());
		assertEquals(0x285aa0, Host.pixel(image, 120, 10));
		splash.keyPressed(-5);
		// The menu shown must be the one MainCanvas.menuCanvas holds.
		assertSame(MainCanvas.menuCanvas, Host.await(MainCanvas.class));
	}

	@Test
	public void aTouchOpensTheMenuAndTurnsOnTouch() throws Exception {
		LoadingCanvas splash = new LoadingCanvas(GameMidlet.mobj, true);
		Image image = Host.screen(splash);
		for (int i = 0; i < 3; i++)
			splash.paint(image.getGraphics());
		splash.pointerPressed(120, 200);
		assertTrue(LoadingCanvas.isTouchSupport);
		assertSame(MainCanvas.menuCanvas, Host.await(MainCanvas.class));
	}
}

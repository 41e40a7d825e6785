/*
 * With the platform set to an Asha 501, the menu carries a back command and has no Exit row or
 * on-screen back button. The command leaves a menu screen, and the game canvas's own back command
 * returns to the menu. The same command on the main menu ends the midlet.
 */
package com.seltara.maincanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import com.seltara.Host;
import com.seltara.game.GameCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class AshaTest {

	@Test
	public void aBackCommandStandsForTheBackButton() throws Exception {
		Host.start(240, 400);
		// Set before callMainCanvas, so the menu built there sees the Asha platform.
		System.setProperty("microedition.platform", "NokiaAsha501/14.0.4");
		Host.await(LoadingCanvas.class);
		GameMidlet.mobj.callMainCanvas();
		MainCanvas menu = (MainCanvas) Host.await(MainCanvas.class);
		Command back = (Command) Host.field(menu, "backCommand");
		assertNotNull(back);
		Image image = Host.screen(menu);
		menu.paint(image.getGraphics());
		assertFalse("no Exit row", Host.pixel(image, 120, 240) == 0xc88228);

		menu.pointerPressed(120, 200);
		menu.paint(image.getGraphics());
		// The tap on row 2 opens screen -1.
		assertEquals(-1, menu.screen);
		assertFalse("no back button", Host.pixel(image, 235, 395) == 0xb41e1e);
		menu.commandAction(back, menu);
		assertEquals(0, menu.screen);

		MainCanvas.startGame(1);
		GameCanvas game = (GameCanvas) Host.await(GameCanvas.class);
		game.commandAction((Command) Host.field(game, "backCommand"), game);
		Host.await(MainCanvas.class);

		menu.paint(image.getGraphics());
		menu.commandAction(back, menu);
		// Polls up to 50 times, 50 ms apart, for the host to drop the midlet.
		for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == GameMidlet.mobj; i++)
			Thread.sleep(50);
		assertNotSame(GameMidlet.mobj, MIDletBridge.getCurrentMIDlet());
	}
}

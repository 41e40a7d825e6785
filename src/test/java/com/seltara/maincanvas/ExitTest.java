/*
 * From the top row, three downs select Exit and fire must end the midlet. The test sees this once
 * MIDletBridge reports another current midlet, polling for up to 2.5 seconds.
 */
package com.seltara.maincanvas;

import static org.junit.Assert.assertNotSame;

import com.seltara.Host;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void fireOnExitEndsTheMidlet() throws Exception {
		Host.start(240, 400);
		Host.await(LoadingCanvas.class);
		GameMidlet.mobj.callMainCanvas();
		MainCanvas menu = (MainCanvas) Host.await(MainCanvas.class);
		for (int i = 0; i < 3; i++)
			menu.keyPressed(-2);
		menu.keyPressed(-5);
		for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == GameMidlet.mobj; i++)
			Thread.sleep(50);
		assertNotSame(GameMidlet.mobj, MIDletBridge.getCurrentMIDlet());
	}
}

/*
 * Starts the host at 176x208, narrower than 240, so walls, bones, hurdles and the dog are built
 * from scaled images. Level 5 must still hold 4 walls, 8 bones and 2 hurdles. Each width must
 * equal its share of 176; for walls that is 176 * 12 / 100 = 21.
 */
package com.seltara.game;

import static org.junit.Assert.assertEquals;

import com.seltara.Host;
import com.seltara.maincanvas.GameMidlet;
import com.seltara.maincanvas.LoadingCanvas;
import com.seltara.maincanvas.MainCanvas;

import org.junit.Test;

public class SmallScreenTest {

	/**
	 * Counts the non-null slots, since the level arrays may hold empty ones.
	 */
	private static int count(Object[] items) {
		int n = 0;
		for (int i = 0; i < items.length; i++)
			if (items[i] != null)
				n++;
		return n;
	}

	@Test
	public void levelFiveIsBuiltFromTheScaledImages() throws Exception {
		Host.start(176, 208);
		Host.await(LoadingCanvas.class);
		GameMidlet.mobj.callMainCanvas();
		Host.await(MainCanvas.class);
		MainCanvas.startGame(5);
		GameCanvas game = (GameCanvas) Host.await(GameCanvas.class);
		game.paint(Host.screen(game).getGraphics());

		assertEquals(4, count((Object[]) Host.field(game.levelDesign, "walls")));
		assertEquals(8, count((Object[]) Host.field(game.levelDesign, "bones")));
		assertEquals(2, count((Object[]) Host.field(game.levelDesign, "hurdles")));
		assertEquals(176 * 12 / 100, Wall.WW);
		assertEquals(176 * 9 / 100, Bone.BW);
		assertEquals(176 * 15 / 100, Hurdle.HW);
		assertEquals(176 * 17 / 100, ((Integer) Host.field(game.levelDesign, "dogWidth")).intValue());
	}
}

/*
 * Drives the main menu at 240x400 through keyPressed and pointerPressed and checks screens, stored
 * settings and painted pixels. Before each test, -7 and a reset of slectionIndex put the menu back
 * on its top row. A MicroEmulator message listener collects the text of every message the host
 * shows, which is how the tests see the privacy policy URL being opened.
 */
package com.seltara.maincanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltara.Host;

import com.seltara.game.GameCanvas;

import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class MenuTest {

	private static MainCanvas menu;
	private static List asked = new Vector();

	@BeforeClass
	public static void start() throws Exception {
		Host.start(240, 400);
		Host.await(LoadingCanvas.class);
		GameMidlet.mobj.callMainCanvas();
		menu = (MainCanvas) Host.await(MainCanvas.class);
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				asked.add(text);
			}
		});
	}

	private static void keys(int[] codes) {
		for (int i = 0; i < codes.length; i++)
			menu.keyPressed(codes[i]);
	}

	private static Image painted() {
		Image image = Host.screen(menu);
		menu.paint(image.getGraphics());
		return image;
	}

	private static boolean asked(int times) throws InterruptedException {
		for (int i = 0; i < 20 && asked.size() < times; i++)
			Thread.sleep(50);
		// Polls up to 20 times, 50 ms apart; true only when exactly that many messages came and
		// the last ends with the privacy policy URL.
		return asked.size() == times
				&& asked.get(times - 1).toString().endsWith(Constants.privacy_Policy_URL);
	}

	private static int selected(LevelSelection grid) throws Exception {
		return ((Integer) Host.field(grid, "selected")).intValue();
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
		// Row r's frame top is at 200 + (r - 2) * 40 - 20, so the checked pixel is at y 141, 181
		// or 221 for rows 1 to 3.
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
		// Puts the test's menu back in MainCanvas.menuCanvas so later calls reach it.
		MainCanvas.menuCanvas = menu;
		return soundOn;
	}

	@Test
	public void playShowsTheGridWhereArrowsWrapOntoCellsAndFireOrATapStartsALevel() throws Exception {
		// Down to Play, then fire.
		keys(new int[] { -2, -5 });
		// cell 1 of the 5-column grid at 240x400, its highlight under the cell's frame
		assertTrue("the host shows the grid", Host.shows(19, 75, 0x00ff33));
		LevelSelection grid = (LevelSelection) Host.field(menu, "levelSelection");
		// Each pair is a key and the cell selected after it, covering wraps off the first and last
		// cells and moves between rows.
		int[][] moves = { { -4, 1 }, { -3, 0 }, { -3, 14 }, { -4, 0 }, { -4, 1 }, { -4, 2 }, { -1, 13 },
				{ -3, 12 }, { -2, 0 }, { -2, 4 }, { -1, 0 } };
		for (int i = 0; i < moves.length; i++) {
			menu.keyPressed(moves[i][0]);
			assertEquals("move " + i, moves[i][1], selected(grid));
		}
		// From cell 0, two rights and fire start level 3.
		keys(new int[] { -4, -4, -5 });
		GameCanvas game = (GameCanvas) Host.await(GameCanvas.class);
		assertEquals(3, GameCanvas.levelNo);

		game.keyPressed(-7);
		Host.await(MainCanvas.class);
		// A tap on the Play row opens the grid, and the next tap falls in level 5's cell.
		menu.pointerPressed(120, 160);
		menu.pointerPressed(9 + 10, 65 + 57 + 10);
		Host.await(GameCanvas.class);
		assertEquals(5, GameCanvas.levelNo);

		game.keyPressed(-7);
		Host.await(MainCanvas.class);
		menu.pointerPressed(120, 160);
		// -7 from the grid closes it and leaves the menu on screen 0.
		assertTrue(MainCanvas.isShowLevelSelection);
		menu.keyPressed(-7);
		assertFalse(MainCanvas.isShowLevelSelection);
		assertEquals(0, menu.screen);
	}

	@Test
	public void theGridOpensOnlyTheStoredLevels() {
		assertEquals(25, LevelSelection.getUnlockedLevel());
		// Setting a lower level keeps 25 unlocked, so the test writes "2" to the store itself and
		// restores "25" afterwards. With 2 levels open, fire on the third cell must start nothing.
		LevelSelection.setUnlockedLevel(3);
		assertEquals(25, LevelSelection.getUnlockedLevel());
		Configuration.Set(LevelSelection.levelun, "2");
		try {
			int level = GameCanvas.levelNo;
			LevelSelection grid = new LevelSelection(240, 400, 15);
			int[] toTheThirdCell = { -4, -4, -5 };
			for (int i = 0; i < toTheThirdCell.length; i++)
				grid.keyPressed(toTheThirdCell[i]);
			assertEquals(level, GameCanvas.levelNo);
		} finally {
			Configuration.Set(LevelSelection.levelun, "25");
		}
	}

	@Test
	public void helpPassesTheAdScreenAndBackReturns() {
		// Settings, then Help. Screen 5 is the ad screen, and the first paint moves on to the help
		// screen 2 because no full-screen ad is drawn.
		keys(new int[] { -2, -2, -5, -2, -5 });
		assertEquals("the ad screen", 5, menu.screen);
		Image image = painted();
		assertEquals(2, menu.screen);
		image = painted();
		boolean text = false;
		// Looks for white text in two columns of the top 300 rows.
		for (int y = 0; y < 300 && !text; y++)
			text = Host.pixel(image, 120, y) == 0xffffff || Host.pixel(image, 60, y) == 0xffffff;
		assertTrue("help text", text);
		menu.keyPressed(-7);
		assertEquals(0, menu.screen);
	}

	@Test
	public void helpTextBreaksItsRowsAtTheMarkerAndKeepsEveryWord() {
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// The "!" starts a new row and is itself dropped.
		String[] rows = ScrollableTextFieldExt.getTextRows("Collect the bones !Go on", font, 220);
		assertEquals(2, rows.length);
		assertEquals("Collect the bones", rows[0]);
		assertEquals("Go on", rows[1]);
	}

	@Test
	public void aboutOpensThePrivacyPolicyByFireOnTheSelectedButtonOrATapOnIt() throws Exception {
		// down past the last row stays on About
		keys(new int[] { -2, -2, -5, -2, -2, -2, -2, -5 });
		// One paint passes the ad screen on to About, screen 3. Fire with the button plain opens
		// nothing. After a down selects the button, fire opens the policy once, and a tap on the
		// button opens it a second time.
		painted();
		assertEquals(3, menu.screen);
		asked.clear();
		menu.keyPressed(-5);
		assertEquals("button plain", 0x5a5ac8, Host.pixel(painted(), 65, 235));
		assertTrue(asked.isEmpty());

		menu.keyPressed(-2);
		assertEquals("button selected", 0xfa9632, Host.pixel(painted(), 65, 235));
		menu.keyPressed(-5);
		assertTrue(asked(1));

		menu.pointerPressed(120, 225);
		assertTrue(asked(2));
	}

	@Test
	public void soundTogglesItsIconAndStoredChoiceWhichANewMenuReads() {
		int[] toSound = { -2, -2, -5, -2, -2 };
		for (int i = 0; i < toSound.length; i++)
			menu.keyPressed(toSound[i]);
		assertEquals(-1, menu.screen);
		assertEquals("on", 0x28c828, soundIcon());

		// Fire on Sound stores "off", greys the icon, and a new menu starts silent; a second fire
		// stores "On" and brings the sound back.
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
		// The first down highlights row 1 and the second row 2; fire on row 2 opens screen -1, as
		// a tap on that row does.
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

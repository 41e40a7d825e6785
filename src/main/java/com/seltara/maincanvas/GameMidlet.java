/*
 * Runs the app. startApp shows a new LoadingCanvas each time it is called. callMainCanvas builds
 * the menu and the game canvas on its first call only and shows the menu. callGameCanvas shows
 * that game canvas, so it needs callMainCanvas to have run first. The constructor stores the
 * instance in mobj, through which other classes and the tests reach it.
 */
package com.seltara.maincanvas;

import com.seltara.game.GameCanvas;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows the splash, then hands the display between the menu and the game canvas.
 */
public class GameMidlet extends MIDlet {

	public static GameMidlet mobj;
	/**
	 * 1 while the menu is shown, 2 while the game is.
	 */
	public static int flag;
	public static boolean isRFWP;
	public GameCanvas gameCanvas;
	private MainCanvas mainCanvas;

	public GameMidlet() {
		mobj = this;
	}

	protected void startApp() {
		Display.getDisplay(this).setCurrent(new LoadingCanvas(this, true));
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public static boolean isNokiaAsha501() {
		String platform = System.getProperty("microedition.platform");
		// Matches any platform string holding "Asha501", such as "NokiaAsha501/14.0.4"; with the
		// property unset it answers false.
		return platform != null && platform.indexOf("Asha501") != -1;
	}

	public void callMainCanvas() {
		if (mainCanvas == null) {
			mainCanvas = new MainCanvas(this);
			gameCanvas = new GameCanvas();
		}
		Display.getDisplay(this).setCurrent(mainCanvas);
	}

	public void callGameCanvas() {
		flag = 2;
		Display.getDisplay(this).setCurrent(gameCanvas);
	}

	public void midpStop() {
		destroyApp(true);
		notifyDestroyed();
	}

	public void iOpenUrl(String url) {
		try {
			platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}
}

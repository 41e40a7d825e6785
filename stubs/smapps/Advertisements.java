/*
 * Stand-in for the smapps ad SDK, an ad service that is not rebuilt here: it serves no ad. Its
 * banners take no height, drawFullScreenAdd answers false so the full-screen ad screens go on
 * through their own skip path, and the other calls change nothing on screen.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

	public static final int skipAddCode = 1;

	private static Advertisements instance;

	public static Advertisements getInstanse(MIDlet midlet, int width, int height,
			AdvertisementsListner listner, Canvas canvas, boolean isRFWP) {
		if (instance == null)
			instance = new Advertisements();
		return instance;
	}

	public static void setIsTouchSupport(boolean isTouchSupport) {
	}

	public int getTopAddHeight() {
		return 0;
	}

	public int getBottomAddHeight() {
		return 0;
	}

	public boolean drawFullScreenAdd(Graphics g) {
		return false;
	}

	public void drawAdds(Graphics g, int x, int y) {
	}

	public void selectAdds(boolean up, boolean down) {
	}

	public void keyPressed(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}

	public void setShowFullScreenAdd(boolean show) {
	}

	public void setAddSelectedColor(int color) {
	}

	public void setAdvertisementsListner(AdvertisementsListner listner) {
	}
}

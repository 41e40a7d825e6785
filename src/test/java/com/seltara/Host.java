package com.seltara;

import com.seltara.maincanvas.GameMidlet;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

/**
 * Starts the game in MicroEmulator's headless host, as host.md shows, and reads what it shows.
 */
public class Host {

	public static void start(int width, int height) {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "" + width, "" + height,
				"com.seltara.maincanvas.GameMidlet" });
	}

	public static Displayable current() {
		return Display.getDisplay(GameMidlet.mobj).getCurrent();
	}

	/**
	 * Waits until the display shows a screen of the given class.
	 */
	public static Displayable await(Class type) throws InterruptedException {
		for (int i = 0; i < 100 && !type.isInstance(current()); i++)
			Thread.sleep(50);
		if (!type.isInstance(current()))
			throw new AssertionError(type.getName() + " is not shown, " + current() + " is");
		return current();
	}

	/**
	 * Runs the action on the display's thread, between the host's paints, as keys and taps come.
	 */
	public static void serially(final Runnable action) throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(GameMidlet.mobj).callSerially(new Runnable() {
			public void run() {
				try {
					action.run();
				} finally {
					done.countDown();
				}
			}
		});
		if (!done.await(10, TimeUnit.SECONDS))
			throw new AssertionError("the display's thread did not run the action");
	}

	/**
	 * A field the object's class keeps to itself.
	 */
	public static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	public static Image screen(Displayable canvas) {
		return Image.createImage(canvas.getWidth(), canvas.getHeight());
	}

	/**
	 * Whether the host's own display comes to show the colour at x, y.
	 */
	public static boolean shows(int x, int y, int rgb) throws InterruptedException {
		Image display = (Image) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
		for (int i = 0; i < 40 && pixel(display, x, y) != rgb; i++)
			Thread.sleep(50);
		return pixel(display, x, y) == rgb;
	}

	public static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}
}

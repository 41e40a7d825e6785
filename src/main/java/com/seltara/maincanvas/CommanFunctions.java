package com.seltara.maincanvas;

import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * Helpers shared by the screens: image scaling, percentages and random values.
 */
public class CommanFunctions {

	private static Random random = new Random();

	/**
	 * Nearest-pixel scaling that keeps each pixel's alpha.
	 */
	public static Image scale(Image image, int width, int height) {
		int srcWidth = image.getWidth();
		int srcHeight = image.getHeight();
		int[] src = new int[srcWidth * srcHeight];
		image.getRGB(src, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		int[] dst = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				dst[y * width + x] = src[(y * srcHeight / height) * srcWidth + x * srcWidth / width];
			}
		}
		return Image.createRGBImage(dst, width, height, true);
	}

	public static int getPercentage(int value, double percent) {
		return (int) (value * percent / 100);
	}

	/**
	 * A random value from min to max, both included.
	 */
	public static int randam(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}
}

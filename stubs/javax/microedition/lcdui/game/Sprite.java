/*
 * Corrected stand-in for MicroEmulator 2.0.4's Sprite, compiled into the game's classes so that it
 * comes before MicroEmulator's own on the classpath. MicroEmulator's pixel test reads frame f of a
 * one-row strip from row f and throws "Specified area exceeds bounds of image" for any frame but
 * 0. Written from the game's calls and the MIDP 2.0 documentation of Sprite, with only the members
 * the game calls: frames cut row by row, the reference pixel at the frame's top-left, no
 * transform but the mirror, and the whole frame as the collision rectangle.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR = 2;

	private Image image;
	private int frameWidth, frameHeight, columns, frameCount;
	private int frame;
	private int transform = TRANS_NONE;

	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		setImage(image, frameWidth, frameHeight);
	}

	public void setImage(Image image, int frameWidth, int frameHeight) {
		int refX = getRefPixelX(), refY = getRefPixelY();
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		columns = image.getWidth() / frameWidth;
		int count = columns * (image.getHeight() / frameHeight);
		if (count < frameCount)
			frame = 0;
		frameCount = count;
		setSize(frameWidth, frameHeight);
		setRefPixelPosition(refX, refY);
	}

	public void setFrame(int frame) {
		if (frame < 0 || frame >= frameCount)
			throw new IndexOutOfBoundsException("frame " + frame);
		this.frame = frame;
	}

	/**
	 * Where the frame's top-left pixel lands on screen, seen from the sprite's corner.
	 */
	private int refOffsetX() {
		return transform == TRANS_MIRROR ? frameWidth - 1 : 0;
	}

	private int getRefPixelX() {
		return getX() + refOffsetX();
	}

	private int getRefPixelY() {
		return getY();
	}

	public void setRefPixelPosition(int x, int y) {
		setPosition(x - refOffsetX(), y);
	}

	/**
	 * The reference pixel stays where it is on screen.
	 */
	public void setTransform(int transform) {
		int refX = getRefPixelX(), refY = getRefPixelY();
		this.transform = transform;
		setRefPixelPosition(refX, refY);
	}

	public final void paint(Graphics g) {
		if (isVisible())
			g.drawRegion(image, (frame % columns) * frameWidth, (frame / columns) * frameHeight,
					frameWidth, frameHeight, transform, getX(), getY(), Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Overlapping frames; with pixelLevel, only where both show an opaque pixel.
	 */
	public final boolean collidesWith(Sprite other, boolean pixelLevel) {
		if (!isVisible() || !other.isVisible())
			return false;
		int left = Math.max(getX(), other.getX());
		int top = Math.max(getY(), other.getY());
		int right = Math.min(getX() + getWidth(), other.getX() + other.getWidth());
		int bottom = Math.min(getY() + getHeight(), other.getY() + other.getHeight());
		if (left >= right || top >= bottom)
			return false;
		if (!pixelLevel)
			return true;
		int[] mine = framePixels(), theirs = other.framePixels();
		for (int y = top; y < bottom; y++)
			for (int x = left; x < right; x++)
				if (pixelAt(mine, x, y) >>> 24 != 0 && other.pixelAt(theirs, x, y) >>> 24 != 0)
					return true;
		return false;
	}

	private int[] framePixels() {
		int[] pixels = new int[frameWidth * frameHeight];
		image.getRGB(pixels, 0, frameWidth, (frame % columns) * frameWidth,
				(frame / columns) * frameHeight, frameWidth, frameHeight);
		return pixels;
	}

	/**
	 * The frame's pixel shown at screen point x, y, with the mirror applied.
	 */
	private int pixelAt(int[] pixels, int x, int y) {
		int column = x - getX();
		if (transform == TRANS_MIRROR)
			column = frameWidth - 1 - column;
		return pixels[(y - getY()) * frameWidth + column];
	}
}

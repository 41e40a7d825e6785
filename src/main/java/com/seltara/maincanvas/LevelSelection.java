/*
 * Shows a grid of numbered level cells, keeps the highest reached level in Configuration under the
 * levelun key, and turns key or touch input into a game start. The constructor fixes the grid
 * geometry once. paint and pointerPressed walk the cells with the same row-wrapping step, so a
 * touch maps to the cell drawn at that spot. Only cells below the stored level can start a game,
 * which goes through MainCanvas.startGame and MainCanvas.isShowLevelSelection.
 */
package com.seltara.maincanvas;

import com.seltara.game.TextWriter;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelection {

	private int screenWidth, screenHeight;
	private Image bgImage, unlockedImage, lockedImage;
	private int unlockedLevel = 1;
	private Font levelFont;
	private int startX, startY;
	private int selected = 0;
	private int levelCount;
	public static String levelun = "levelun";
	private int topMargin;
	private int cellSize;
	private int divisor = 4;
	/**
	 * Layout divisor for the grid; each row actually holds columns - 1 cells, and startX is both
	 * the left margin and the gap before each cell.
	 */
	private int columns;
	private TextWriter textWriter;

	public LevelSelection(int screenWidth, int screenHeight, int levels) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		levelCount = levels;
		// Top margin is 15% of the height, so a 400-pixel screen gives 60.
		topMargin = this.screenHeight * 15 / 100;
		unlockedLevel = getUnlockedLevel();
		levelFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

		try {
			bgImage = Image.createImage("/res/game/bg.png");
			bgImage = CommanFunctions.scale(bgImage, screenWidth, screenHeight);
			unlockedImage = Image.createImage("/res/levelSelection/UnlockLevel.png");
			unlockedImage = CommanFunctions.scale(unlockedImage, screenWidth * 20 / 100, screenWidth * 20 / 100);

			lockedImage = Image.createImage("/res/levelSelection/LockedLevel.png");
			lockedImage = CommanFunctions.scale(lockedImage, screenWidth * 20 / 100, screenWidth * 20 / 100);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Integer division throughout: 12 levels give columns = 12 / 4 + 2 = 5; on a 240-wide
		// screen cellSize is 48 and startX is (240 - 48 * 4) / 5 = 9, so each row has 4 cells. 20
		// levels give columns 6, cellSize 40, startX 6 and 5 cells per row.
		if (levelCount > 16) {
			divisor = 3;
			columns = (levelCount / divisor);
		} else {
			divisor = 4;
			columns = (levelCount / divisor) + 2;
		}
		cellSize = screenWidth / columns;
		// Caps cellSize so that five rows plus the top margin fit the height; at 400 high with a
		// 60 margin, five 48-pixel rows need 300 and keep their size.
		if (screenHeight < (cellSize * 5) + topMargin) {
			cellSize = (screenHeight - topMargin) / 5;
		}
		// pointerPressed uses the unlocked image's width and height as each cell's hit box.
		unlockedImage = CommanFunctions.scale(unlockedImage, cellSize, cellSize);
		lockedImage = CommanFunctions.scale(lockedImage, cellSize, cellSize);

		startX = (screenWidth - (cellSize * (columns - 1))) / columns;
		startY = topMargin + 5;

		textWriter = new TextWriter();
	}

	/**
	 * Writes only a higher value, so the stored progress never goes down through this method.
	 */
	public static void setUnlockedLevel(int in_levelCount) {
		if (getUnlockedLevel() < in_levelCount) {
			Configuration.Set(levelun, "" + in_levelCount);
		}
	}

	/**
	 * The level stored under levelun; 1 while none is stored.
	 */
	public static int getUnlockedLevel() {
		String level = Configuration.Get(levelun);
		if (level.length() > 0)
			return Integer.parseInt(level);
		return 1;
	}


	public void paint(Graphics g) {
		g.setFont(levelFont);
		// Re-read on each paint, so keyPressed and pointerPressed act on the level as of the last
		// repaint.
		unlockedLevel = getUnlockedLevel();
		g.drawImage(bgImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		int cellY = startY;
		int cellX = startX;
		for (int i = 0; i < levelCount; i++) {
			// The highlight is filled first and the cell image is drawn over it.
			if (selected == i) {
				g.setColor(0xff33);
				g.fillRect(cellX, cellY, cellSize, cellSize);
			}
			int count = i + 1;
			if (i < unlockedLevel) {
				g.drawImage(unlockedImage, cellX, cellY, 0);
				g.setColor(0xffffff);
				// The text is anchored at its top, so the offset (image height - font height) / 2
				// centres the number vertically in the cell.
				textWriter.paint(g, 0, count + "", cellX + unlockedImage.getWidth() / 2, cellY + (unlockedImage.getHeight() - levelFont.getHeight()) / 2, TextWriter.HCENTER, TextWriter.TOP);
			} else {
				g.drawImage(lockedImage, cellX, cellY, 0);
				g.setColor(0xffffff);
			}
			cellX = cellX + cellSize + startX;
			// Wraps after every columns - 1 cells. The row step adds cellSize / columns as
			// spacing, which is 48 + 9 = 57 in the 12-level example.
			if ((i + 1) % (columns - 1) == 0) {
				cellX = startX;
				cellY = cellY + cellSize + (cellSize / columns);
			}
		}

	}

	public void keyPressed(int keyCode) {
		// -3 and -4 move one cell back or forward, wrapping between the first and last level.
		if (keyCode == -3) {
			if (selected <= 0) {
				selected = levelCount - 1;
			} else {
				selected--;
			}
		} else if (keyCode == -4) {
			if (selected >= levelCount - 1) {
				selected = 0;
			} else {
				selected++;
			}
		} else if (keyCode == -1) {
			// -1 and -2 move by one row of columns - 1 cells. -1 from the first row jumps to
			// levelCount - 2, and -2 from the last row returns to 0.
			if (selected < columns - 1) {
				selected = levelCount - 2;
			} else {
				selected -= columns - 1;
			}
		} else if (keyCode == -2) {
			if (selected >= levelCount - (columns - 1)) {
				selected = 0;
			} else {
				selected += columns - 1;
			}
		} else if (keyCode == -5) {
			// Starts the 1-based level only when the selection is below unlockedLevel, so this key
			// does nothing on locked cells.
			for (int level = 0; level < unlockedLevel; level++)
				if (selected == level) {
					MainCanvas.startGame(selected + 1);
					MainCanvas.isShowLevelSelection = false;
				}
		}
	}

	public void pointerPressed(int x, int y) {
		int cellY = startY;
		int cellX = startX;
		// Checks only unlocked cells, stepping exactly as paint does, and passes a hit to the -5
		// branch of keyPressed.
		for (int selection = 0; selection < unlockedLevel; selection++) {
			if (y > cellY && y < cellY + unlockedImage.getHeight() && x > cellX && x < cellX + unlockedImage.getWidth()) {
				selected = selection;
				keyPressed(-5);
			}
			cellX += cellSize + startX;
			if ((selection + 1) % (columns - 1) == 0) {
				cellX = startX;
				cellY += cellSize + (cellSize / columns);
			}
		}
	}

}

/*
 * Draws and drives the game's menu system on a full-screen canvas: a main menu, a submenu, help
 * and about screens, a level-selection grid and full-screen ad interstitials. The byte field
 * screen picks the view (0 main, -1 submenu, 2 help, 3 about, 5 ad), and the static
 * isShowLevelSelection overlays the grid. Taps are mapped to a menu row, stored in slectionIndex
 * and replayed as the fire key through keyPressed, so touch and keys share one path. keyPressed
 * changes state, forwards the key to the grid and the ads, then repaints, and paint reads that
 * state back. Help and about are reached through screen 5 and skipadd, and advertisementsCallBack
 * finishes the switch.
 */
package com.seltara.maincanvas;

import com.seltara.game.GameCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements Runnable,
		CommandListener,AdvertisementsListner {

	private Image[] images;

	private Image selectImage, unselectImage, soundOnImage, soundOffImage;

	/**
	 * skipadd holds the screen, 2 or 3, to open once the full-screen ad on screen 5 ends.
	 */
	public byte skipadd, screen = 0;

	private int sleepTime = 50;

	private int height, width, gap;

	private Thread thread;

	public static boolean runybal = true;
	/**
	 * While true, the level grid takes over from the main menu and submenu in both drawing and
	 * input.
	 */
	public static boolean isShowLevelSelection;

	/**
	 * Highlighted menu row, 1 to 3 from the top; 0 means no row is highlighted, since drawMenu
	 * draws selectImage only for 1, 2 and 3.
	 */
	public static int slectionIndex = 0;

	private String[] aboutRows, helpRows;

	private int helpY;

	private Advertisements ads;

	public static MainCanvas menuCanvas;

	private Image bgImage, backImage, privacyImage, privacySelImage, aboutImage,
			splashImage;

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	private LevelSelection levelSelection;

	/**
	 * run() keeps looping only while this static flag is true.
	 */
	public static boolean isTimmer;
	public static String score = "score";

	private boolean soundOn;
	private Command backCommand;

	/**
	 * Height of the top ad banner, read once in the constructor; the about screen starts 10 pixels
	 * below it so its content sits under the banner.
	 */
	private final int topAddHeight;

	/**
	 * privacySelected marks the about screen's privacy button as focused instead of the ads;
	 * selectionActive gates drawing of the row highlight.
	 */
	private boolean privacySelected=false,selectionActive;
	
	
	public MainCanvas(GameMidlet midlet) {
		menuCanvas = this;
		// Full-screen mode is set before getWidth and getHeight are read, so the stored size
		// covers the whole display.
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();

		// One percent of the height, used as extra spacing between help rows; for example, 320
		// pixels gives 3.
		gap = height / 100;
		// Where GameMidlet.isNokiaAsha501() is true, a BACK command replaces the drawn back image
		// and is handled in commandAction.
		if (GameMidlet.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			this.addCommand(backCommand);
			this.setCommandListener(this);
		}

		// Text is wrapped to width - 20, leaving about 10 pixels on each side when centered.
		aboutRows = ScrollableTextFieldExt
				.getTextRows(
						"The games have been developed by Bluefin Games only for bringing immense fun and real joy of playing best quality mobile games to the users.",
						font, width - 20);

		helpRows = ScrollableTextFieldExt
				.getTextRows(
						" 1: Tap/Press left/right/up button to move dog left/right and up",
						font, width - 20);
		int totalHeight = font.getHeight() * helpRows.length;
		// Starts the help text a quarter of the free space down; for example, height 320 with 3
		// rows of a 14-pixel font gives (320 - 42) / 4 = 69.
		this.helpY = (height - totalHeight) / 4;

		// This canvas is passed both as the ad drawing target and as the listener, so ad results
		// come back through advertisementsCallBack.
		ads = Advertisements.getInstanse(midlet, width, height,this, this, GameMidlet.isRFWP);
		ads.setAddSelectedColor(0x66CC);

		// LEVEL SELECTION

		levelSelection = new LevelSelection(width, height, 15);
		LevelSelection.setUnlockedLevel(25);
		// Sound counts as on unless the stored SOUND value equals Off, ignoring case, so any other
		// value, including an empty one, means on.
		soundOn = !Configuration.Get("SOUND").equalsIgnoreCase("Off");

		// LOAD IMAGES

		try {
			// All loads share one try, so if a resource fails, that image and every later one in
			// this block stay null and only a stack trace is printed.
			bgImage = Image.createImage("/res/game/bg.png");
			bgImage = CommanFunctions.scale(bgImage, width, height);
			splashImage = Image.createImage("/res/menu/Splash.png");
			splashImage = CommanFunctions.scale(splashImage, width, height);
			backImage = Image.createImage("/res/game/back.png");
			aboutImage = Image.createImage("/res/splash/main.png");
			aboutImage = CommanFunctions.scale(aboutImage,
					CommanFunctions.getPercentage(width, 66.0),
					CommanFunctions.getPercentage(height, 50.0));
			privacyImage = Image.createImage("/res/menu/privacyPolicy.png");
			privacySelImage = Image.createImage("/res/menu/privacyPolicy_sel.png");
			
			// Screens narrower than 240 pixels get the privacy and back images shrunk to screen
			// fractions; wider screens use the files at their own size.
			if (width < 240) {
				privacySelImage = CommanFunctions.scale(privacySelImage,
						CommanFunctions.getPercentage(width, 65.0),
						CommanFunctions.getPercentage(height, 12.0));
				privacyImage = CommanFunctions.scale(privacyImage,
						CommanFunctions.getPercentage(width, 65.0),
						CommanFunctions.getPercentage(height, 12.0));
				backImage = CommanFunctions.scale(backImage,
						CommanFunctions.getPercentage(width, 20.0),
						CommanFunctions.getPercentage(height, 12.0));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		topAddHeight = ads.getTopAddHeight();
		ads.getBottomAddHeight();

		// Six menu images M0 to M5 are loaded by index: drawMenu uses 0, 5 and 4 on the main menu
		// and 1, 2 and 3 on the submenu, and check() overwrites slot 2.
		images = new Image[6];
		initImages();

	}

	/**
	 * Loads the button images; on narrow screens every button and the highlight frame are scaled
	 * to 22% of the width by 12% of the height so the three rows fit.
	 */
	private void initImages() {
		try {
			for (int i = 0; i < images.length; i++) {
				images[i] = Image.createImage("/res/menu/M" + i + ".png");
			}

			selectImage = Image.createImage("/res/menu/select.png");
			unselectImage = Image.createImage("/res/menu/unselect.png");
			soundOnImage = Image.createImage("/res/menu/soundOn.png");
			soundOffImage = Image.createImage("/res/menu/M2.png");

			// if small
			if (width < 240) {
				selectImage = CommanFunctions.scale(selectImage,
						CommanFunctions.getPercentage(width, 22.0),
						CommanFunctions.getPercentage(height, 12.0));
				unselectImage = CommanFunctions.scale(unselectImage,
						CommanFunctions.getPercentage(width, 22.0),
						CommanFunctions.getPercentage(height, 12.0));

				for (int i = 0; i < images.length; i++) {
					images[i] = CommanFunctions.scale(images[i],
							CommanFunctions.getPercentage(width, 22.0),
							CommanFunctions.getPercentage(height, 12.0));
					soundOnImage = CommanFunctions.scale(soundOnImage,
							CommanFunctions.getPercentage(width, 22.0),
							CommanFunctions.getPercentage(height, 12.0));
					soundOffImage = CommanFunctions.scale(soundOffImage,
							CommanFunctions.getPercentage(width, 22.0),
							CommanFunctions.getPercentage(height, 12.0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Swaps slot 2 between the sound-on and sound-off images according to isIssound(); drawMenu
	 * calls this on every paint, so a toggle shows on the next repaint.
	 */
	public void check() {
		if (MainCanvas.menuCanvas.isIssound())
			images[2] = soundOnImage;
		else
			images[2] = soundOffImage;

	}

	public void paint(Graphics g) {

		System.out.println("screen=" + screen);
		System.out.println("isShowLevelSelection" + isShowLevelSelection);
		System.out.println("selindex" + slectionIndex);
		ads.setAdvertisementsListner(this);

		// Marks the menu as the active canvas: commandAction acts only while flag is 1, and
		// advertisementsCallBack hands callbacks to the game canvas while it is 2.
		GameMidlet.flag = 1;

		if (screen == 0)
			g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		else {
			g.setColor(0x808080);
			g.fillRect(0, 0, width, height);
		}
		g.setFont(font);
		g.setColor(0xffffff);

		if (isShowLevelSelection)
			levelSelection.paint(g);

		// Banner ads appear on every screen except the full-screen ad screen, where they appear
		// only if the level grid is up.
		if (screen != 5 || isShowLevelSelection) {
			ads.drawAdds(g, 0, 0);
			ads.setShowFullScreenAdd(false);
		}
		if (screen == 0 && !isShowLevelSelection) {
			try {
				drawMenu(g);
			} catch (Exception e) {

			}
		} else if (screen == -1 && !isShowLevelSelection) {
			try {
				drawMenu(g);
			} catch (Exception e) {

			}
		}
		else if (screen == 2) {

			helpScreen(g);

		} else if (screen == 3) {

			aboutScreen(g);

		} else if (screen == 5) {
			g.drawImage(bgImage, 0, 0, 0);
			ads.setShowFullScreenAdd(true);
			// If drawFullScreenAdd reports nothing to show, the callback runs at once and moves to
			// the screen stored in skipadd during this same paint.
			boolean isAdReady = ads.drawFullScreenAdd(g);
			if (!isAdReady) // no ad skip to next one
				advertisementsCallBack(Advertisements.skipAddCode);
		}
		// The back image sits in the bottom-right corner on every screen except the plain main
		// menu and the ad screen, and never where the BACK command is used; pointerPressed tests
		// the same corner.
		if (!((screen == 0 || screen == 5) && !isShowLevelSelection)
				&& !GameMidlet.isNokiaAsha501())
			g.drawImage(backImage, width, height, Graphics.BOTTOM
					| Graphics.RIGHT);
	}

	/**
	 * Lays out three rows centered on the screen, one button height h = images[0].getHeight()
	 * apart, at height/2 - h, height/2 and height/2 + h; the highlight frame is drawn over the row
	 * that matches slectionIndex.
	 */
	private void drawMenu(Graphics g) {
		check();
		g.drawImage(splashImage, width / 2, height / 2,
				Graphics.HCENTER | Graphics.VCENTER);

		if (screen == 0) {

			g.drawImage(images[0], width / 2, height / 2 - images[0].getHeight(), Graphics.HCENTER | Graphics.VCENTER);
			
			g.drawImage(images[5], width / 2, height / 2 , Graphics.HCENTER | Graphics.VCENTER);

			// The third main-menu row and its highlight are left out where isNokiaAsha501() is
			// true.
			if (!GameMidlet.isNokiaAsha501())
				g.drawImage(images[4], width / 2, height / 2 + images[0].getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);

				if (selectionActive) {

					if (slectionIndex == 1)
						g.drawImage(selectImage, width / 2, height / 2
								- images[0].getHeight(), Graphics.HCENTER
								| Graphics.VCENTER);

					if (slectionIndex == 2)
						g.drawImage(selectImage, width / 2, height / 2,
								Graphics.HCENTER | Graphics.VCENTER);

					if (slectionIndex == 3&&!GameMidlet.isNokiaAsha501())
						g.drawImage(selectImage, width / 2, height / 2
								+ images[0].getHeight(), Graphics.HCENTER
								| Graphics.VCENTER);

				}

		} else if (screen == -1) {

			g.drawImage(images[1], width / 2, height / 2
					- images[0].getHeight(), Graphics.HCENTER | Graphics.VCENTER);

			
			g.drawImage(images[2], width / 2, height / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			

			g.drawImage(images[3], width / 2, height / 2 + images[0].getHeight(),
					Graphics.HCENTER | Graphics.VCENTER);

			if (selectionActive) {

				if (slectionIndex == 1)
					g.drawImage(selectImage, width / 2, height / 2
							- images[0].getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);

				if (slectionIndex == 2)
					g.drawImage(selectImage, width / 2, height / 2,
							Graphics.HCENTER | Graphics.VCENTER);

				if (slectionIndex == 3&&!GameMidlet.isNokiaAsha501())
					g.drawImage(selectImage, width / 2, height / 2
							+ images[0].getHeight(), Graphics.HCENTER
							| Graphics.VCENTER);

			}

		}
	}


	/**
	 * levelNo is stored and stoptimer cleared before gameCanvas.setlevel() and callGameCanvas()
	 * run, so both calls see the new values.
	 */
	public static void startGame(int levelNo) {
		if (GameCanvas.stoptimer)
			GameCanvas.stoptimer = false;

		GameCanvas.levelNo = levelNo;

		GameMidlet.mobj.gameCanvas.setlevel();

		GameMidlet.mobj.callGameCanvas();

	}

	/**
	 * Draws a grey panel 66% of the width wide below the top banner, then the about image and four
	 * centered text lines spaced font height + 5 apart; when privacyImage exists, the privacy
	 * button goes directly under the about image, swapped for the selected version while
	 * privacySelected is true.
	 */
	public void aboutScreen(Graphics g) {
		g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(0x808080);
		g.fillRect(width / 2 - aboutImage.getWidth() / 2, topAddHeight + 10,
				CommanFunctions.getPercentage(width, 66.0), 
				CommanFunctions.getPercentage(
						height, 50.0)+privacyImage.getHeight());
		if (privacyImage != null) {
			g.drawImage(aboutImage, width / 2, topAddHeight + 10,
					Graphics.HCENTER | Graphics.TOP);

			g.setColor(0x000000);
			// The text block is raised by two font heights plus the button height above the
			// middle; for example, height 320, font 14 and button 40 give y = 160 - 68 = 92.
			int y = height / 2 - (font.getHeight() * 2 + privacyImage.getHeight());
			g.drawString(ConfigValue.AppNAme, width / 2, y, Graphics.HCENTER| Graphics.TOP);
			g.drawString(ConfigValue.AppVer, width / 2, y + font.getHeight()
					+ 5, Graphics.HCENTER | Graphics.TOP);
			g.drawString("Developed By", width / 2, y + 2
					* (font.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
			g.drawString(ConfigValue.VenderName, width / 2, y + 3
					* (font.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
			
			if(privacySelected)
			g.drawImage(privacySelImage, width / 2, topAddHeight + 10+aboutImage.getHeight(),
									Graphics.HCENTER | Graphics.TOP);
			else
			g.drawImage(privacyImage, width / 2, topAddHeight + 10+aboutImage.getHeight(),
					Graphics.HCENTER | Graphics.TOP);
		} else {
			g.setColor(0x000000);
			int y = height / 2 - (font.getHeight() * 2 );
			g.drawString(ConfigValue.AppNAme, width / 2, y, Graphics.HCENTER| Graphics.TOP);
			g.drawString(ConfigValue.AppVer, width / 2, y + font.getHeight()
					+ 5, Graphics.HCENTER | Graphics.TOP);
			g.drawString("Developed By", width / 2, y + 2
					* (font.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
			g.drawString(ConfigValue.VenderName, width / 2, y + 3
					* (font.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
			g.drawImage(aboutImage, width / 2, topAddHeight + 10,
					Graphics.HCENTER | Graphics.TOP);
		
		}

		ads.drawAdds(g, 0, 0);
		ads.setShowFullScreenAdd(false);
	}

	/**
	 * Each row is drawn gap pixels below y, and y then advances by gap plus the font height, so
	 * rows start at helpY + gap and are font height + gap apart.
	 */
	public void helpScreen(Graphics g) {
		int y = helpY;
		int help_x = width / 2;
		g.setColor(0xffffff);
		for (byte i = 0; i < helpRows.length; i++) {
			g.drawString(helpRows[i], help_x, y + gap, Graphics.HCENTER
					| Graphics.TOP);
			y = y + gap + font.getHeight();
		}
		g.drawString("", help_x, y, Graphics.HCENTER | Graphics.TOP);

	}

	/**
	 * Stores the value as text under the key held in the static score field.
	 */
	public static void setHighScore(int level) {

		Configuration.Set(score, "" + level);
	}

	/**
	 * Returns 0 when nothing is stored; a stored value that is not an integer makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public static int getHightScore() {
		int level = 0;
		String hightScore = Configuration.Get(score);
		if (hightScore.length() > 0)
			level = Integer.parseInt(hightScore);

		return level;
	}

	@Override
	protected void showNotify () {
		// A new thread runs run() each time the canvas becomes visible; its loop ends only when
		// isTimmer is false.
		thread = new Thread(this);
		thread.start();
	}

	@Override
	protected void hideNotify() {
		thread = null;
	}

	public void run() {
		System.out.print("run");
		while (isTimmer) {

			runybal = true;
			long startTime = System.currentTimeMillis();
			// startTime is read just before this, so the elapsed time is about 0 and each pass
			// sleeps roughly the 50 ms sleepTime field; Math.max keeps the value non-negative.
			long sleepTime = this.sleepTime
					- (System.currentTimeMillis() - startTime);
			sleepTime = Math.max(sleepTime, 0);
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}

		}
	}

	/**
	 * Maps a tap to a menu row, sets slectionIndex and replays it as the fire key. Row bands are
	 * one button height tall and centered on each row: with height 320 and h 40 they are 100-140,
	 * 140-180 and 180-220.
	 */
	@Override
	protected void pointerPressed(int x, int y) {

		if (screen == 0 && !isShowLevelSelection) {

			// The x band reaches h pixels left of the button; for example, width 240 and a 120x40
			// button give 20 < x < 180.
			if (x > width / 2 - images[0].getWidth() / 2 - images[0].getHeight()
					&& x < width / 2 + images[0].getWidth() / 2) {

				if (y > height / 2 - images[0].getHeight() - images[0].getHeight() / 2
						&& y < height / 2 - images[0].getHeight() / 2) {
					slectionIndex = 1;
					selectionActive=true;
					keyPressed(-5);
					System.out.println("play screen selected");

				} else if (y > height / 2 - images[0].getHeight() / 2
						&& y < height / 2 + images[0].getHeight() / 2) {
					slectionIndex = 2;
					selectionActive=true;
					keyPressed(-5);
					System.out.println("setting screen selected");

				} else if (y > height / 2 + images[0].getHeight() / 2
						&& y < height / 2 + images[0].getHeight() / 2
								+ images[0].getHeight()) {
					
					if(!GameMidlet.isNokiaAsha501())
					{
					slectionIndex = 3;
					selectionActive=true;
					keyPressed(-5);
					}
					System.out.println("exit screen selected");
				}

			}
			// Every main-menu tap returns here, so it never reaches the grid, the ads or the
			// repaint below, apart from the repaint that keyPressed does.
			return;
		}

		else if (screen == -1 && !isShowLevelSelection) {
			if (x > width / 2 - images[0].getWidth() / 2 - images[0].getHeight()
					&& x < width / 2 + images[0].getWidth() / 2) {
				
					if (y > height / 2 - images[0].getHeight() - images[0].getHeight() / 2
							&& y < height / 2 - images[0].getHeight() / 2) {
						slectionIndex = 1;
						selectionActive=true;
						keyPressed(-5);
						System.out.println("help screen selected");

					} else if (y > height / 2 - images[0].getHeight() / 2
							&& y < height / 2 + images[0].getHeight() / 2) {

						slectionIndex = 2;
						selectionActive=true;
						keyPressed(-5);
						System.out.println("setting screen selected");

					} else if (y > height / 2 + images[0].getHeight() / 2
							&& y < height / 2 + images[0].getHeight() / 2
									+ images[0].getHeight()) {
						slectionIndex = 3;
						selectionActive=true;
						keyPressed(-5);
						System.out.println("exit screen selected");
					}
					
					// Submenu taps inside the button column stop here; taps outside it are only
					// checked against the bottom-right back corner.
					return;
			}
				else if (x < width
						&& x > (width - backImage.getWidth())
						&& y < height
						&& y > (height - backImage.getHeight())) {
					keyPressed(-7);
					return;
	
				}
		
		} else if ((screen != 0 || isShowLevelSelection)
				&& (x > (width - backImage.getWidth()) && y > (height - backImage
						.getHeight())) && !GameMidlet.isNokiaAsha501()) {
			// A tap in the back-image corner on any other screen, or over the level grid, acts as
			// the back key; the submenu never reaches this branch because it checks the corner
			// itself.
			keyPressed(-7);
			return;
		}

		
		//FOR PRIVACY
		if (screen == 3 && x > width / 2 - privacyImage.getWidth() / 2
				&& x < width / 2 + privacyImage.getWidth() / 2
				&& y > topAddHeight + 10 + aboutImage.getHeight()
				&& y < topAddHeight + 10 + aboutImage.getHeight() + privacyImage.getHeight()) {
			// Tapping the privacy button, which sits just below the about image, opens the policy
			// URL.
			GameMidlet.mobj.iOpenUrl(Constants.privacy_Policy_URL);
		}		
		

		// Taps not consumed above also go to the level grid and the ads, which decide for
		// themselves whether they were hit.
		if (isShowLevelSelection) {
			levelSelection.pointerPressed(x, y);
		}
		ads.pointerPressed(x, y);

		repaint();

	}

	/**
	 * Updates state for the key, then forwards it to the level grid if shown and to the ads, and
	 * repaints; fire on the first main-menu row is the only case that returns before that.
	 */
	public void keyPressed(int keyCode) {

		switch (keyCode) {
		case -1: // up

			if (screen == 0 && !isShowLevelSelection) {

				// Up stops at 0, the no-highlight value; down stops at 3.
				if (slectionIndex > 0)
					slectionIndex--;
				else
					slectionIndex = 0;
				selectionActive=true;
				
			}
			// This is a separate if, so on the main menu the screen == 0 case of the else-if below
			// also runs, and the up key moves the ad selection as well.
			if (screen == -1 && !isShowLevelSelection) {
				if (slectionIndex > 0)
					slectionIndex--;
				else
					slectionIndex = 0;
			}

			else if (screen == 1 || screen == 2 || (screen == 0)
					|| isShowLevelSelection) {
				ads.selectAdds(true, false);
			}
			
			else if (screen == 3) {

				// On the about screen, up and down toggle focus between the privacy button and the
				// ads; selectAdds(false, false) takes focus off the ads while the button has it.
				if(privacySelected)//select ad
				{	
				privacySelected=false;
				ads.selectAdds(true, false);
				}else//else unselct ad
				{
					privacySelected=true;
					ads.selectAdds(false, false);	
				}
			}
			break;
		case -2: // down

			if (screen == 0 && !isShowLevelSelection) {

				if (slectionIndex < 3)
					slectionIndex++;
				else
					slectionIndex = 3;
				
				selectionActive=true;

			}
			if (screen == -1 && !isShowLevelSelection) {

				if (slectionIndex < 3)
					slectionIndex++;
			}

			else if (screen == 1 || screen == 2 || (screen == 0)
					|| isShowLevelSelection) {
				ads.selectAdds(false, true);
			}
			else if(screen == 3) {
				if(privacySelected)//select ad
				{	
				privacySelected=false;
				// With touch support, the down key leaves the ads unselected when focus leaves the
				// privacy button.
				if(!LoadingCanvas.isTouchSupport)
				ads.selectAdds(false, true);
				}else//else unselct ad
				{
					privacySelected=true;
					ads.selectAdds(false, false);	
				}
			}
			break;

		case -5: // fire

			if (screen == 0) {
				//level selection
				if (slectionIndex == 1 && !isShowLevelSelection) {

							isShowLevelSelection = true;
							// Repaints to show the grid, then returns before level selection and
							// ads get this same fire key.
							repaint();
							return;
				}

				//exit
				else if (slectionIndex == 3)
				{
						GameMidlet.mobj.midpStop();

				}else if (slectionIndex == 2) {
					// Settings opens the submenu with no row highlighted.
					screen = -1;
					slectionIndex = 0;
				}

			}else if (screen == -1) {
				if (slectionIndex == 1) {
					// Help and about first go to the full-screen ad screen; skipadd records which
					// one advertisementsCallBack should open afterwards.
					screen = 5;
					skipadd = 2;
				}else if (slectionIndex == 2) {
					// Cycles the stored SOUND value, ignoring case: unset becomes off, Off becomes
					// On, and On becomes Off; soundOn is then read again so check() shows the new
					// icon.
					String sound = Configuration.Get("SOUND");
					if (sound.length() == 0) {

						Configuration.Set("SOUND", "off");
					} else if (sound.equalsIgnoreCase(
							"Off")) {
						Configuration.Set("SOUND", "On");
					} else if (sound.equalsIgnoreCase(
							"On")) {
						Configuration.Set("SOUND", "Off");
					}

					if (Configuration.Get("SOUND").equalsIgnoreCase("Off"))
						soundOn = false;
					else
						soundOn = true;
				}
				else if (slectionIndex == 3) {
					screen = 5;
					skipadd = 3;
				}
			}
			//FOR PRIVACY
			else if (screen == 3) {
				// Fire opens the privacy policy only when the privacy button, not the ads, has
				// focus.
				if(privacySelected)
				GameMidlet.mobj.iOpenUrl(Constants.privacy_Policy_URL);
			
			}

			break;

		case -7: // back
			// On the main menu, back only closes the level grid, and does nothing where the BACK
			// command is used; on any other screen it returns to the main menu and closes the
			// grid.
			if (screen == 0 ) {

				if (isShowLevelSelection && !GameMidlet.isNokiaAsha501()) {

					screen = 0;
					isShowLevelSelection = false;

				}

			} else {
				screen = 0;
				isShowLevelSelection = false;
			}
			break;
		}
		if (isShowLevelSelection)
			levelSelection.keyPressed(keyCode);
		ads.keyPressed(keyCode);

		repaint();
	}

	
	public void advertisementsCallBack(int skipAddCode) {
		
		// While flag is 2, ad callbacks go to GameMidlet.mobj.gameCanvas instead of driving menu
		// screens.
		if (GameMidlet.flag == 2) {
			
			GameMidlet.mobj.gameCanvas.advertisementsCallBack(skipAddCode);
			return;

		}
		
		// When the ad ends or is skipped, skipadd picks the destination: 2 opens help and 3 opens
		// about; any other value leaves screen unchanged.
		if (skipadd == 2) {
			screen = 2;
		} else if (skipadd == 3) {
			screen = 3;
		}

		repaint();
	}

	public void doRepaint() {
		repaint();
	}

	public boolean isIssound() {
		return soundOn;
	}

	public void commandAction(Command command, Displayable displayable) {

		// The BACK command acts only while the menu is active (flag 1): on the main menu it exits
		// the midlet, and elsewhere it behaves like the back key.
		if (command == backCommand && GameMidlet.flag == 1) {
			if (screen == 0) {
				GameMidlet.mobj.midpStop();
			} else
				keyPressed(-7);
		}

	}
}

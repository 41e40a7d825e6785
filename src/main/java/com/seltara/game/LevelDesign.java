/*
 * Runs one level of a side-scrolling dog game: it loads the dog, point, life-down and home images,
 * then preSetValue picks wall, bone and hurdle counts from GameCanvas.levelNo and lays them out
 * through genrateWall and then genrateBone. Each tick, move updates the dog's walk, jump arc, bone
 * pickup and world scrolling, and paint draws everything and then tests collisions against walls,
 * home and hurdles. The flags paint sets (blocked, onWall, groundY, jumpStep, wallLanding) steer
 * the next move call, so the two methods act as one loop split across calls. State is shared with
 * GameCanvas through statics such as levelNo, MAXBONE, MAXLIFE and DOGINHOME, and through its
 * score, bgOffsetX and soundState fields.
 */
package com.seltara.game;

import com.seltara.maincanvas.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Holds the state of the level on screen; one instance is reused, with preSetValue rebuilding its
 * arrays for each level.
 */
public class LevelDesign {

	private int screenWidth;
	private int screenHeight;
	private int levelNo;
	private Image dogImage;
	private Image pointImage;
	private Image homeImage;
	private Image lifeDownImage;
	/**
	 * The dog image is a strip of 7 equal frames, so each frame is a seventh of the strip's width.
	 */
	private Sprite dogSprite;
	private Sprite homeSprite;
	private int dogX;// dogx
	private int dogY;// dogy
	private int dogHeight;// dogheight
	private int dogWidth;// dog width
	private int dogFrame;// dogframe
	private Wall walls[];// wall
	private Bone bones[];// bones
	/**
	 * Fixed size of the hurdles array; hurdles are stored at the index of the wall they stand on,
	 * and the layouts use indices 0 to 5.
	 */
	private int maxHurdle = 10;
	private GameCanvas gameCanvas;
	private int wallCount;// no. wall
	private int boneCount;// no. bones
	private int hurdleCount;// no. hurdle
	/**
	 * True while move shifts the world instead of the dog; it freezes the dog's own x movement.
	 */
	private boolean isScrolling;
	private boolean wallToggle;
	private boolean boneCollected[];
	private boolean showLifeDown;
	/**
	 * 0 means idle, 1 right and 2 left; keyPressed sets it and keyReleased clears it.
	 */
	private int direction;
	private int homeX;
	private int dogSpeed = 5;
	/**
	 * Starts true, so the first right press only turns the dog to face right and does not move it.
	 */
	private boolean facingLeft = true;
	private boolean isJumping;
	private boolean onWall;
	private boolean movingRight;
	/**
	 * Set by paint when the dog presses into the side of a wall in its walking direction; move
	 * then stops horizontal walking and scrolling.
	 */
	private boolean blocked;
	/**
	 * The y at which a fall stops: a wall top minus dogHeight while standing on a wall, otherwise
	 * baseGroundY.
	 */
	private int groundY;
	private int baseGroundY;
	/**
	 * Sized by boneCount but filled only at wall indices, with each wall's position at creation;
	 * genrateBone reads them by boneWallIndex, so scrolling does not affect them.
	 */
	private int wallXs[];
	private int wallYs[];
	/**
	 * Counts paint calls while the life-down banner is shown.
	 */
	private int lifeDownTimer;
	private int scrollMinX;
	private int dogMaxX;
	private LevelManager levelManager;
	private Hurdle hurdles[];
	/**
	 * 0 when the next bone is the first of a pair, 1 for the second; every genrateBone iteration
	 * toggles it and boneCount is even, so a full pass ends with the value it started with.
	 */
	private int bonePair;
	private int boneWallIndex;
	/**
	 * Stops a wall landing from being applied again on the frames after it; move clears it once a
	 * new jump has risen past step 4.
	 */
	private boolean wallLanding;
	private boolean hasTurned;
	private int frameCounter;
	/**
	 * Jump phase: steps 1 to 7 rise, step 8 holds, steps above 8 fall; paint forces 9 or 15 to
	 * start a fall and 0 on landing.
	 */
	private int jumpStep;
	private int scrollSpeed = 3;
	public static int fixbase;// ground line

	/**
	 * Sets up images and sprites once; the level content itself comes from preSetValue.
	 */
	public LevelDesign(GameCanvas gameCanvas) {
		try {
			this.gameCanvas = gameCanvas;
			screenHeight = GameCanvas.SH;
			screenWidth = GameCanvas.SW;
			levelNo = GameCanvas.levelNo;
			levelManager = new LevelManager(gameCanvas);
			dogImage = Image.createImage("/res/game/dog.png");
			pointImage = Image.createImage("/res/game/point.png");
			lifeDownImage = Image.createImage("/res/game/lifedown.png");
			homeImage = Image.createImage("/res/game/home.png");
			// On narrow screens the images are scaled to fractions of the screen; for example a
			// 176x208 screen gives dog frames 29 px wide (176*17/100), a 203 px strip, and 20 px
			// high.
			if(screenWidth<240){
				lifeDownImage = CommanFunctions.scale(lifeDownImage, (screenWidth*64/100), (screenHeight*11/100));
				dogImage = CommanFunctions.scale(dogImage, (screenWidth*17/100)*7, screenHeight*10/100);
			}
			dogSprite = new Sprite(dogImage, dogImage.getWidth() / 7, dogImage.getHeight());
			homeSprite = new Sprite(homeImage, homeImage.getWidth(), homeImage.getHeight());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// Measured after any scaling, so the dog's ground line in preSetValue matches the drawn
		// frame.
		dogWidth = dogImage.getWidth() / 7;
		dogHeight = dogImage.getHeight();
		preSetValue();

	}

	/**
	 * Resets the dog to the bottom-left corner and rebuilds the walls, bones and hurdles for
	 * GameCanvas.levelNo; boneCount is always twice wallCount, for example 6 walls and 12 bones at
	 * level 9.
	 */
	public void preSetValue() {
		levelNo = GameCanvas.levelNo;
		direction = 0;
		dogX = 0;
		// dogY is the top of the sprite, so this puts the dog's feet on the bottom edge of the
		// screen.
		dogY = screenHeight - dogHeight;
		groundY = screenHeight - dogHeight;
		baseGroundY = groundY;
		fixbase = screenHeight;
		blocked = false;
		boneWallIndex = 0;
		wallToggle = false;
		showLifeDown = false;
		if (levelNo == 1) {
			wallCount = 1;
			boneCount = wallCount << 1;
		} else if (levelNo == 2) {
			wallCount = 2;
			boneCount = wallCount << 1;
		} else if (levelNo == 3) {
			wallCount = 3;
			boneCount = wallCount << 1;
		} else if (levelNo == 4) {
			wallCount = 4;
			boneCount = wallCount << 1;
		} else if (levelNo == 5) {
			wallCount = 4;
			boneCount = wallCount << 1;
			hurdleCount = 2;
		} else if (levelNo == 6) {
			wallCount = 4;
			boneCount = wallCount << 1;
			hurdleCount = 2;
		} else if (levelNo == 7) {
			wallCount = 4;
			boneCount = wallCount << 1;
			hurdleCount = 3;
		} else if (levelNo == 8) {
			wallCount = 6;
			boneCount = wallCount << 1;
			hurdleCount = 2;
		} else if (levelNo == 9) {
			wallCount = 6;
			boneCount = wallCount << 1;
			hurdleCount = 4;
		} else if (levelNo == 10) {
			wallCount = 7;
			boneCount = wallCount << 1;
			hurdleCount = 4;
		} else if (levelNo == 11) {
			wallCount = 8;
			boneCount = wallCount << 1;
			hurdleCount = 6;
		} else if (levelNo == 12) {
			wallCount = 10;
			boneCount = wallCount << 1;
			hurdleCount = 6;
		} else if (levelNo == 13) {
			wallCount = 8;
			boneCount = wallCount << 1;
			hurdleCount = 5;
		} else if (levelNo == 14) {
			wallCount = 8;
			boneCount = wallCount << 1;
			hurdleCount = 6;
		} else if (levelNo == 15) {
			wallCount = 9;
			boneCount = wallCount << 1;
			hurdleCount = 6;
		}

		else if (levelNo > 15) {
			wallCount = 7;
			boneCount = wallCount << 1;
			hurdleCount = 6;
		}
		// Hurdles sit at the index of the wall they stand on, so hurdleCount is one past the last
		// slot a level fills. It is not assigned for levels 1 to 4 and keeps its earlier value. The
		// fresh hurdles array holds only nulls there, and every loop skips nulls.
		walls = new Wall[wallCount];
		bones = new Bone[boneCount];
		wallXs = new int[boneCount];
		wallYs = new int[boneCount];
		hurdles = new Hurdle[maxHurdle];
		boneCollected = new boolean[boneCount];
		// The bone counter starts at the level's total, and move lowers it by one for each bone
		// picked up.
		GameCanvas.MAXBONE = boneCount;
		// Walls must be built first, because genrateBone reads their positions from wallXs and
		// wallYs.
		genrateWall();
		genrateBone();
	}

	/**
	 * Gives each wall two bones: bones 2k and 2k+1 use wall k, since boneWallIndex rises once per
	 * pair; with 2 walls, bones 0 and 1 sit at wall 0 and bones 2 and 3 at wall 1.
	 */
	public void genrateBone() {
		// bones come in pairs: the first sits on a wall, the second a little to its right
		for (int i = 0; i < boneCount; i++) {
			// Slots that already hold a bone or are marked collected are not rebuilt.
			if (bones[i] == null && !boneCollected[i]) {
				bones[i] = new Bone();
				if (bonePair == 0) {
					bones[i].x = wallXs[boneWallIndex];
					// The first bone takes the wall's x, and its y comes from
					// CommanFunctions.randam with the wall top minus Wall.WW and minus Bone.BH as
					// bounds.
					bones[i].y = CommanFunctions.randam(wallYs[boneWallIndex]-Wall.WW, wallYs[boneWallIndex]-Bone.BH);
					bonePair = 1;
				} else if (bonePair == 1) {
					// The second bone is offset by 70 percent of a wall width; for example WW 40
					// gives 28 px.
					int wallgap = ((Wall.WW * 70) / 100);
					bones[i].y = CommanFunctions.randam(wallYs[boneWallIndex]-Wall.WW, wallYs[boneWallIndex]-Bone.BH);
					boneWallIndex++;
					// If the first bone of the pair is absent, x is left as Bone sets it.
					if (bones[i - 1] != null)
						bones[i].x = bones[i - 1].x + wallgap;
					bonePair = 0;
				}
			} else {
				// A skipped slot still advances the pair and wall index, so later bones stay
				// matched to their own wall.
				if (bonePair == 0) {
					boneWallIndex++;
					bonePair = 1;
				} else {
					bonePair = 0;
				}
			}
		}
	}

	/**
	 * Places every empty wall slot using the level's layout, with heights in multiples of Wall.WH
	 * above the screen bottom and horizontal steps of Wall.WW, often plus a dogWidth gap; hurdles
	 * are centred on a wall top at x + (WW - HW) / 2 and y - HH, so WW 40 and HW 20 give a 10 px
	 * offset.
	 */
	public void genrateWall() {
		for (int i = 0; i < wallCount; i++) {
			if (walls[i] == null) {
				walls[i] = new Wall(0);
				if (levelNo == 1) {
					if (i == 0) {
						walls[i].x = (screenWidth - Wall.WW) / 2;
						walls[i].y = screenHeight - Wall.WH;
					}
				} else if (levelNo == 2) {
					if (i == 0) {
						walls[i].x = dogWidth ;

						walls[i].y = screenHeight - Wall.WH;
					} else {
						walls[i].x =  walls[i - 1].x+Wall.WW +dogWidth   ;
						walls[i].y = screenHeight - (Wall.WH << 1);
					}
				} else if (levelNo == 3) {
					if (i == 0) {
						walls[i].x = dogWidth ;
						walls[i].y = screenHeight - (Wall.WH );

					} else if (i == 1) {
						walls[i].x = (screenWidth - Wall.WW) / 2;
						walls[i].y = walls[i - 1].y - (Wall.WH << 1);

					} else {
						walls[i].x = walls[i - 1].x+Wall.WW +dogWidth   ;
						walls[i].y = screenHeight - (Wall.WH << 1);
					}
				} else if (levelNo == 4) {
					if (i == 0) {
						walls[i].x = dogWidth ;
						walls[i].y = screenHeight - (Wall.WH );
					} else if (i == 1) {
						walls[i].x = dogWidth;
						walls[i].y = screenHeight - (Wall.WH << 2);
					} else {
						walls[i].x = walls[i - 1].x +dogWidth+ Wall.WW ;
						if(i==2)
						walls[i].y = screenHeight -(Wall.WH * 3);
						else
						walls[i].y = screenHeight -(Wall.WH * 1);
					}
				} else if (levelNo == 5) {
					if (i == 0) {
						walls[i].x = 0;
						walls[i].y = screenHeight - (Wall.WH * 3);
						hurdles[i] = new Hurdle(1);
						hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
						hurdles[i].y = walls[i].y - Hurdle.HH;

					} else if (i == 1||i == 2) {
						walls[i].x = (screenWidth - Wall.WW) / 2;
						// Walls 1 and 2 share one x, and i*i gives heights of 1 and 4 wall heights
						// above the bottom.
						walls[i].y = screenHeight - (Wall.WH * (i*i));
					} else {
						walls[i].x = walls[i - 1].x+dogWidth +Wall.WW;
						walls[i].y = screenHeight - (Wall.WH * (i));
					
						// Only wall 3 reaches this branch at level 5, which puts hurdle 1 on wall
						// 1.
						hurdles[1] = new Hurdle(2);
						hurdles[1].x = walls[1].x
								+ ((Wall.WW - Hurdle.HW) / 2);
						hurdles[1].y = walls[1].y - Hurdle.HH;
					}
				} else if (levelNo == 6) {
					if (i == 0) {
						walls[i].x = dogWidth;
						walls[i].y = screenHeight -Wall.WH;
						hurdles[i] = new Hurdle(1);
						hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
						hurdles[i].y = walls[i].y - Hurdle.HH;

					} else if (i == 1||i == 2) {
						walls[i].x = walls[i - 1].x + Wall.WW;
						walls[i].y = walls[i - 1].y - Wall.WH;
					} else {
						walls[i].x = walls[i - 1].x+Wall.WW ;
						walls[i].y = walls[i - 1].y + Wall.WH;
					
						hurdles[1] = new Hurdle(2);
						hurdles[1].x = walls[1].x
								+ ((Wall.WW - Hurdle.HW) / 2);
						hurdles[1].y = walls[1].y - Hurdle.HH;
					}
				} else if (levelNo == 7) {
					if (i == 0) {
						walls[i].x = dogWidth ;
						walls[i].y = screenHeight -Wall.WH;
						hurdles[i] = new Hurdle(1);
						hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
						hurdles[i].y = walls[i].y - Hurdle.HH;

					} else if (!wallToggle) {
						walls[i].x = walls[i - 1].x + Wall.WW ;
						walls[i].y = walls[i - 1].y - Wall.WH;
						if (hurdles[1] == null) {
							hurdles[1] = new Hurdle(2);
							hurdles[1].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
							hurdles[1].y = walls[i].y - Hurdle.HH;
						}
						wallToggle = true;
					} else {

						walls[i].x = walls[i - 1].x + Wall.WW;
						walls[i].y = walls[i - 1].y + Wall.WH;
						wallToggle = false;
						if (hurdles[2] == null) {
							hurdles[2] = new Hurdle(3);
							hurdles[2].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
							hurdles[2].y = walls[i].y - Hurdle.HH;
						}
					}
				} else if (levelNo == 8) {
					if (i == 0) {
						walls[i].x = dogWidth ;
						walls[i].y = screenHeight -Wall.WH;
						hurdles[i] = new Hurdle(1);
						hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
						hurdles[i].y = walls[i].y - Hurdle.HH;

					} else if (!wallToggle) {
						walls[i].x = walls[i - 1].x;
						walls[i].y = walls[i - 1].y - (Wall.WH * 3);
						wallToggle = true;
						if (i < 3) {
							hurdles[i] = new Hurdle(3);
							hurdles[i].x = walls[i].x
									+ ((Wall.WW - Hurdle.HW) / 2);
							hurdles[i].y = walls[i].y - Hurdle.HH;
						}
					} else {
						walls[i].x = walls[i - 1].x + Wall.WW +dogWidth   ;
						walls[i].y = walls[i - 1].y + (Wall.WH * 3);
						wallToggle = false;
					}
				} else if (levelNo == 9) {
					if (i == 0) {
						walls[i].x = dogWidth ;
						walls[i].y = screenHeight -Wall.WH;
						hurdles[i] = new Hurdle(1);
						hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
						hurdles[i].y = walls[i].y - Hurdle.HH;
					} else if (i > 0 && i < 4) {
						walls[i].x = walls[i - 1].x + Wall.WW +dogWidth   ;
						// Heights rise by two wall heights per wall: 2, 4 and 6 wall heights for
						// walls 1 to 3.
						walls[i].y = screenHeight -(Wall.WH *(i<<1));
						hurdles[i] = new Hurdle(i);
						hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
						hurdles[i].y = walls[i].y - Hurdle.HH;
					} else if (i == 4) {
						walls[i].x = walls[i - 1].x + Wall.WW + dogWidth  ;
						walls[i].y = screenHeight -Wall.WH;
					} else {
						walls[i].x = walls[i - 1].x + Wall.WW +dogWidth   ;
						walls[i].y = screenHeight - (Wall.WH << 1);
					}
				} else if (levelNo == 10) {
					if (i == 0) {
						walls[i].x = dogWidth;
						walls[i].y = screenHeight - (Wall.WH << 1);
						hurdles[i] = new Hurdle(i);
						hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
						hurdles[i].y = walls[i].y - Hurdle.HH;
					} else if (i > 0 && i < 4) {
						walls[i].x = walls[i - 1].x+dogWidth + Wall.WW  ;
						walls[i].y = screenHeight - (Wall.WH << 2);
						hurdles[i] = new Hurdle(i);
						hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
						hurdles[i].y = walls[i].y - Hurdle.HH;
					} else if (i == 4) {
						// Wall 4 sits beside wall 0 and above the low row, and walls 5 and 6 go at
						// the bottom, wall 6 two wall widths right of wall 5.
						walls[i].x = walls[0].x+dogWidth + Wall.WW ;
						walls[i].y = screenHeight -(Wall.WH *3);
					} else if (i == 5) {
						walls[i].x = (screenWidth - Wall.WW) / 2;
						walls[i].y = screenHeight - Wall.WH;
					} else if (i == 6) {
						walls[i].x = walls[i - 1].x + (Wall.WW << 1);
						walls[i].y = screenHeight - Wall.WH;
					}

				} else if (levelNo == 11) {
					if (i == 0) {
						walls[i].x = dogWidth ;
						walls[i].y = screenHeight -Wall.WH;
					} else if (i == 1) {
						walls[i].x = walls[i - 1].x+dogWidth + Wall.WW  ;
						walls[i].y = screenHeight - (Wall.WH *3);
					} else {
						// From wall 2 on, walls sit edge to edge at three wall heights, forming
						// one raised run; hurdles go on walls 2 to 5.
						walls[i].x = walls[i - 1].x + Wall.WW  ;
						walls[i].y = screenHeight -(Wall.WH *3);
						if (i < 6) {
							hurdles[i] = new Hurdle(i);
							hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
							hurdles[i].y = walls[i].y - Hurdle.HH;
						}
					}
				} else if (levelNo == 12) {
					if (i == 0) {
						walls[i].x = dogWidth ;
						walls[i].y = screenHeight -Wall.WH;
						hurdles[i] = new Hurdle(i);
						hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
						hurdles[i].y = walls[i].y - Hurdle.HH;
					} else if (i > 0 && i < 8) {
						// Walls 1 to 7 sit edge to edge on the bottom row; walls 8 and 9 are
						// raised to four wall heights above it.
						walls[i].x = walls[i - 1].x   + Wall.WW ;
						walls[i].y = screenHeight -Wall.WH;
						if (i < 6) {
							hurdles[i] = new Hurdle(i);
							hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
							hurdles[i].y = walls[i].y - Hurdle.HH;
						}

					} else if (i == 8) {
						walls[i].x = walls[0].x + Wall.WW;
						walls[i].y = screenHeight - (Wall.WH << 2);
					} else if (i == 9) {
						walls[i].x = walls[i - 1].x + (Wall.WW << 1);
						walls[i].y = screenHeight - (Wall.WH << 2);
					}
				} else if (levelNo == 13) {
					if (i == 0) {
						walls[i].x = dogWidth ;
						walls[i].y = screenHeight -Wall.WH;
						hurdles[i] = new Hurdle(i);
						hurdles[i].x = walls[i].x  + ((Wall.WW - Hurdle.HW) / 2);
						hurdles[i].y = walls[i].y - Hurdle.HH;
					} else if (i > 0 && i < 5) {
						walls[i].x = walls[i - 1].x + dogWidth + Wall.WW  ;
						walls[i].y = screenHeight -Wall.WH;
						hurdles[i] = new Hurdle(i);
						hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
						hurdles[i].y = walls[i].y - Hurdle.HH;
					} else if (i == 5) {
						walls[i].x = walls[0].x + dogWidth + Wall.WW  ;
						walls[i].y = screenHeight - (Wall.WH << 2);
					} else {
						walls[i].x = walls[i - 1].x + dogWidth + Wall.WW  ;
						walls[i].y = screenHeight - (Wall.WH << 1);
					}
				} else if (levelNo == 14) {
					if (i == 0) {
						walls[i].x = dogWidth ;
						walls[i].y = screenHeight - Wall.WH;
					} else if (i > 0 && i < 6) {
						walls[i].x = walls[i - 1].x+  Wall.WW  ;
						walls[i].y = screenHeight -Wall.WH;
						hurdles[i] = new Hurdle(i);
						hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
						hurdles[i].y = walls[i].y - Hurdle.HH;
					} else if (i == 6) {
						walls[i].x = walls[0].x +  Wall.WW  ;
						walls[i].y = screenHeight -(Wall.WH *3);
					} else {
						walls[i].x = walls[i - 1].x +  Wall.WW  ;
						walls[i].y = screenHeight -(Wall.WH *3);
					}
				} else if (levelNo == 15) {
					if (i == 0) {
						walls[i].x = dogWidth ;
						walls[i].y = screenHeight - (Wall.WH);
					} else if (i == 1) {
						walls[i].x = walls[i - 1].x ;
						walls[i].y = screenHeight -(Wall.WH *3);
					} else if (i > 1 && i < 8) {
						walls[i].x = walls[i - 1].x + Wall.WW ;
						walls[i].y = screenHeight -(Wall.WH *3);
						if (i < 6) {
							hurdles[i] = new Hurdle(i);
							hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
							hurdles[i].y = walls[i].y - Hurdle.HH;
						}
					} else if (i == 8) {
						walls[i].x = walls[i - 1].x ;
						walls[i].y = screenHeight - Wall.WH;
					}
				} 
				else if (levelNo > 15) {
					if (i == 0) {
						walls[i].x = dogWidth ;
						walls[i].y = screenHeight - (Wall.WH);
					} else if (i == 1) {
						walls[i].x = walls[i - 1].x ;
						walls[i].y = screenHeight -(Wall.WH *3);
					} else if (i > 1 && i < 8) {
						walls[i].x = walls[i - 1].x + Wall.WW ;
						walls[i].y = screenHeight -(Wall.WH *3);
						if (i < 6) {
							hurdles[i] = new Hurdle(i);
							hurdles[i].x = walls[i].x + ((Wall.WW - Hurdle.HW) / 2);
							hurdles[i].y = walls[i].y - Hurdle.HH;
						}
					} else if (i == 8) {
						walls[i].x = walls[i - 1].x ;
						walls[i].y = screenHeight - Wall.WH;
					}
				} 

				// Keeps the wall's position at creation for genrateBone.
				wallXs[i] = walls[i].x;
				wallYs[i] = walls[i].y;
				// the home is placed just past the last wall
				homeX = walls[i].x +  Wall.WW + Wall.WW / 2;
				dogMaxX = screenWidth << 1;
				scrollMinX = -screenWidth;
			}
		}

	}

	/**
	 * On the game screen, draws walls, bones, hurdles, home and then the dog so the dog is on top,
	 * and then runs collision checks whose results move uses on the next tick.
	 */
	public void paint(Graphics g) {
		if (GameCanvas.screen == gameCanvas.gameScreen) {
			levelNo = GameCanvas.levelNo;
			// drawing all
			for (int i = 0; i < wallCount; i++) {
				if (walls[i] != null) {
					walls[i].paint(g);
				}
			}
			for (int i = 0; i < boneCount; i++) {
				if (bones[i] != null) {

					bones[i].paint(g);

				}
			}
			for (int i = 0; i < hurdleCount; i++) {
				if (hurdles[i] != null) {

					hurdles[i].paint(g);

				}
			}
			// Sprite's reference pixel defaults to its top-left corner, so this sets the home on
			// the bottom edge.
			homeSprite.setRefPixelPosition(homeX, screenHeight - homeImage.getHeight());
			homeSprite.paint(g);

			dogSprite.setFrame(dogFrame);
			dogSprite.setRefPixelPosition(dogX, dogY);
			dogSprite.paint(g);

			// The banner stays up for seven paint calls: the timer counts 0 to 6, and the call
			// that sees 6 hides it and resets the timer.
			if (showLifeDown) {

				g.drawImage(lifeDownImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER
						| Graphics.VCENTER);

				if (lifeDownTimer > 5) {
					showLifeDown = false;
					lifeDownTimer = 0;
				} else {
					lifeDownTimer++;
				}
			}
			/**
			 * Wall Collison
			 * **/
			for (int i = 0; i < wallCount; i++) {
				if (walls[i] != null) {

					if (dogSprite.collidesWith(walls[i].sprite, false)) {
						// The dog's top is below the wall's top, so this is side contact; each
						// branch below breaks at once, so only walls[i] decides blocked.
						if (dogY > walls[i].y) {
							for (int wi = i; wi < wallCount; wi++) {
								if (walls[wi] != null) {

									// Blocked when walking toward the wall's centre: for example a
									// wall at x 100 with WW 40 has its centre at 120, so a dog at
									// x 90 moving right is blocked.
									if (movingRight
											&& walls[wi].x + Wall.WW
													/ 2 > dogX
											&& dogY > walls[wi].y) {
										blocked = true;
										break;
									} else if (!movingRight
											&& walls[wi].x + Wall.WW
													/ 2 < dogX
											&& dogY > walls[wi].y) {
										blocked = true;
										break;
									} else {
										blocked = false;
										break;
									}

								}
							}

						}
						// dog is above the wall: land on top of it
						if (dogY + dogHeight * 60 / 100 < walls[i].y) {
							if (!onWall && !wallLanding) {
								onWall = true;
								groundY = walls[i].y - dogHeight;
								jumpStep = 0;
								wallLanding = true;
								break;
							}
							break;

						} else if (dogY > walls[i].y + Wall.WH / 2) {
							jumpStep = 9;
							break;
						} else {

							// Otherwise the dog is level with the wall's upper part; if it was
							// standing on a wall, step 15 makes it fall, isJumping still being
							// true from the jump that brought it up.
							if (onWall) {
								jumpStep = 15;
								onWall = false;
								break;
							}
							break;
						}

					} else {

						onWall = false;
						groundY = baseGroundY;

						wallLanding = false;

						if (blocked)
							blocked = false;

					}

				}
			}

			// Uses a pixel-level test, so transparent parts of the home sprite do not count.
			if (dogSprite.collidesWith(homeSprite, true)) {
				GameCanvas.DOGINHOME = true;
			}
			/** hurdle Colision **/
			for (int i = 0; i < hurdleCount; i++) {
				if (hurdles[i] != null) {
					if (dogSprite.collidesWith(hurdles[i].sprite, true)) {
						GameCanvas.MAXLIFE--;
						showLifeDown = true;
						hurdles[i] = null;

					}

				}

			}
			// Level bookkeeping runs after the collisions of this frame.
			levelManager.LManager();
		}

		// On the win or lose screen, all level objects are dropped so nothing from the finished
		// level is drawn again.
		if(GameCanvas.screen==gameCanvas.winScreen||GameCanvas.screen==gameCanvas.loseScreen){
			for (int i = 0; i < boneCount; i++) {
				if (bones[i] != null) {

					bones[i] = null;

				}
			}
			for (int i = 0; i < wallCount; i++) {
				if (walls[i] != null) {
					walls[i] = null;
				}
			}
			for (int i = 0; i < hurdleCount; i++) {
				if (hurdles[i] != null) {

					hurdles[i] = null;

				}
			}
		}

	}

	/**
	 * Applies one tick of input: turning or walking, the jump arc with bone pickup, scrolling when
	 * the dog nears the right side, and the walk animation.
	 */
	public void move() {

		/** dog x move **/
		if (direction == 1) {// right start

			if (facingLeft) {
				dogSprite.setTransform(Sprite.TRANS_NONE);
				// Undoes the dogWidth shift added on a left turn, since Sprite mirrors the frame
				// about the reference pixel.
				if (hasTurned) {
					dogX = dogX - dogWidth;
				}
				movingRight = true;
				facingLeft = false;
				// right end

			} else {
				// Walking stops while blocked, while the world scrolls, or once dogX passes
				// dogMaxX.
				if (dogX <= dogMaxX && !blocked && !isScrolling)
					dogX = dogX + dogSpeed;

			}

		} else if (direction == 2) {// left start

			if (!facingLeft) {
				hasTurned = true;
				dogSprite.setTransform(Sprite.TRANS_MIRROR);
				// The mirrored frame extends left of the reference pixel, so shifting by one frame
				// width keeps the dog over the same area.
				dogX = dogX + dogWidth;
				movingRight = false;
				facingLeft = true;
			} else {

				if (dogX > 0 && !blocked && !isScrolling && dogX <= dogMaxX)
					dogX = dogX - dogSpeed;
			}
		}
		// left end

		// dog jumping
		if (isJumping && !onWall) {

			jumpStep = jumpStep + 1;

			for (int i = 0; i < boneCount; i++) {
				if (bones[i] != null) {

					if (dogSprite.collidesWith(bones[i].sprite, true)) {

						// A hit bone switches to the three-frame point image and is flagged as
						// animating.
						bones[i].sprite.setImage(pointImage, pointImage.getWidth() / 3,
								pointImage.getHeight());
						bones[i].animating = true;
						// visible makes the score and bone counter change once per bone, even though
						// the collision can repeat across frames.
						if (!bones[i].visible) {

							GameCanvas.MAXBONE = GameCanvas.MAXBONE - 1;
							gameCanvas.score = gameCanvas.score + 10;
							bones[i].visible = true;
							if (gameCanvas.soundState != 3) {
								gameCanvas.soundState = 3;
								gameCanvas.SoundManager();
							}
						}
						// At most one bone is handled per tick; bones after the one hit are not
						// checked until the next tick.
						break;
					} else {

						// A finished bone that is not being touched is removed from its slot.
						if (bones[i].finished) {
							bones[i] = null;
						}

					}

				}
			}
			// Rising covers steps 1 to 7, 10 px each, for a 70 px jump; at step 8 the dog holds,
			// and from step 9 it falls 10 px per tick until dogY reaches or passes groundY.
			if (jumpStep < 8) {
				dogY = dogY - (10);
				if (jumpStep > 4) {
					wallLanding = false;
				}
			} else if (jumpStep > 8) {
				if (dogY < groundY) {
					dogY = dogY + (10);

				} else {
					jumpStep = 0;
					isJumping = false;
				}
			}
		} else {
			// Parks the counter at 15 so that any later fall begins directly in the falling
			// branch.
			if (jumpStep != 15)
				jumpStep = 15;

		}

		// Both halves differ only in direction, so holding either arrow scrolls when the dog is
		// past 75 percent of the width, for example x above 180 on a 240 px screen.
		if (dogX > ((screenWidth * 75) / 100) && direction == 1 && !blocked && gameCanvas.bgOffsetX >= scrollMinX && dogX >= 0
				|| dogX > ((screenWidth * 75) / 100) && direction == 2 && !blocked && gameCanvas.bgOffsetX >= scrollMinX
				&& dogX >= 0) {
			isScrolling = true;

			// Walls, bones, hurdles, home and background all shift by scrollSpeed against the
			// dog's facing, while the dog stays in place.
			for (int i = 0; i < wallCount; i++) {
				if (walls[i] != null) {

					if (movingRight) {
						walls[i].x = walls[i].x - scrollSpeed;
					} else {
						walls[i].x = walls[i].x + scrollSpeed;
					}

				}
			}
			for (int i = 0; i < boneCount; i++) {
				if (bones[i] != null) {
					if (movingRight) {
						bones[i].x = bones[i].x - scrollSpeed;
					} else {
						bones[i].x = bones[i].x + scrollSpeed;
					}
				}
			}
			for (int i = 0; i < hurdleCount; i++) {
				if (hurdles[i] != null) {
					if (movingRight) {
						hurdles[i].x = hurdles[i].x - scrollSpeed;
					} else {
						hurdles[i].x = hurdles[i].x + scrollSpeed;
					}
				}
			}

			if (movingRight) {
				gameCanvas.bgOffsetX = gameCanvas.bgOffsetX - scrollSpeed;
				homeX = homeX - scrollSpeed;
			} else {
				gameCanvas.bgOffsetX = gameCanvas.bgOffsetX + scrollSpeed;
				homeX = homeX + scrollSpeed;
			}
			// The offset is wrapped by one screen width back towards 0 whenever it passes
			// backgroundImage's width in either direction.
			if (gameCanvas.bgOffsetX < -gameCanvas.backgroundImage.getWidth()
					|| gameCanvas.bgOffsetX >= gameCanvas.backgroundImage.getWidth()) {
				gameCanvas.bgOffsetX = gameCanvas.bgOffsetX + (gameCanvas.bgOffsetX < 0 ? screenWidth : -screenWidth);
			}

		} else {

			isScrolling = false;

		}

		// dog walking animation
		frameCounter = frameCounter + 1;
		if (frameCounter > 0)
			dogFrame = 1;
		if (frameCounter > 1)

			dogFrame = 2;
		if (frameCounter > 2)
			dogFrame = 3;
		if (frameCounter > 3)
			dogFrame = 4;
		if (frameCounter > 4)
			dogFrame = 5;
		if (frameCounter > 5)
			dogFrame = 6;
		if (frameCounter > 6) {
			dogFrame = 0;
			frameCounter = 0;
		}

	}

	/**
	 * Delegates level reset to LevelManager.callOnGc.
	 */
	public void ResetLevel() {
		levelManager.callOnGc();
	}

	/**
	 * Key codes follow the inline comments: -4 right, -3 left, -1 up; on the win screen, keys go
	 * to levelManager instead.
	 */
	public void keyPressed(int key) {
		if (GameCanvas.screen == gameCanvas.gameScreen) {
			if (key == -4) {// right
				direction = 1;
			} else if (key == -3) {// left
				direction = 2;
			}

			else if (key == -1 && (!isJumping || onWall)) {// up: jump, from the ground or a wall top
				isJumping = true;
				onWall = false;
				jumpStep = 0;
				// The jump sound is requested only when another sound state was set, so holding
				// jump does not restart it.
				if (gameCanvas.soundState != 2) {
					gameCanvas.soundState = 2;
					gameCanvas.SoundManager();
				}

			}
		} else if(GameCanvas.screen==gameCanvas.winScreen){
			levelManager.keyPressed(key);
		}
	}

	/**
	 * Releasing either arrow stops walking on any screen; the up key has no release action.
	 */
	public void keyReleased(int key) {
		if (key == -4 || key == -3) {
			direction = 0;
		}
	}

	/**
	 * Pointer events are accepted and ignored; the dog is driven only by keyPressed and
	 * keyReleased.
	 */
	public void pointerPressed(int x, int y) {

	}

	public void pointerReleased(int x, int y) {

	}

}

/*
 * Runs a level on a full-screen canvas. The constructor measures the screen less the ad strip,
 * loads and scales images, builds the sound, text and level objects, resets level values and
 * starts a timer whose task calls move and then repaint. paint draws a tiled background, the
 * level, and then either the scoreboard with touch arrows or a win or game-over banner, as chosen
 * by the static screen field. Keys, touches and the Back command all go through keyPressed, which
 * forwards to LevelDesign and the ads object, while static fields such as SH, SW, screen,
 * skipAction and the MAX counters are shared with the other game classes.
 */
package com.seltara.game;

import com.seltara.maincanvas.CommanFunctions;
import com.seltara.maincanvas.GameMidlet;
import com.seltara.maincanvas.LoadingCanvas;
import com.seltara.maincanvas.MainCanvas;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class GameCanvas extends Canvas implements CommandListener, AdvertisementsListner {

    /**
     * screen holds the current state: 1 is the game, 2 is win, 3 is lose, 6 is the full-screen ad
     * and -1 means control has left for the main canvas. skipAction tells the ad callback whether
     * a win (1) or a loss (2) follows the ad.
     */
    public static int screen = 1, SH, SW, catindex, levelNo, adsHeight = 20, skipAction, MAXBONE, MAXLIFE, MAXTIME;
    public static boolean stoptimer, DOGINHOME;
    int score, gameScreen = 1, winScreen = 2, loseScreen = 3;
    private Image goImage, winImage, backImage, nextImage, tryAgainImage;
    private Advertisements ads;
    private int noScreen = -1;
    private Timer timer;
    private Command backCommand;
    SoundHandler soundHandler;
    int soundState;
    String soundPath = "";
    Image backgroundImage;
    private Image scoreBoardImage;
    int bgOffsetX;
    LevelDesign levelDesign;
    private int fullHeight;
    public static Image[] touchbutton;
    private TextWriter textWriter;
    /**
     * Counts timer ticks between one-unit drops of MAXTIME.
     */
    private int moveCounter;

    public GameCanvas() {

        setFullScreenMode(true);
        fullHeight = getHeight();
        SW = getWidth();
        ads = Advertisements.getInstanse(null, SW, fullHeight, this, this, GameMidlet.isRFWP);
        // On the Asha 501 with touch the game uses the whole height; on other devices the bottom
        // ad height is taken off SH.
        if (GameMidlet.isNokiaAsha501() && LoadingCanvas.isTouchSupport) {
            SH = fullHeight;
        } else {
            SH = fullHeight - ads.getBottomAddHeight();
        }
        // Only that device gets a Back command, which commandAction turns into key -7.
        if (GameMidlet.isNokiaAsha501()) {
            backCommand = new Command("BACK", Command.BACK, 1);
            addCommand(backCommand);
            setCommandListener(this);
        }
        try {
            backgroundImage = Image.createImage("/res/game/bg.png");
            // The background is stretched to exactly SW by SH, so each tiled copy drawn in paint
            // is one screen wide.
            backgroundImage = CommanFunctions.scale(backgroundImage, SW, SH);
            winImage = Image.createImage("/res/game/gc.png");
            goImage = Image.createImage("/res/game/go.png");
            nextImage = Image.createImage("/res/game/next.png");
            backImage = Image.createImage("/res/game/back.png");
            tryAgainImage = Image.createImage("/res/game/tryAgain.png");
            scoreBoardImage = Image.createImage("/res/game/scoreb.png");
            touchbutton = new Image[3];
            touchbutton[0] = Image.createImage("/res/menu/up.png");  //up
            touchbutton[1] = Image.createImage("/res/menu/left.png");//left
            touchbutton[2] = Image.createImage("/res/menu/right.png");//right
            // The scoreboard spans the full width and 15% of the height; SH 208 gives 31 pixels.
            scoreBoardImage = CommanFunctions.scale(scoreBoardImage, SW, (15 * SH) / 100);
            // On narrow screens the banners shrink to 56% by 45% of the screen and the buttons to
            // 14% by 11%; on 176 by 208 the buttons become 24 by 22 pixels.
            if (SW < 240) {
                winImage = CommanFunctions.scale(winImage, (SW * 56) / 100, (SH * 45) / 100);
                goImage = CommanFunctions.scale(goImage, (SW * 56) / 100, (SH * 45) / 100);
                backImage = CommanFunctions.scale(backImage, (SW * 14) / 100, (SH * 11) / 100);
                nextImage = CommanFunctions.scale(nextImage, (SW * 14) / 100, (SH * 11) / 100);
                tryAgainImage = CommanFunctions.scale(tryAgainImage, (SW * 14) / 100, (SH * 11) / 100);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        soundHandler = new SoundHandler(null);
        textWriter = new TextWriter();
        levelDesign = new LevelDesign(this);
        // preSetValue and the timer start come after levelDesign is built, so the first tick finds
        // it ready.
        preSetValue();
        starttimer();
    }

    public void preSetValue() {
        DOGINHOME = false;
        MAXLIFE = 3;
        // MAXTIME depends on levelNo. Levels 1 to 4 give 15 per level (3 gives 45), levels 5 to 9
        // give 8 per level through the shift (6 gives 48), and level 10 and up give 5 per level
        // (12 gives 60). Level 0 or below keeps the old value.
        if (levelNo > 0 && levelNo < 5) {
            MAXTIME = (levelNo * 15);
        } else if (levelNo > 4 && levelNo < 10) {
            MAXTIME = (levelNo << 3);
        }
        if (levelNo > 9) {
            MAXTIME = (levelNo * 5);
        }

        // Resetting soundState to 0 stops any playing clip and lets the win or lose sound start
        // again the next time.
        if (soundState != 0) {
            soundState = 0;
            SoundManager();
        }
    }

    protected void paint(Graphics g) {
        // SH is recomputed from the current ad height on every frame, here without the Asha
        // exception used in the constructor.
        SH = fullHeight - ads.getBottomAddHeight();
        ads.setAdvertisementsListner(this);
        adsHeight = ads.getTopAddHeight();
        // The three copies cover any bgOffsetX from minus to plus one image width.
        g.drawImage(backgroundImage, bgOffsetX, 0, 0);
        g.drawImage(backgroundImage, bgOffsetX + backgroundImage.getWidth(), 0, 0);
        g.drawImage(backgroundImage, bgOffsetX - backgroundImage.getWidth(), 0, 0);

        if (screen == gameScreen) {
            levelDesign.paint(g);
            g.drawImage(scoreBoardImage, 0, adsHeight, 0);
            int H = scoreBoardImage.getHeight();
            int W = scoreBoardImage.getWidth();
            // Score, level, remaining time and lives sit at fixed fractions of the scoreboard: the
            // left column at about 31 to 32% of its width, the right column at 94%, and rows at
            // 10% and 60% of its height, all below the top ad strip.
            textWriter.paint(g, 0, "" + score, (W * 32) / 100, adsHeight + (H * 10) / 100, TextWriter.HCENTER, TextWriter.TOP);
            textWriter.paint(g, 0, "" + levelNo, (W * 94) / 100, adsHeight + (H * 10) / 100, TextWriter.HCENTER, TextWriter.TOP);
            textWriter.paint(g, 0, "" + (MAXTIME), (W * 31) / 100, adsHeight + (H * 60) / 100, TextWriter.HCENTER, TextWriter.TOP);
            textWriter.paint(g, 0, "" + MAXLIFE, (W * 94) / 100, adsHeight + (H * 60) / 100, TextWriter.HCENTER, TextWriter.TOP);
            if (LoadingCanvas.isTouchSupport) {
                // The up image's height sizes all three arrows. Up is centered horizontally,
                // adsHeight plus w above SH, and left and right sit at mid height on each edge,
                // matching the hit areas in pointerPressed.
                int w = touchbutton[0].getHeight();
                g.drawImage(touchbutton[0], (SW - w) / 2, SH - (adsHeight + w), 0);
                g.drawImage(touchbutton[1], 0, (SH - w) / 2, Graphics.LEFT | Graphics.TOP);
                g.drawImage(touchbutton[2], SW, (SH - w) / 2, Graphics.RIGHT | Graphics.TOP);
            }
        } else if (screen == winScreen) {
            levelDesign.paint(g);
            g.drawImage(winImage, SW / 2, SH / 2, Graphics.HCENTER | Graphics.VCENTER);
            // soundState makes the banner sound start once instead of on every repaint tick.
            if (soundState != 1) {
                soundState = 1;
                SoundManager();
            }
        } else if (screen == loseScreen) {
            levelDesign.paint(g);
            g.drawImage(goImage, SW / 2, SH / 2, Graphics.HCENTER | Graphics.VCENTER);
            if (soundState != 4) {
                soundState = 4;
                SoundManager();
            }
        }
        // Screen 6 draws the full-screen ad. When the ad object reports that nothing is shown, the
        // callback runs at once, so play moves straight on to the win or lose screen.
        if (screen == 6) {
            ads.setShowFullScreenAdd(true);
            boolean showing = ads.drawFullScreenAdd(g);
            if (!showing) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        } else {
            ads.setShowFullScreenAdd(false);
            ads.drawAdds(g, 0, 0);
            if (!GameMidlet.isNokiaAsha501()) {
                // The back image is anchored to the bottom-right corner of the full height rather
                // than SH.
                g.drawImage(backImage, SW, fullHeight, Graphics.RIGHT | Graphics.BOTTOM);
            }
        }
        if (screen == winScreen) {
            // Next or try-again takes the bottom-left corner, the area pointerPressed maps to key
            // -6.
            g.drawImage(nextImage, 0, fullHeight, Graphics.LEFT | Graphics.BOTTOM);
        } else if (screen == loseScreen) {
            g.drawImage(tryAgainImage, 0, fullHeight, Graphics.LEFT | Graphics.BOTTOM);
        }
    }

    public void move() {
        if (screen == gameScreen) {
            levelDesign.move();
            // MAXTIME drops by one every 12 ticks: calls with the counter at 0 to 10 only count,
            // and the twelfth call decrements and resets. At 100 ms per tick that is one unit
            // every 1.2 seconds.
            if (moveCounter > 10) {
                MAXTIME--;
                this.moveCounter = 0;
            } else {
                this.moveCounter++;
            }
        }
    }

    public void keyPressed(int keyCode) {
        if (screen != noScreen) {
            if (screen == gameScreen) {
                // On the game and win screens the key reaches levelDesign before the checks below,
                // so -1 and -2 go both to the level and to ads.selectAdds.
                levelDesign.keyPressed(keyCode);
                if (keyCode == -7) {
                    // With screen at noScreen, the screen branches ignore later key and
                    // pointer input.
                    screen = noScreen;
                    levelDesign.ResetLevel();
                    GameMidlet.mobj.callMainCanvas();
                } else if (keyCode == -1) {
                    ads.selectAdds(true, false);
                } else if (keyCode == -2) {
                    ads.selectAdds(false, true);
                }

            } else if (screen == winScreen) {
                levelDesign.keyPressed(keyCode);
                if (keyCode == -7) {
                    screen = noScreen;
                    levelDesign.ResetLevel();
                    GameMidlet.mobj.callMainCanvas();
                } else if (keyCode == -1) {
                    ads.selectAdds(true, false);
                } else if (keyCode == -2) {
                    ads.selectAdds(false, true);
                }
            } else if (screen == loseScreen) {
                // Keys on the lose screen bypass levelDesign; here -6 only resets the level.
                if (keyCode == -7) {
                    screen = noScreen;
                    levelDesign.ResetLevel();
                    GameMidlet.mobj.callMainCanvas();
                } else if (keyCode == -6) {
                    levelDesign.ResetLevel();
                } else if (keyCode == -1) {
                    ads.selectAdds(true, false);
                } else if (keyCode == -2) {
                    ads.selectAdds(false, true);
                }
            }
        }
        // Without touch support every key also goes to the ads object, even after leaving the
        // game.
        if (!LoadingCanvas.isTouchSupport) {
            ads.keyPressed(keyCode);
        }
    }

    public void setlevel() {
        // The canvas values are reset before levelDesign's, so MAXTIME for the new levelNo is
        // already set.
        preSetValue();
        levelDesign.preSetValue();
    }

    public void keyReleased(int keyCode) {
        if (screen == gameScreen) {
            levelDesign.keyReleased(keyCode);
        }
    }

    public void pointerPressed(int x, int y) {
        if (screen != noScreen) {
            if (screen == gameScreen) {
                int w = touchbutton[0].getHeight();
                int mid = (SW - w) / 2;
                int mid1 = (SH - w) / 2;
                // Each touch area uses strict bounds, so its edge pixels do not count. Up maps to
                // -1, left to -3 and right to -4.
                if (x > mid && x < mid + w && y > SH - (adsHeight + w) && y < SH - (adsHeight)) {
                    keyPressed(-1);
                }
                if (x > 0 && x < w && y > mid1 && y < mid1 + w) {
                    keyPressed(-3);
                }
                if (x > SW - w && x < SW && y > mid1 && y < mid1 + w) {
                    keyPressed(-4);
                }
                // The bottom-left and bottom-right corners, sized by backImage, map to -6 and -7.
                if (x > 0 && x < backImage.getWidth() && y > fullHeight - backImage.getHeight() && y < fullHeight) {
                    keyPressed(-6);
                }
                if (x > SW - backImage.getWidth() && x < SW && y > fullHeight - backImage.getHeight() && y < fullHeight) {
                    keyPressed(-7);
                }
            } else if (screen == winScreen) {
                // On devices other than the Asha 501, touching the back image leaves the game; on
                // that device the Back command does this instead.
                if (!GameMidlet.isNokiaAsha501()) {
                    if (x > SW - backImage.getWidth() && x < SW && y > fullHeight - backImage.getHeight() && y < fullHeight) {
                        keyPressed(-7);
                    }
                }
                if (x > 0 && x < backImage.getWidth() && y > fullHeight - backImage.getHeight() && y < fullHeight) {
                    keyPressed(-6);
                }
            } else if (screen == loseScreen) {
                if (!GameMidlet.isNokiaAsha501()) {
                    if (x > SW - backImage.getWidth() && x < SW && y > fullHeight - backImage.getHeight() && y < fullHeight) {
                        keyPressed(-7);
                    }
                }
                if (x > 0 && x < backImage.getWidth() && y > fullHeight - backImage.getHeight() && y < fullHeight) {
                    keyPressed(-6);
                }
            }
        }
        // The ads object receives every touch, whatever the screen.
        ads.pointerPressed(x, y);
    }

    /**
     * Releasing over an arrow sends the matching key release, so holding an arrow acts like
     * holding the key; other releases are ignored.
     */
    protected void pointerReleased(int x, int y) {
        if (screen == gameScreen) {
            int w = touchbutton[0].getHeight();
            int mid = (SW - w) / 2;
            int mid1 = (SH - w) / 2;
            if (x > mid && x < mid + w && y > SH - (adsHeight + w) && y < SH - (adsHeight)) {
                keyReleased(-1);
            }
            if (x > 0 && x < w && y > mid1 && y < mid1 + w) {
                keyReleased(-3);
            }
            if (x > SW - w && x < SW && y > mid1 && y < mid1 + w) {
                keyReleased(-4);
            }
        }
    }

    public void SoundManager() {
        // Nothing happens when sound is off in the menu. State 0 stops, 1 and 5 play gc.mid, 4 and
        // 6 play go.mid, 2 plays jump.amr and 3 plays col.amr, with MIDI loaded as type 0 and AMR
        // as type 1.
        if (MainCanvas.menuCanvas.isIssound()) {
            if (soundState == 0) {
                if (soundHandler.CurrentSound != null) {
                    soundHandler.stopSound(soundHandler.CurrentSound);
                }
            } else if (soundState == 1) {
                if (soundHandler.CurrentSound != null) {
                    soundHandler.stopSound(soundHandler.CurrentSound);
                }
                soundPath = "/sound/gc.mid";
                soundHandler.loadSound(soundPath, 0);
                // Playback starts on a new thread, apart from the paint or timer thread that set
                // the state.
                new Thread(new Runnable() {
                    public void run() {
                        soundHandler.playSound(0, soundHandler.CurrentSound);
                    }
                }).start();
            } else if (soundState == 2) {
                soundHandler.stopSound(soundHandler.CurrentSound);
                soundPath = "/sound/jump.amr";
                soundHandler.loadSound(soundPath, 1);
                new Thread(new Runnable() {
                    public void run() {
                        soundHandler.playSound(0, soundHandler.CurrentSound);
                    }
                }).start();
            } else if (soundState == 3) {
                soundHandler.stopSound(soundHandler.CurrentSound);
                soundPath = "/sound/col.amr";
                soundHandler.loadSound(soundPath, 1);
                new Thread(new Runnable() {
                    public void run() {
                        soundHandler.playSound(0, soundHandler.CurrentSound);
                    }
                }).start();
            } else if (soundState == 4) {
                soundHandler.stopSound(soundHandler.CurrentSound);
                soundPath = "/sound/go.mid";
                soundHandler.loadSound(soundPath, 0);
                new Thread(new Runnable() {
                    public void run() {
                        soundHandler.playSound(0, soundHandler.CurrentSound);
                    }
                }).start();
            } else if (soundState == 5) {
                soundHandler.stopSound(soundHandler.CurrentSound);
                soundPath = "/sound/gc.mid";
                soundHandler.loadSound(soundPath, 0);
                new Thread(new Runnable() {
                    public void run() {
                        soundHandler.playSound(0, soundHandler.CurrentSound);
                    }
                }).start();
            } else if (soundState == 6) {
                soundHandler.stopSound(soundHandler.CurrentSound);
                soundPath = "/sound/go.mid";
                soundHandler.loadSound(soundPath, 0);
                new Thread(new Runnable() {
                    public void run() {
                        soundHandler.playSound(0, soundHandler.CurrentSound);
                    }
                }).start();
            }
        }
    }

    /**
     * Each call schedules another repeating task on the single Timer. The period is 100 ms when SH
     * is at least 240 and 150 ms otherwise.
     */
    public void starttimer() {
        if (timer == null) {
            timer = new Timer();
        }
        TimerTask task = new TimerTask() {
            public void run() {
                move();
                repaint();
            }
        };
        if (SH >= 240) {
            timer.schedule(task, 0, 100);
        } else {
            timer.schedule(task, 0, 150);
        }
    }

    /**
     * After the ad, skipAction 1 leads to the win screen and 2 to the lose screen; any other value
     * leaves screen unchanged.
     */
    public void advertisementsCallBack(int code) {
        System.out.println("screen" + screen);
        System.out.println("skipcode" + skipAction);
        if (skipAction == 1) {
            screen = winScreen;
        } else if (skipAction == 2) {
            screen = loseScreen;
        }
        repaint();
    }

    public void doRepaint() {
        repaint();
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            keyPressed(-7);
        }
    }
}

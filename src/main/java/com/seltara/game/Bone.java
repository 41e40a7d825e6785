/*
 * Draws one bone sprite at x, y. Once animating is set, each paint also moves it up 3 pixels and
 * steps its frame, and it is marked finished after it rises above y = -20. Because paint drives
 * the motion, the rise speed follows the repaint rate.
 */
package com.seltara.game;

import com.seltara.maincanvas.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Bone {

    private int screenHeight;
    private int screenWidth;
    private Image image;
    Sprite sprite;
    public static int BW, BH;
    int x, y;
    private int frameCounter, frame;
    boolean animating, finished, visible;

    public Bone() {

        try {
            screenHeight = GameCanvas.SH;
            screenWidth = GameCanvas.SW;
            image = Image.createImage("/res/game/bone.png");
            // On screens narrower than 240 pixels the image is scaled to 9% of the width by 8% of
            // the height; a 176 by 208 screen gives 15 by 16 pixels.
            if (screenWidth < 240) {
                image = CommanFunctions.scale(image, (screenWidth * 9) / 100, (8 * screenHeight) / 100);
            }
            sprite = new Sprite(image, image.getWidth(), image.getHeight());

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // BW and BH are static, so they hold the size of the most recently built bone.
        BH = image.getHeight();
        BW = image.getWidth();
    }

    public void paint(Graphics g) {
        sprite.setFrame(frame);
        sprite.setRefPixelPosition(x, y);
        sprite.paint(g);
        if (animating) {
            animation();
        }
    }

    public void animation() {
        if (animating) {
            frameCounter++;
            y -= 3;
            // The frame changes after 5, 10 and 15 calls, then the counter restarts, so one cycle
            // takes 16 calls.
            if (frameCounter > 5) {
                frame = 1;
            }
            if (frameCounter > 10) {
                frame = 2;
            }
            if (frameCounter > 15) {
                frame = 0;
                frameCounter = 0;
            }
            if (y < -20) {
                animating = false;
                finished = true;
            }
        }
    }
}

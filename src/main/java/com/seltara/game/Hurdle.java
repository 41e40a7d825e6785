/*
 * Loads one of six hurdle images chosen by kind, scales it on narrow screens and paints it as a
 * sprite at x, y. The static HH and HW give the collision size of the most recently built hurdle.
 */
package com.seltara.game;

import com.seltara.maincanvas.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Hurdle {

    private int screenHeight;
    private int screenWidth;
    private Image image;
    Sprite sprite;
    public static int HH, HW;
    int x, y;
    private int kind;

    public Hurdle(int k) {
        kind = k;
        try {
            screenHeight = GameCanvas.SH;
            screenWidth = GameCanvas.SW;
            if (kind == 0) {
                image = Image.createImage("/res/game/hurdle/0.png");
            } else if (kind == 1) {
                image = Image.createImage("/res/game/hurdle/1.png");
            } else if (kind == 2) {
                image = Image.createImage("/res/game/hurdle/2.png");
            } else if (kind == 3) {
                image = Image.createImage("/res/game/hurdle/3.png");
            } else if (kind == 4) {
                image = Image.createImage("/res/game/hurdle/4.png");
            } else if (kind == 5) {
                image = Image.createImage("/res/game/hurdle/5.png");
            }
            // Below 240 pixels of width the image becomes 15% of the width by 10% of the height,
            // for example 26 by 20 on a 176 by 208 screen.
            if (screenWidth < 240) {
                image = CommanFunctions.scale(image, (screenWidth * 15) / 100, (10 * screenHeight) / 100);
            }
            sprite = new Sprite(image, image.getWidth(), image.getHeight());

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // HH keeps 80% of the image height using integer division, so a 50-pixel image gives 40.
        HH =(image.getHeight()*80)/100;
        HW = image.getWidth();
    }

    public void paint(Graphics g) {
        sprite.setRefPixelPosition(x, y);
        sprite.paint(g);
    }
}

/*
 * Loads the image for one wall kind from /res/game/wall/<kind>.png and shrinks it to 12% by 10% of
 * the screen when the screen is narrower than 240 pixels. It wraps the image in a one-frame
 * sprite, which paint draws with its reference pixel at the wall's x, y.
 */
package com.seltara.game;

import com.seltara.maincanvas.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A block the dog can land on; kind picks its look.
 */
public class Wall {

    private int screenHeight;
    private int screenWidth;
    private Image image;
    Sprite sprite;
    /**
     * Each constructor overwrites these, so they hold the size of the most recently built wall; at
     * 176 pixels wide, WW becomes 176 * 12 / 100 = 21.
     */
    public static int WW, WH;
    int x, y;
    private int kind;

    public Wall(int k) {
        kind = k;
        try {
            screenHeight = GameCanvas.SH;
            screenWidth = GameCanvas.SW;
            image = Image.createImage("/res/game/wall/" + kind + ".png");
            if (screenWidth < 240) {
                image = CommanFunctions.scale(image, (screenWidth * 12) / 100, (10 * screenHeight) / 100);
            }
            sprite = new Sprite(image, image.getWidth(), image.getHeight());

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        WH = image.getHeight();
        WW = image.getWidth();
    }

    public void paint(Graphics g) {
        sprite.setRefPixelPosition(x, y);
        sprite.paint(g);
    }
}

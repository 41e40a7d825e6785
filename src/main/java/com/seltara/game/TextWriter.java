/*
 * Draws strings from bitmap font sheets, one sprite frame per character, where a character's index
 * in a lookup string is its frame number. paint turns the anchor into a start position, SelectText
 * swaps in the sheet, sprite and lookup string for the type, and the loop steps right by one cell
 * per character. Type 0 uses the 10-column digit sheet and type 1 the 15 by 9 letter sheet.
 */
package com.seltara.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class TextWriter {

    /**
     * These anchor values belong to this class and differ from the Graphics anchor constants, so
     * paint must be given TextWriter's names.
     */
    public static final int TOP = 0x01;
    public static final int BOTTOM = 0x02;
    public static final int LEFT = 0x03;
    public static final int RIGHT = 0x04;
    public static final int HCENTER = 0x05;
    public static final int VCENTER = 0x06;
    /**
     * CELLH and CELLW are used only to place the anchor; the step between characters comes from
     * the sheet width.
     */
    public static final int CELLH = 8;
    public static final int CELLW = 6;
    public Sprite sprite;
    public Sprite sprite2;
    public Sprite orgsprite;
    public Sprite sprite3;
    public static Image Text_Image;
    public static Image Text_Image2;
    public static Image orgimage1;
    public static Image Text_Image3;
    public static Image Text_Image4;
    private String numberChars = "0123456789";
    private String currentChars = "abcdefghijklmnopqrstuvwxyz-,;:0123456789     ABCDEFGHIJKLMNOPQRSTUVWXYZ    >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>";
    private String symbolChars = "/:9876543210";
    private String defaultChars = currentChars;
    private int textX, textY, charIndex;
    private int textType;

    public TextWriter() {
        try {
            Text_Image = Image.createImage("/res/game/font1.png");
            orgimage1 = Text_Image;
            Text_Image2 = Image.createImage("/res/game/number.png");
        } catch (Exception ex) {
        }
        // The letter sheet is cut into 15 columns and 9 rows of frames and the digit sheet into 10
        // single-row frames, so frame n of sprite2 is the digit n.
        sprite = new Sprite(Text_Image, Text_Image.getWidth() / 15, Text_Image.getHeight() / 9);
        orgsprite = sprite;
        sprite2 = new Sprite(Text_Image2, Text_Image2.getWidth() / 10, Text_Image2.getHeight());
    }

    public void SelectText() {
        if (textType == 0) {
            Text_Image = Text_Image2;
            sprite = sprite2;
            currentChars = numberChars;
        } else if (textType == 1) {
            Text_Image = orgimage1;
            sprite = orgsprite;
            currentChars = defaultChars;
        } else if (textType == 2) {
            Text_Image = Text_Image3;
            sprite = sprite3;
            currentChars = symbolChars;
        } else if (textType == 3) {
            Text_Image = Text_Image4;
            sprite.setImage(Text_Image4, Text_Image4.getWidth() / 15, Text_Image4.getHeight() / 9);
            currentChars = defaultChars;
        }
    }

    public void paint(Graphics g, int type, String text, int x, int y, int ax, int ay) {
        int i;
        //**check the y refpixel position
        if (ay == TOP) {//top
            textY = y;
        } else if (ay == BOTTOM) { //bottom
            textY = y + CELLH;
        } else if (ay == VCENTER) { //center
            textY = y + CELLH / 2;
        }//check the x refpixel position
        if (ax == LEFT) {
            textX = x;
        } else if (ax == RIGHT) {
            textX = x - text.length() * CELLW;
        } else if (ax == HCENTER) {
            textX = x - (text.length() * CELLW / 2);
        }
        textType = type;
        SelectText();
        for (i = 0; i < text.length(); i++) {
            if (type == 1) {
                charIndex = currentChars.indexOf(text.charAt(i));
                sprite.setRefPixelPosition(textX + i * Text_Image.getWidth() / 15, textY);
                sprite.setFrame(charIndex);
                sprite.paint(g);
            } else if (type == 0) {
                // A digit's index in numberChars is its frame number, and each following digit is
                // placed one tenth of the sheet width further right.
                charIndex = numberChars.indexOf(text.charAt(i));
                sprite2.setRefPixelPosition(textX + i * (Text_Image2.getWidth()) / 10, textY);
                sprite2.setFrame(charIndex);
                sprite2.paint(g);
            } else if (type == 2) {
                charIndex = symbolChars.indexOf(text.charAt(i));
                sprite3.setRefPixelPosition(textX + i * Text_Image3.getWidth() / 12, textY);
                sprite3.setFrame(charIndex);
                sprite3.paint(g);
            } else if (type == 3) {
                charIndex = defaultChars.indexOf(text.charAt(i));
                sprite.setRefPixelPosition(textX + i * Text_Image4.getWidth() / 15, textY);
                sprite.setFrame(charIndex);
                sprite.paint(g);
            }
        }


    }
}

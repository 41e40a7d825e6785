/*
 * Wraps a string into rows that fit a pixel width and draws them in a clipped box that scrolls
 * vertically, with a proportional scrollbar thumb on its right. setWidthHeight computes the inner
 * text area, and setText uses that area to wrap the text into textRows and size the thumb, so
 * setWidthHeight must be called first. scrollUp and scrollDown move a pixel offset that paint
 * subtracts from each row's y position.
 */
package com.seltara.maincanvas;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScrollableTextFieldExt {

    static final String VOID_STRING = "";
    static final char SPACE_CHAR = ' ';
    static final int SCROLL_STEP = 25;
    // scroll attributes
    public int scrollbarWidth = 4;
    public int scrollbarHeight = 0;
    int scrollbarTop = 0;
    public int scrollbarColor = 0xff;
    // border attributes
    public int borderWidth = 1;
    public int borderColor = 0x0;
    // background attributes
    public int bgColor = 0xffffff;
    // text attributes
    public Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public int textColor = 0xffffff;
    // geometry attributes
    int padding = 1;//inner padding
    int interline = 2;//distance between two text rows
    int width = 0;
    int height = 0;
    int innerWidth = 0;
    int innerHeight = 0;
    /**
     * Scroll offset in pixels, kept by scroll between 0 and textHeight minus innerHeight, or at 0
     * when the text fits.
     */
    int currentY = 0;
    int textHeight = 0;
    String[] textRows = null;
    private int xCord;
    private int yCord;

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
        // For width 100 with the default border, padding and scrollbar width, innerWidth is 100 -
        // 2 - 2 - 4 = 92, and the scrollbar is drawn in the strip to the right of it.
        innerWidth = width - 2 * borderWidth - 2 * padding - scrollbarWidth;
        innerHeight = height - 2 * borderWidth - 2 * padding;
    }

    public void setXYCordinate(int xc, int yc) {
        xCord = xc;
        yCord = yc;
    }

    public void paint(Graphics g) {
        // Both translations are undone in reverse order at the end, so the caller's origin is
        // restored.
        g.translate(xCord, yCord);
        g.setColor(textColor);
        g.setFont(textFont);
        g.translate(borderWidth + padding, borderWidth + padding);
        // Rows scrolled partly outside the inner area are cut off by this clip.
        g.setClip(0, 0, innerWidth, innerHeight);
        if (textRows != null) {
            for (int i = 0; i < textRows.length; i++) {
                // Row i starts i row steps down, shifted up by the scroll offset. A row step is
                // font height plus interline, the same step setText uses for textHeight.
                g.drawString(textRows[i], 0, i * (textFont.getHeight() + interline) - currentY, Graphics.TOP | Graphics.LEFT);
            }
        }
        
        g.setClip(0, 0, width, height);
        // With the default border and padding, text that fits gives a thumb of height - 4, which
        // fails this test, so the scrollbar is hidden.
        if (scrollbarHeight < height - 15) {
            // draw scrollbar
            g.setColor(scrollbarColor);
            g.fillRect(innerWidth, scrollbarTop, scrollbarWidth, scrollbarHeight);
        }
        // restore origin
        g.translate(-(borderWidth + padding), -(borderWidth + padding));
        g.translate(-xCord, -yCord);
    }

    /**
     * Scrolls down the text.
     */
    public void scrollDown() {
        scroll(SCROLL_STEP);
    }

    /**
     * Scrolls up the text.
     */
    public void scrollUp() {
        scroll(-SCROLL_STEP);
    }

    private void scroll(int delta) {
        currentY += delta;
        if (currentY < 0) {
            currentY = 0;
        } else if (currentY > textHeight - innerHeight) {
            // Clamps to the last full page, and max with 0 keeps short text at offset 0.
            currentY = Math.max(0, textHeight - innerHeight);
        }
        // The thumb top moves in proportion to the offset. With innerHeight 200, textHeight 400
        // and the maximum offset of 200, the top is 100, so a 100-pixel thumb reaches the bottom.
        scrollbarTop = textHeight == 0 ? 0 : innerHeight * currentY / textHeight;
    }

    public void setText(String text) {
        // Wrapping uses the current textFont and innerWidth, so setWidthHeight must have run
        // first. Later changes to either do not rewrap existing rows.
        textRows = getTextRows(text, textFont, innerWidth);
        textHeight = textRows.length * (interline + textFont.getHeight());
        // Thumb length is innerHeight squared over textHeight, capped at innerHeight; with no text
        // it is innerHeight. For innerHeight 200 and textHeight 400, the thumb is 100.
        scrollbarHeight = textHeight == 0 ? innerHeight : Math.min(innerHeight, innerHeight * innerHeight / textHeight);
        // New text resets scrolling to the top.
        scrollbarTop = 0;
        currentY = 0;
    }

    /**
     * Splits on single spaces and fills rows greedily, and a word wider than width is never split.
     * Null text throws. For width 50, 5-pixel characters and "aaaa bbbb cccc", the second word
     * brings the row to 45 and the third to 70, so the rows are "aaaa bbbb" and "cccc".
     */
    public static String[] getTextRows(String text, Font font, int width) {
        String nextChar = VOID_STRING;
        // a "!" following a word forces a line break
        String lineBreakMarker = "!";
        Vector rowsVector = new Vector();
        StringBuffer currentRowText = new StringBuffer();
        int prevIndex = 0;
        int currIndex = text.indexOf(SPACE_CHAR);
        if (currIndex == -1) {
            currIndex = text.length();
        }
        int rowWidth = 0;
        int tokenWidth = 0;
        int whitespaceWidth = font.stringWidth(" ");
        String currentToken = null;
        // loop until all words are copied
        while (currIndex != -1) {
            // copy word
            currentToken = text.substring(prevIndex, currIndex);
            // The character after the space is checked for the marker only when at least three
            // characters follow the space; otherwise it counts as empty.
            if (currIndex < text.length() - 3) {
                nextChar = text.substring(currIndex + 1, currIndex + 2);
            } else {
                nextChar = VOID_STRING;
            }
            tokenWidth = font.stringWidth(currentToken);

            rowWidth += tokenWidth;
            if (currentRowText.length() > 0) {
                rowWidth += whitespaceWidth;
            }

            // The first word of a row is always accepted, however wide, so an over-long word gets
            // a row of its own.
            if ((currentRowText.length() > 0 && rowWidth > width) || lineBreakMarker.equalsIgnoreCase(nextChar)) {
                //do not extend current string

                // add current row text to vector
                if (lineBreakMarker.equalsIgnoreCase(nextChar)) {
                    // With a marker, the word ends the current row and the next row starts empty.
                    if (currentRowText.length() > 0) {
                        currentRowText.append(SPACE_CHAR);
                    }
                    currentRowText.append(currentToken);
                }
                rowsVector.addElement(currentRowText.toString());
                // reset current row text
                currentRowText.setLength(0);
                if (!lineBreakMarker.equalsIgnoreCase(nextChar)) {
                    currentRowText.append(currentToken);
                }
                // A row reopened with the overflowing word starts at that word's width.
                rowWidth = currentRowText.length() > 0 ? tokenWidth : 0;
            } else {
                // extend current string
                // no whitespace for first token
                if (currentRowText.length() > 0) {
                    currentRowText.append(SPACE_CHAR);
                }
                currentRowText.append(currentToken);
            }
            // check if last token
            if (currIndex == text.length()) {
                // The loop ends only here, since currIndex is replaced by text.length() whenever
                // no space is left.
                break;
            }
            // Skips both the space and the marker.
            if (lineBreakMarker.equalsIgnoreCase(nextChar)) {
                //line break marker: skip over it
                prevIndex = currIndex + 2;
            } else {
                //normal case
                prevIndex = currIndex + 1;
            }
            currIndex = text.indexOf(SPACE_CHAR, prevIndex);
            // check for last token
            if (currIndex == -1) {

                currIndex = text.length();
            }
        }
        // add current row text to vector
        if (currentRowText.length() > 0) {
            // The last row is added unless it is empty, so empty text yields no rows.
            rowsVector.addElement(currentRowText.toString());
        }
        String[] rowsArray = new String[rowsVector.size()];
        rowsVector.copyInto(rowsArray);
        return rowsArray;
    }
}

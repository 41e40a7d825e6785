/*
 * Splash screen that counts its own paints. For the first promptFrame paints it shows a centred
 * name image, then the logo from the top, and when flag is set it adds a blinking prompt at the
 * bottom. A timer task started in the constructor drives the repaints. When flag is set, a key or
 * touch from frame promptFrame on cancels the timer and asks the midlet for the main canvas.
 * Touches also record touch support, in a static flag and in Advertisements.
 */
package com.seltara.maincanvas;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;

public class LoadingCanvas extends Canvas{
	public static boolean isTouchSupport;
	/**
	 * Reference screen size; the logo is rescaled only when the real screen differs from it.
	 */
	public static int baseWidth = 240;
	public static int baseHeight = 400;
	private int screenHeight, screenWidth;
	private Timer timer;
	private Image logoImage;
	private Image nameImage;
	private GameMidlet midlet;
	private Font font;
	private int frameCount = 0;
	public boolean flag = false;
	/**
	 * Paint count up to which the name image is shown; input is ignored before it.
	 */
	private int promptFrame = 2;
	
	public LoadingCanvas( GameMidlet midlet , boolean flag) {
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		this.setFullScreenMode(true);
		this.flag = flag;
		this.midlet = midlet;
		screenHeight = getHeight();
		screenWidth = getWidth();
		
		// A failed load leaves the image null, and paint skips any null image.
		try{
			logoImage = Image.createImage("/res/splash/Splash.png");
			nameImage = Image.createImage("/res/splash/main.png");
			// Only the logo is resized to the screen; the name image is drawn at its own size.
			if(screenHeight != baseHeight || screenWidth != baseWidth){
				System.out.println("scale image");
				logoImage = CommanFunctions.scale(logoImage, screenWidth, screenHeight);
			}
		}catch (Exception e) {
		}
		
		if(timer == null){
			timer = new Timer();
			// Runs LoadingTask every second from now; stopLogoTimer cancels it.
			timer.schedule(new LoadingTask(this), 0, 1000);
		}

	}
	
	public void setNameXYCord(int x , int y){
	}
	
	public void setNameAnchor(int anchor){
	}
	
	
	
	/**
	 * The null check makes repeated calls do nothing; the name image is released along with the
	 * timer.
	 */
	private void stopLogoTimer() {
		System.out.println("call logo");	
		if(timer != null){
			timer.cancel();
			timer = null;
			nameImage=null;
		}
	}
	
	public void myPaint(){
		repaint();
	}

	public void paint(Graphics g) {
		g.setFont(font);
		// Each paint advances the frame; the prompt code below winds it back to keep the prompt
		// cycling.
		frameCount++;
		
		// fill with grey color...
		
		g.setColor(0x808080);
		g.fillRect(0, 0, screenWidth, screenHeight);
		
		// draw the logo
		if(logoImage !=null && frameCount > promptFrame){
			g.drawImage(logoImage, screenWidth/2, 0, Graphics.TOP | Graphics.HCENTER);
		}
		
		if (frameCount <= promptFrame && nameImage != null) {
			g.drawImage(nameImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);			

		}
		
		// Press Any Key repeatance
		
		if(flag && frameCount > promptFrame){
			if(screenWidth > 128){
				g.setColor(0xff0000);
				if(frameCount == promptFrame+1){
					g.setColor(0x808080);
					g.fillRect(0,screenHeight-(font.getHeight()+10),screenWidth,font.getHeight());
					g.setColor(0xff0000);
					g.drawString("Press Any Key/Touch Screen",screenWidth/2,screenHeight-(font.getHeight()+10),Graphics.HCENTER|Graphics.TOP);
					g.setColor(0xffffff);
				}else if(frameCount > promptFrame+1){
					frameCount = promptFrame;
				}
				// The two bottom lines leave a centred gap of 2 * screenWidth / 9; at 240 wide
				// they run from 0 to 94 and from 146 to 240.
				g.drawLine(0, screenHeight-10, screenWidth/2-screenWidth/9, screenHeight-10);
				g.drawLine(screenWidth/2+screenWidth/9, screenHeight-10, screenWidth, screenHeight-10);
			}else{
				// Narrow screens get shorter text, placed 8 pixels plus a font height from the
				// bottom instead of 10.
				g.setColor(0xff0000);
				if(frameCount == promptFrame+1){
					g.setColor(0x808080);
					g.fillRect(0,screenHeight-(font.getHeight()+8),screenWidth,font.getHeight());
					g.setColor(0xff0000);
					g.drawString("Press Any Key",screenWidth/2,screenHeight-(font.getHeight()+8),Graphics.HCENTER|Graphics.TOP);
					g.setColor(0xffffff);
				}else if(frameCount > promptFrame+1){
					frameCount = promptFrame;
				}
				g.drawLine(0, screenHeight-10, screenWidth/2-screenWidth/9, screenHeight-10);
				g.drawLine(screenWidth/2+screenWidth/9, screenHeight-10, screenWidth, screenHeight-10);
			}
		}
	}
	
	protected void pointerPressed(int x, int y) {
		// Any touch from frame promptFrame on marks touch support, even when flag is false.
		if(frameCount >= promptFrame ){
			// Static, so other classes can read it after this canvas is gone.
			isTouchSupport = true;
			Advertisements.setIsTouchSupport(true);
			if(flag){
				stopLogoTimer();
				midlet.callMainCanvas();
			}
		
		}
	}
	
	
	protected void keyPressed(int key) {
		// Keys, like touches, use >=, so they are also taken on the frame after the reset.
		if (frameCount >= promptFrame && flag){
			stopLogoTimer();
			midlet.callMainCanvas();
		}
	}
}

/*
 * Loads one of four enemy kinds, scaling the art when the screen is under 240 pixels wide. move
 * advances the normal animation or, once col is set, a blast sequence that ends by setting
 * timetonull, and paint draws the sprite at EX, EY. Kind 3 bobs up and down, with alternating
 * overlays and a falling projectile.
 */
package com.seltara.game;

import com.seltara.maincanvas.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Enemy
{
	int SH,SW,EnemyNo;
	Image enemy,potli,e41,e42;
	Sprite espr,potspr;
	int EX,EY,enemyframe;
	int potX,potY;
	/**
	 * Static, so the last Enemy built sets them for all enemies.
	 */
	public static int EH,EW;
	private int EH4,EW4;	
	boolean col,timetonull;
	boolean firstimg;
	int cnt,count;
	public Enemy(int eno) 
	{
		EnemyNo=eno;
		try
		{
			SH=GameCanvas.SH;
			SW=GameCanvas.SW;
			if(EnemyNo==0)
			{
				enemy=Image.createImage("/res/game/enemy/enemy.png");
				if(SW<240)
				enemy=CommanFunctions.scale(enemy, SW*33/100 * 5, SH*15/100);
				espr=new Sprite(enemy,enemy.getWidth()/5, enemy.getHeight());
			}
			else if(EnemyNo==1)
			{
				enemy=Image.createImage("/res/game/enemy/enemy2.png");
				if(SW<240)
				enemy=CommanFunctions.scale(enemy, SW*33/100 * 5,SH*15/100);
				espr=new Sprite(enemy,enemy.getWidth()/5,enemy.getHeight());
			}
			else if(EnemyNo==2)
			{
				enemy=Image.createImage("/res/game/enemy/enemy3.png");
				if(SW<240)
				enemy=CommanFunctions.scale(enemy, SW*33/100 * 5, SH*15/100);
				espr=new Sprite(enemy,enemy.getWidth()/5,enemy.getHeight());
			}
			else if(EnemyNo==3)
			{
				enemy=Image.createImage("/res/game/enemy/enemy4.png");
				e41=Image.createImage("/res/game/enemy/e41.png");
				e42=Image.createImage("/res/game/enemy/e42.png");
				potli=Image.createImage("/res/game/potli.png");
				if(SW<240)
				{
					enemy=CommanFunctions.scale(enemy, SW*30/100, SH*62/100);
					e41=CommanFunctions.scale(e41, SW*31/100, SH*32/100);
					e42=CommanFunctions.scale(e42, SW*31/100, SH*32/100);
					potli=CommanFunctions.scale(potli, SW*13/100, SH*11/100);
				}
				espr=new Sprite(enemy,enemy.getWidth(),enemy.getHeight());
				potspr=new Sprite(potli,potli.getWidth(),potli.getHeight());
				EH4=enemy.getHeight();
				EW4=enemy.getWidth();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	 	EH=enemy.getHeight();
	 	EW=enemy.getWidth()/5;
	}
	public void paint(Graphics g)
	{
		// Type 3's body is a single frame, so only the strips of types 0 to 2 take enemyframe.
		if(EnemyNo!=3)
		espr.setFrame(enemyframe);
		espr.setRefPixelPosition(EX, EY);
		espr.paint(g);
		// firstimg flips on each paint, so e41 and e42 alternate, anchored at the body's lower
		// edge.
		if(firstimg&&EnemyNo==3)
		{
			g.drawImage(e41, EX, EY+EH4, Graphics.BOTTOM|Graphics.LEFT);
			firstimg=false;
		}
		else if(EnemyNo==3)
		{
			g.drawImage(e42, EX, EY+EH4, Graphics.BOTTOM|Graphics.LEFT);
			firstimg=true;
		}
		if(EnemyNo==3&&EX<SW)
		{
			potspr.setRefPixelPosition(potX, potY);
			potspr.paint(g);
		}
	}
	public void move()
	{
		if(col)
		{
			count++;
			blastAnimation();		
		}
		else
		{
			cnt++;
			animation();
		}
	}
	 private void animation(){
			
			if(EnemyNo!=3&&!col){
				// cnt is incremented before this runs, so each frame lasts two ticks: cnt 3-4
				// shows frame 1, up to 9-10 for frame 4, and 11 wraps to frame 0.
				if(cnt>2)
					enemyframe=1;
				if(cnt>4)
					enemyframe=2;
				if(cnt>6)
					enemyframe=3;
				if(cnt>8)
					enemyframe=4;
				if(cnt>10){
					enemyframe=0;
					cnt=0;
				}
			}
			else if(EnemyNo==3){
				// Rises 3 pixels a tick while cnt is 1 to 19 (57 pixels), then sinks 1 a tick
				// until its bottom reaches fixbase, where cnt resets and the climb repeats.
				if(cnt<20){
					EY-=3;
				}
				else if(cnt>4&&EY+EH4<LevelDesign.fixbase){
					EY++;
				}else{
					cnt=0;
				}
				// The projectile drops 5 pixels a tick to the base, slides left 10 a tick until
				// past four screen widths, then respawns at the body's middle, bottom-aligned with
				// it.
				if(potY<LevelDesign.fixbase-potli.getHeight()){
					potY+=5;
				}else if(potX>-SW*4){
					potX-=10;
				}else{
					potX=EX+enemy.getWidth()/2;
					potY=EY+(enemy.getHeight() - potli.getHeight());
				}
			}
			
	 }
	 
	 private void blastAnimation(){
			// count values 2 to 4 show blast frames 1 to 3; at 5 the frame and count reset and
			// timetonull is set.
			if(count>1)
				enemyframe=1;
			if(count>2)
				enemyframe=2;
			if(count>3)
				enemyframe=3;
			if(count>4){
				enemyframe=0;
				count=0;
				timetonull=true;
			}
	 }
}

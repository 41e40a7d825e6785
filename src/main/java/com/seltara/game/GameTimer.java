/*
 * Each timer tick advances the game canvas and requests a repaint, unless GameCanvas.stoptimer is
 * set.
 */
package com.seltara.game;

import java.util.TimerTask;

class GameTimer extends TimerTask
{
	GameCanvas gc;
	public GameTimer(GameCanvas gc)
	{
		this.gc=gc;
	}
	public void run() 
	{
		if(!GameCanvas.stoptimer)
		{
			gc.move();
			gc.repaint();
		}
		
	}
	
}

/*
 * Timer task that repaints a LoadingCanvas by calling its myPaint() each time the Timer fires it.
 */
package com.seltara.maincanvas;

import java.util.TimerTask;

 final class LoadingTask extends TimerTask {
	
	private LoadingCanvas canvas;
	
	public LoadingTask(LoadingCanvas canvas)
	{
		this.canvas=canvas;
	}

	public final void run() {
		
		canvas.myPaint();
	}
	
	

}

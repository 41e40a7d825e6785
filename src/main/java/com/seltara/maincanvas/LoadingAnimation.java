/*
 * Timer task that calls myPaint on its LoadingCanvas each time a Timer runs it.
 */
package com.seltara.maincanvas;

import java.util.TimerTask;

class LoadingAnimation extends TimerTask {

    LoadingCanvas lc;

    public LoadingAnimation(LoadingCanvas lc) {
        this.lc = lc;
    }

    public void run() {
        lc.myPaint();
    }
}

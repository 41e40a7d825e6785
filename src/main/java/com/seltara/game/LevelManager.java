/*
 * Decides level outcomes from GameCanvas's shared fields. On key -6 it moves to the next level and
 * resets the manager, the canvas and levelDesign.
 */
package com.seltara.game;

public class LevelManager {

    private GameCanvas canvas;

    public LevelManager(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public void preSetValue() {
    }

    public void LManager() {
        if (canvas.levelNo > 0) {
            // A win needs MAXBONE at most 2, the dog home, and both lives and time left. Screen 6
            // then shows an ad whose callback reads skipAction.
            if((canvas.MAXBONE <=2) &&canvas.DOGINHOME && canvas.MAXLIFE > 0 &&canvas. MAXTIME > 0){
               canvas.skipAction = 1;
                canvas.screen = 6;
                return;
            }
            if (canvas.MAXLIFE <= 0 || canvas.MAXTIME <= 0) {
                canvas.skipAction = 2;
                canvas.screen = 6;
                return;
            }
        }
    }

    public void callOnGc() {
        preSetValue();
        canvas.preSetValue();
        canvas.levelDesign.preSetValue();
        canvas.screen = canvas.gameScreen;
    }

    public void keyPressed(int keyCode) {
        if (canvas.levelNo > 0) {
            switch (keyCode) {
                case -6:
                    canvas.levelNo += 1;
                    callOnGc();
                    break;
            }
        }

    }
}

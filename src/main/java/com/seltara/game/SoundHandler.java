/*
 * Keeps one media Player at a time. loadSound closes any previous player and builds a new one from
 * a bundled resource, and playSound rewinds and starts it. Setting isSound to anything but 1 turns
 * both methods off.
 */
package com.seltara.game;

import com.seltara.maincanvas.GameMidlet;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class SoundHandler implements PlayerListener {

    public Player CurrentSound;
    private VolumeControl vc;
    public int isSound = 1;

    public SoundHandler(GameMidlet mobj1) {
    }

    public void playSound(int loop, Player p) {
        vc = (VolumeControl) p.getControl("VolumeControl");
        // Volume is set to full before each play, even when isSound blocks playback.
        vc.setLevel(100);
        if (isSound == 1) {
            try {
                // Stopping and then seeking to zero restarts the clip from its beginning.
                p.stop();
                p.setMediaTime(0);
                p.setLoopCount(loop);
                p.start();
            } catch (Exception ex) {
            }
        }
    }

    public void loadSound(String s, int type) {
        if (isSound == 1) {
            String mime = "";
            try {
                // Type 0 selects MIDI and type 1 selects AMR; any other type leaves the MIME type
                // empty.
                if (type == 0) {
                    mime = "audio/midi";
                }
                if (type == 1) {
                    mime = "audio/amr";
                }
                // The old player is released before the next is created. An exception here or
                // during creation is swallowed and can leave CurrentSound null.
                if (CurrentSound != null) {
                    CurrentSound.deallocate();
                    CurrentSound.close();
                }
                CurrentSound = null;
                CurrentSound = Manager.createPlayer(this.getClass().getResourceAsStream(s), mime);
                if (CurrentSound != null) {
                    CurrentSound.setLoopCount(1);
                    CurrentSound.realize();
                    CurrentSound.addPlayerListener(this);
                    CurrentSound.prefetch();
                }
            } catch (Exception e) {
            }
        }
    }

    public void stopSound(Player s) {
        try {
            s.stop();
        } catch (Exception e) {
            System.out.println("stop ex==> " + e);

        }
    }

    public void playerUpdate(Player p, String event, Object eventData) {
        if (event.equals(PlayerListener.END_OF_MEDIA)) {
        }
    }
}

package com.mt.simulator.of.petard.firework;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * One sound of a firework, from a raw resource. stopsound() also releases the player, so each
 * AnimationSound plays once; the screens make a new one for every tap.
 */
public class AnimationSound {

    MediaPlayer player;

    public AnimationSound(Context context, int resId) {
        player = MediaPlayer.create(context, resId);
    }

    public void startsound() {
        player.start();
    }

    public void stopsound() {
        player.stop();
        player.release();
    }
}

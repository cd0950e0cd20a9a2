/*
 * Checks the SmallBomb screen. A tap plays one sound that ends about 3400 ms later, and then the
 * screen reopens itself. The back key during the firework leaves without opening another screen.
 * Next opens FireCracker, and back returns to MainActivity with an interstitial.
 */
package com.mt.simulator.of.petard.firework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class SmallBombTest extends ScreenTesting {

    @Test
    public void tapPlaysFireworkThenRestarts() throws Exception {
        SmallBomb screen = open(SmallBomb.class);
        ImageView picture = screen.findViewById(R.id.imageview_small_bomb_list_filling);
        tapPicture(picture, screen.findViewById(R.id.next_small_bomb),
                screen.findViewById(R.id.back_small_bomb));
        AnimationSound sound = screen.asound;
        assertEquals(State.STARTED, state(sound));
        // The picture is no longer clickable, so no new sound may replace asound.
        tap(picture);
        assertSame(sound, screen.asound);

        // This is 3400 + 700 = 4100 ms of real sleep, because the screen's timer runs on its own
        // thread.
        waitPast(3400);
        assertEquals(State.END, state(sound));
        assertMovedTo(screen, SmallBomb.class);
    }

    @Test
    public void backKeyDuringFireworkLeavesForGood() throws Exception {
        SmallBomb screen = open(SmallBomb.class);
        assertBackKeyDuringFireworkOpensNothing(screen,
                screen.findViewById(R.id.imageview_small_bomb_list_filling), 3400);
        assertEquals(State.END, state(screen.asound));
    }

    @Test
    public void nextOpensFireCracker() {
        assertButtonOpens(open(SmallBomb.class), R.id.next_small_bomb, FireCracker.class);
    }

    @Test
    public void backOpensMainActivityAndShowsInterstitial() {
        assertButtonOpens(open(SmallBomb.class), R.id.back_small_bomb, MainActivity.class);
        assertInterstitialShownOnceLoaded();
    }
}

/*
 * Checks the Crackers screen through the shared ScreenTesting helpers. A tap starts two sounds,
 * and the spinner sound ends first. After the longer delay the screen finishes and opens
 * MainActivity. The back key during the firework, both buttons and the interstitial are covered as
 * well.
 */
package com.mt.simulator.of.petard.firework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class CrackersTest extends ScreenTesting {

    @Test
    public void tapPlaysFireworkStopsSpinnerThenOpensMainActivity() throws Exception {
        Crackers screen = open(Crackers.class);
        ImageView picture = screen.findViewById(R.id.imageview_crackers_list_filling);
        tapPicture(picture, screen.findViewById(R.id.next_crackers),
                screen.findViewById(R.id.back_crackers));
        AnimationSound spinner = screen.spinnerSound;
        AnimationSound crackling = screen.cracklingSound;
        assertEquals(State.STARTED, state(spinner));
        assertEquals(State.STARTED, state(crackling));
        // The picture no longer takes taps, so this second tap must not create a new crackling
        // sound.
        tap(picture);
        assertSame(crackling, screen.cracklingSound);

        // waitPast adds 700 ms, so this sleeps 1000 ms, which is past the 300 ms spinner cut-off
        // and well before 5100.
        waitPast(300);
        assertEquals(State.END, state(spinner));
        assertEquals(State.STARTED, state(crackling));

        // This waits another 4800 + 700 ms, about 6500 ms after the tap in all, which clears the
        // 5100 ms end of the firework.
        waitPast(5100 - 300);
        assertEquals(State.END, state(crackling));
        assertMovedTo(screen, MainActivity.class);
    }

    @Test
    public void backKeyDuringFireworkLeavesForGood() throws Exception {
        Crackers screen = open(Crackers.class);
        assertBackKeyDuringFireworkOpensNothing(screen,
                screen.findViewById(R.id.imageview_crackers_list_filling), 5100);
        // END means stopsound both stopped and released the crackling player, even though the
        // screen was left early.
        assertEquals(State.END, state(screen.cracklingSound));
    }

    @Test
    public void nextOpensMainActivityAndShowsInterstitial() {
        assertButtonOpens(open(Crackers.class), R.id.next_crackers, MainActivity.class);
        assertInterstitialShownOnceLoaded();
    }

    @Test
    public void backOpensStringBomb() {
        assertButtonOpens(open(Crackers.class), R.id.back_crackers, StringBomb.class);
    }
}

/*
 * Checks the FireCracker screen. A tap starts one sound, which stops about 5700 ms later, and then
 * the screen reopens itself. The back key during the firework closes it for good. Next opens
 * StringBomb, and back opens SmallBomb with an interstitial and a toast.
 */
package com.mt.simulator.of.petard.firework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

public class FireCrackerTest extends ScreenTesting {

    @Test
    public void tapPlaysFireworkThenRestarts() throws Exception {
        FireCracker screen = open(FireCracker.class);
        ImageView picture = screen.findViewById(R.id.imageview_cracker_list_filling);
        tapPicture(picture, screen.findViewById(R.id.next_cracker),
                screen.findViewById(R.id.back_cracker));
        AnimationSound sound = screen.asound;
        assertEquals(State.STARTED, state(sound));
        // This tap lands on a picture that is no longer clickable, so asound must stay the same
        // object.
        tap(picture);
        assertSame(sound, screen.asound);

        // This sleeps 6400 ms in all, since the screen's timer runs on its own thread and cannot
        // be idled through.
        waitPast(5700);
        assertEquals(State.END, state(sound));
        assertMovedTo(screen, FireCracker.class);
    }

    @Test
    public void backKeyDuringFireworkLeavesForGood() throws Exception {
        FireCracker screen = open(FireCracker.class);
        assertBackKeyDuringFireworkOpensNothing(screen,
                screen.findViewById(R.id.imageview_cracker_list_filling), 5700);
        assertEquals(State.END, state(screen.asound));
    }

    @Test
    public void nextOpensStringBomb() {
        assertButtonOpens(open(FireCracker.class), R.id.next_cracker, StringBomb.class);
    }

    @Test
    public void backOpensSmallBombAndShowsInterstitialWithToast() {
        assertButtonOpens(open(FireCracker.class), R.id.back_cracker, SmallBomb.class);
        assertInterstitialShownOnceLoaded();
        // The toast is read only after the one-second ad load has been idled through, so its text
        // can report the loaded interstitial.
        assertEquals("The interstitial is loaded", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks the StringBomb screen. A tap starts a string sound and a bomb sound, and the string sound
 * stops first. Once the bomb ends, the screen reopens itself. The back key during the firework
 * opens nothing, next opens Crackers, and back opens FireCracker with an interstitial.
 */
package com.mt.simulator.of.petard.firework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class StringBombTest extends ScreenTesting {

    @Test
    public void tapPlaysFireworkStopsStringThenBombThenRestarts() throws Exception {
        StringBomb screen = open(StringBomb.class);
        ImageView picture = screen.findViewById(R.id.imageview_string_bomb_list_filling);
        tapPicture(picture, screen.findViewById(R.id.next_string_bomb),
                screen.findViewById(R.id.back_string_bomb));
        AnimationSound string = screen.stringBombSound;
        AnimationSound bomb = screen.bombSound;
        assertEquals(State.STARTED, state(string));
        assertEquals(State.STARTED, state(bomb));
        // The picture is no longer clickable and ignores this tap, so bombSound keeps the same
        // player.
        tap(picture);
        assertSame(bomb, screen.bombSound);

        // This sleeps 3700 ms, past the string sound's 3000 ms stop but before the bomb's 5500 ms.
        waitPast(3000);
        assertEquals(State.END, state(string));
        assertEquals(State.STARTED, state(bomb));

        // A further 3200 ms brings the total to about 6900 ms after the tap, which is past 5500.
        waitPast(5500 - 3000);
        assertEquals(State.END, state(bomb));
        assertMovedTo(screen, StringBomb.class);
    }

    @Test
    public void backKeyDuringFireworkLeavesForGood() throws Exception {
        StringBomb screen = open(StringBomb.class);
        assertBackKeyDuringFireworkOpensNothing(screen,
                screen.findViewById(R.id.imageview_string_bomb_list_filling), 5500);
        assertEquals(State.END, state(screen.bombSound));
    }

    @Test
    public void nextOpensCrackers() {
        assertButtonOpens(open(StringBomb.class), R.id.next_string_bomb, Crackers.class);
    }

    @Test
    public void backOpensFireCrackerAndShowsInterstitial() {
        assertButtonOpens(open(StringBomb.class), R.id.back_string_bomb, FireCracker.class);
        assertInterstitialShownOnceLoaded();
    }
}

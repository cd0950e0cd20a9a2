package com.mt.simulator.of.petard.firework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/** What the screens' tests share: opening a screen, a user's tap, the timers and the ads. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTesting {

    /** Robolectric plays no media it has no MediaInfo for; every raw sound gets one. */
    @Before
    public void playSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(10000, 0));
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** A finger down and up on the view; the click then runs on the main looper. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the picture: the buttons go, the picture stops taking taps, its frames run. */
    static void tapPicture(ImageView picture, View... buttons) {
        tap(picture);
        for (View button : buttons) {
            assertEquals(View.GONE, button.getVisibility());
        }
        assertFalse(picture.isClickable());
        assertTrue(((AnimationDrawable) picture.getBackground()).isRunning());
    }

    /** The screens' timers are real sleeps on their own threads. */
    static void waitPast(long millis) throws InterruptedException {
        Thread.sleep(millis + 700);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShadowMediaPlayer.State state(AnimationSound sound) {
        return shadowOf(sound.player).getState();
    }

    static void assertMovedTo(Activity from, Class<? extends Activity> screen) {
        assertTrue(from.isFinishing());
        assertEquals(screen.getName(),
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static void assertButtonOpens(Activity from, int button, Class<? extends Activity> screen) {
        tap(from.findViewById(button));
        assertMovedTo(from, screen);
    }

    /** The back key during the firework closes the screen, and its timer opens no other. */
    static void assertBackKeyDuringFireworkOpensNothing(Activity screen, ImageView picture,
            long millis) throws InterruptedException {
        tap(picture);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        waitPast(millis);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** No ad shows before the stand-in's load answers; then onAdLoaded shows one, and no more. */
    static void assertInterstitialShownOnceLoaded() {
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}

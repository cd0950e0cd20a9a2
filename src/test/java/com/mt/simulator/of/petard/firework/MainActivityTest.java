/*
 * Checks the screen the launcher opens, resolved from the manifest's MAIN/LAUNCHER entry; it shows
 * the picture, the next button and a banner. A tap plays one sound for about 3000 ms and then
 * reopens the same screen, while next moves on to SmallBomb with an interstitial. The back key
 * does not leave at once but asks through a confirm dialog. Yes finishes the screen, cancel keeps
 * it and shows an interstitial, and other keys fall through.
 */
package com.mt.simulator.of.petard.firework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class MainActivityTest extends ScreenTesting {

    @Test
    public void launcherIsMainActivityWithPictureNextAndBanner() {
        // setPackage limits the lookup to this app, so a launcher activity from another package
        // cannot answer.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0);
        assertEquals(MainActivity.class.getName(), resolved.activityInfo.name);

        MainActivity screen = open(MainActivity.class);
        assertTrue(screen.findViewById(R.id.imageview_animation_list_filling).isShown());
        assertTrue(screen.findViewById(R.id.next).isShown());
        assertTrue(screen.findViewById(R.id.adView1) instanceof AdView);
    }

    @Test
    public void tapPlaysFireworkThenRestarts() throws Exception {
        MainActivity screen = open(MainActivity.class);
        ImageView picture = screen.findViewById(R.id.imageview_animation_list_filling);
        // Unlike the other screens, only a next button is expected to disappear here.
        tapPicture(picture, screen.findViewById(R.id.next));
        AnimationSound sound = screen.asound;
        assertEquals(State.STARTED, state(sound));
        tap(picture);
        assertSame(sound, screen.asound);

        // waitPast sleeps 3700 ms, past the 3000 ms firework, before the sound and the next
        // activity are checked.
        waitPast(3000);
        assertEquals(State.END, state(sound));
        assertMovedTo(screen, MainActivity.class);
    }

    @Test
    public void nextOpensSmallBombAndShowsInterstitial() {
        MainActivity screen = open(MainActivity.class);
        assertButtonOpens(screen, R.id.next, SmallBomb.class);
        assertInterstitialShownOnceLoaded();
    }

    @Test
    public void backKeyAsksAndYesFinishes() {
        MainActivity screen = open(MainActivity.class);
        // A true return means the key was consumed, and the screen must still be open while the
        // dialog waits.
        assertTrue(press(screen, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Confirm", shadowOf(dialog).getTitle());
        assertFalse(screen.isFinishing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This runs whatever the click posted to the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelKeepsScreenAndShowsInterstitial() {
        MainActivity screen = open(MainActivity.class);
        press(screen, KeyEvent.KEYCODE_BACK);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel must close the dialog without finishing, and it is this path that brings the
        // interstitial.
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        assertInterstitialShownOnceLoaded();
    }

    @Test
    public void otherKeysFallThrough() {
        MainActivity screen = open(MainActivity.class);
        // A false return hands the key to the default handling, and no dialog may have been built.
        assertFalse(press(screen, KeyEvent.KEYCODE_A));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Only an ACTION_DOWN event is passed straight to onKeyDown, so the result is exactly what
     * that method returned.
     */
    private static boolean press(MainActivity screen, int keyCode) {
        return screen.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }
}

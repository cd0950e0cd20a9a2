/*
 * Launches the app as the system does, by resolving the manifest's MAIN/LAUNCHER activity for this
 * package. It then renders the first window to a PNG and prints the file's path. Nothing beyond a
 * launcher activity existing is asserted.
 */
package com.mt.simulator.of.petard.firework;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: the launcher activity that the manifest declares. Its window
 * is drawn into target/screen.png. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo resolved = context.getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no launcher activity resolves", resolved);
        ActivityInfo info = resolved.activityInfo;
        // This makes the intent explicit, so the activity receives the launcher intent it would
        // get from the home screen.
        launcher.setClassName(info.packageName, info.name);

        // setup() drives the activity through resume and its first layout, so the decor view has a
        // size by the time it is measured below.
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(Activity.class), launcher).setup().get();
        View window = activity.getWindow().getDecorView();
        // A zero width or height would make createBitmap throw, so this relies on that layout
        // having run.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot open.
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file);
    }
}

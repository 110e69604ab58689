/*
 * Runs the whole app start as a single test. It resolves and builds the launcher activity, waits
 * for the screen that activity starts, and then opens that screen while the launcher is paused and
 * stopped around it. Finally it draws the resulting window into a PNG. Native graphics mode lets
 * decor.draw put real pixels into the bitmap.
 */
package com.normelor.mahsoorath;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric stands in for Android as the app's host. It opens the launcher activity,
 * hands its next screen over as Android would, and saves that screen to target/screen.png.
 * Run with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent launch = Screens.launcher();
        ActivityController<? extends Activity> splash =
                Robolectric.buildActivity(Screens.resolve(launch), launch).setup();

        // awaitStarted polls instead of reading once because the launcher starts its next screen
        // off the main thread, after setup has already returned.
        Intent next = Screens.awaitStarted();
        // Pausing the launcher before the next screen opens and stopping it afterwards follows the
        // order Android uses when one activity replaces another.
        splash.pause();
        Activity screen = Screens.open(next);
        splash.stop();

        View decor = screen.getWindow().getDecorView();
        // The width and height come from the laid-out decor view, so the screen must be set up
        // first; a view that was never laid out gives zero, and createBitmap throws on a zero
        // size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist. Try-with-resources closes the stream even if
        // compress fails.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Opened " + screen.getClass().getSimpleName() + "; saved target/screen.png");
    }
}

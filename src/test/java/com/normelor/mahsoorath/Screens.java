/*
 * Gathers the Robolectric calls that the tests use to do the host's work. These calls read the
 * intent the app last started, find the launcher intent, resolve an intent through the manifest to
 * an activity class, and build that activity through its lifecycle. Every helper works on the same
 * application's shadow, so each started intent is handed out once, in the order it was started.
 */
package com.normelor.mahsoorath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Does the host's part between screens: it resolves a started intent and opens its activity. */
final class Screens {

    private Screens() {
    }

    /** The intent the app asked to start last, or null. */
    static Intent nextStarted() {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the next intent or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent that starts the manifest's launcher activity. */
    static Intent launcher() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        return pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Waits up to ten seconds for the app to start an activity off the main thread. */
    static Intent awaitStarted() throws InterruptedException {
        // Each pass checks the queue once and then sleeps 50 ms. A started intent is seen within
        // about 50 ms, and an app that starts nothing fails with an AssertionError after ten
        // seconds instead of hanging.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            Intent next = nextStarted();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }

    /** The activity class that the package manager resolves the intent to, as Android would. */
    static Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null) {
            throw new ClassNotFoundException("no activity for " + intent);
        }
        // asSubclass throws ClassCastException if the manifest names a class that is not an
        // Activity.
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    /** Resolves the intent and opens its activity, created, started, resumed and shown. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // setup runs create, start, postCreate and resume and then makes the window visible. The
        // activity sees the passed intent through getIntent.
        return Robolectric.buildActivity(resolve(intent), intent).setup().get();
    }

    /** The asset a typeface was loaded from. */
    static String fontAsset(Typeface typeface) {
        // The typeface's shadow keeps the asset path it was created from as its family name, which
        // is the value the tests compare with font file names.
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }
}

/*
 * Runs one shared check on each screen's options menu, so Welcome, Ext and Home are held to the
 * same About and Exit behaviour. The menu is read from the shadow activity after setup, and its
 * items are fired by id. The intent that About starts is then opened through Screens, as the host
 * would open it.
 */
package com.normelor.mahsoorath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The options menu of Welcome, Ext and Home: About opens the About screen, Exit finishes. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static void aboutOpensAboutAndExitFinishes(Class<? extends Activity> screen) throws Exception {
        // Ext reads a number from the int extra, so this one intent carries 1 and can set up all
        // three screens.
        Intent intent = new Intent().putExtra("int", 1);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        Menu menu = shadowOf(activity).getOptionsMenu();

        menu.performIdentifierAction(R.id.about, 0);
        Intent started = Screens.nextStarted();
        assertEquals("mahsoorath.about", started.getAction());
        Activity about = Screens.open(started);
        assertEquals(About.class, about.getClass());
        assertNotNull(about.findViewById(R.id.textView1));
        // About opens on top of the screen, so the screen behind it must not be finishing yet.
        assertFalse(activity.isFinishing());

        // Exit is fired only after About, so finishing can come only from the Exit item and not
        // from opening About.
        menu.performIdentifierAction(R.id.exit, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void welcomeMenu() throws Exception {
        aboutOpensAboutAndExitFinishes(Welcome.class);
    }

    @Test
    public void extMenu() throws Exception {
        aboutOpensAboutAndExitFinishes(Ext.class);
    }

    @Test
    public void homeMenu() throws Exception {
        aboutOpensAboutAndExitFinishes(Home.class);
    }
}

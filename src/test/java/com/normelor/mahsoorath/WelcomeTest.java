/*
 * Checks the start menu. Welcome shows five labelled buttons in one font asset. Four of them start
 * the text screen with the numbers 1 to 4, and one starts the page viewer. Each click is read back
 * through Screens.nextStarted, and its action is resolved against the manifest to confirm which
 * activity Android would open.
 */
package com.normelor.mahsoorath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    private final Welcome welcome = Robolectric.buildActivity(Welcome.class,
            new Intent("mahsoorath.welcome")).setup().get();

    private Button button(int id) {
        return (Button) welcome.findViewById(id);
    }

    @Test
    public void showsFiveButtonsWithTheirLabelsInKalaham() {
        int[] ids = {R.id.bsila, R.id.ben, R.id.bmuh, R.id.bmah, R.id.bjam};
        // The labels are compared character for character, exactly as the layout holds them.
        String[] labels = {"cq;fSld; rpy thHj;ijfs;", "ve;epiyapYk; jpf;H", "K`h]gh", "k/]_uhj;",
                "gDPyq;fh ,];yhkpa khztH ,af;fk; gw;wp..."};
        for (int n = 0; n < ids.length; n++) {
            assertEquals(labels[n], button(ids[n]).getText().toString());
            // All caps must be off because an all-caps transform would change the characters the
            // button draws.
            assertFalse(button(ids[n]).isAllCaps());
            assertEquals("KALAHAM.TTF", Screens.fontAsset(button(ids[n]).getTypeface()));
        }
    }

    @Test
    public void textButtonsStartExtWithTheirNumber() throws Exception {
        // bmah is left out because it starts Home instead. The other four keep their order, so the
        // button at index n carries the number n + 1.
        int[] ids = {R.id.bsila, R.id.ben, R.id.bmuh, R.id.bjam};
        for (int n = 0; n < ids.length; n++) {
            // Each click's intent is taken from the queue before the next click, so nextStarted
            // always reads the intent of the click just made.
            button(ids[n]).performClick();
            Intent started = Screens.nextStarted();
            assertEquals("mahsoorath.ext", started.getAction());
            assertEquals(n + 1, started.getIntExtra("int", 0));
            assertEquals(Ext.class, Screens.resolve(started));
        }
    }

    @Test
    public void bmahStartsHomeWithNoNumber() throws Exception {
        button(R.id.bmah).performClick();
        Intent started = Screens.nextStarted();
        assertEquals("mahsoorath.home", started.getAction());
        // Unlike the four text buttons, bmah starts Home with no int extra at all.
        assertFalse(started.hasExtra("int"));
        Activity home = Screens.open(started);
        assertEquals(Home.class, home.getClass());
    }
}

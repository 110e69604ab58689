/*
 * Checks the page viewer. Home shows one drawable at a time, and its next and previous buttons
 * step through img1 to img19. A button is hidden whenever it would step past either end. The test
 * reads the shown image back through the drawable's resource id and checks button visibility after
 * each click.
 */
package com.normelor.mahsoorath;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit makes a new test instance for every test method, so each test builds a fresh Home that
     * starts on the first page.
     */
    private final Home home = Robolectric.buildActivity(Home.class).setup().get();
    private final Button previous = (Button) home.findViewById(R.id.bprevious);
    private final Button next = (Button) home.findViewById(R.id.bnext);

    private int shownDrawable() {
        ImageView img = (ImageView) home.findViewById(R.id.imageView2);
        // The Robolectric shadow records the resource id that the drawable was created from, which
        // lets the test compare it with the R.drawable constants.
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stepsThroughThePagesAndHidesButtonsAtTheEnds() {
        assertEquals(R.drawable.img1, shownDrawable());
        assertEquals(View.GONE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        assertEquals(R.drawable.img2, shownDrawable());
        assertEquals(View.VISIBLE, previous.getVisibility());
        previous.performClick();
        assertEquals(R.drawable.img1, shownDrawable());
        assertEquals(View.GONE, previous.getVisibility());

        // Eighteen clicks move from page 1 to page 19, the last page, where next disappears and
        // previous stays visible.
        for (int n = 1; n < 19; n++) {
            next.performClick();
        }
        assertEquals(R.drawable.img19, shownDrawable());
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
    }
}

/*
 * Checks the text screen that Welcome's buttons open. Each test clicks a button or builds the
 * intent itself, has Screens resolve and open the activity that intent names, and reads that
 * activity's text view for its content and font asset. The number in the int extra picks both the
 * text and the font, and a number with no matching asset leaves the layout's own text in place.
 */
package com.normelor.mahsoorath;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtTest {

    /** Opens Ext as the Welcome button with this id does, and returns its text view. */
    private static TextView openFrom(int buttonId) throws Exception {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        // The click only records the started intent; nextStarted takes it from the queue so that
        // open can build the Ext activity from it, as the host would.
        welcome.findViewById(buttonId).performClick();
        return (TextView) Screens.open(Screens.nextStarted()).findViewById(R.id.tv);
    }

    @Test
    public void showsTheTextOfItsNumberInBharamed() throws Exception {
        TextView tv = openFrom(R.id.bsila);
        assertEquals("\n\nPlaceholder text 1\nLine two of text 1\nLine three of text 1\n\n",
                tv.getText().toString());
        assertEquals("BHARAMED.TTF", Screens.fontAsset(tv.getTypeface()));
    }

    @Test
    public void showsTextFourInKalaham() throws Exception {
        TextView tv = openFrom(R.id.bjam);
        assertEquals("\n\nPlaceholder text 4\nLine two of text 4\nLine three of text 4\n\n",
                tv.getText().toString());
        assertEquals("KALAHAM.TTF", Screens.fontAsset(tv.getTypeface()));
    }

    @Test
    public void keepsTheLayoutTextWhenNoAssetHasItsNumber() throws Exception {
        // Built by hand because no button sends 5; the action alone lets Screens.resolve find Ext,
        // the same way the buttons' intents are resolved.
        Intent five = new Intent("mahsoorath.ext").putExtra("int", 5);
        TextView tv = (TextView) Screens.open(five).findViewById(R.id.tv);
        assertEquals("No text to show.", tv.getText().toString());
    }
}

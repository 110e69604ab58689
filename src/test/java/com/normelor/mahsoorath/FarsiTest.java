/*
 * Checks the Farsi helper's static text shaping and font loading. Convert turns letters into
 * joined presentation forms, and ConvertBackToRealFarsi maps those forms back to letters.
 * GetFarsiFont loads a typeface from the assets and caches it. Both conversions read the shared
 * static switch isFarsiConversionNeeded, so any test that turns the switch off must restore it
 * before other tests run.
 */
package com.normelor.mahsoorath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FarsiTest {

    @Test
    public void convertShapesLettersByTheirNeighbours() {
        // ب before د takes its initial form, د after ب its final form.
        assertEquals("\uFE91\uFEAA", Farsi.Convert("\u0628\u062F"));
        // The non-joiner keeps both letters isolated and becomes a space.
        assertEquals("\uFE8F \uFEA9", Farsi.Convert("\u0628\u200C\u062F"));
    }

    @Test
    public void convertMergesLamAndAlef() {
        // Each lam and alef pair becomes one ligature code, with one form where the pair stands
        // alone after a space and another where the letter before joins it.
        assertEquals("\uFEFB \uFE91\uFEFC", Farsi.Convert("\u0644\u0627 \u0628\u0644\u0627"));
    }

    @Test
    public void convertPutsTheLeftToRightRunAhead() {
        // The Latin run ab comes first, then the shaped letter, and the space that stood between
        // them moves to the end.
        assertEquals("ab\uFEB1 ", Farsi.Convert("\u0633 ab"));
    }

    @Test
    public void convertGivesEmptyForNullAndInputWhenSwitchedOff() {
        assertEquals("", Farsi.Convert(null));
        // The flag is static and shared by every test in the run, so the finally block puts it
        // back even when an assertion fails.
        Farsi.isFarsiConversionNeeded = false;
        try {
            assertEquals("\u0628\u062F", Farsi.Convert("\u0628\u062F"));
            assertEquals("\uFE91\uFEAA", Farsi.ConvertBackToRealFarsi("\uFE91\uFEAA"));
        } finally {
            Farsi.isFarsiConversionNeeded = true;
        }
    }

    @Test
    public void convertBackGivesLettersAndExpandsLigatures() {
        // Each ligature expands back into two letters, each shaped form maps to its plain letter,
        // and the space and the Latin letter pass through unchanged.
        assertEquals("\u0628\u062F\u0644\u0627\u0628\u0644\u0627 a",
                Farsi.ConvertBackToRealFarsi("\uFE91\uFEAA\uFEFB\uFE91\uFEFC a"));
    }

    @Test
    public void getFarsiFontLoadsDaOnceAndCachesIt() {
        Typeface font = Farsi.GetFarsiFont(RuntimeEnvironment.getApplication());
        assertEquals("da.ttf", Screens.fontAsset(font));
        // assertSame proves that the second call returns the cached instance instead of loading
        // the asset again.
        assertSame(font, Farsi.GetFarsiFont(RuntimeEnvironment.getApplication()));
    }
}

/*
 * Shapes Arabic and Farsi text for display. Convert replaces each letter with its isolated,
 * initial, medial or final form from arrStruc, chosen by whether its neighbours join, and merges
 * lam followed by alef into one ligature code point. reorderWords then reverses the order of
 * left-to-right and right-to-left runs. ConvertBackToRealFarsi maps those positional forms back to
 * base letters but does not undo the run reordering. The static flag isFarsiConversionNeeded gates
 * both conversions, and GetFarsiFont caches one Typeface from the asset da.ttf.
 */
package com.normelor.mahsoorath;

import android.content.Context;
import android.graphics.Typeface;

public final class Farsi {

    /**
     * Font shared by all callers; it stays null until the first GetFarsiFont call and is reused
     * after that, so only the first call's Context is used to load it.
     */
    private static Typeface typeface = null;

    /**
     * One row of a shaping table: a base letter and its four positional code points, which Convert
     * picks from and ConvertBackToRealFarsi matches against.
     */
    private static final class struc {
        public struc(char Character, char EndGlyph, char IniGlyph, char MidGlyph, char IsoGlyph) {
            character = Character;
            endGlyph = EndGlyph;
            iniGlyph = IniGlyph;
            midGlyph = MidGlyph;
            isoGlyph = IsoGlyph;
        }
        public char character;
        public char endGlyph;
        public char iniGlyph;
        public char midGlyph;
        public char isoGlyph;
    }
    /**
     * Initial lam followed by final alef, the exact pair Convert produces for lam then alef when
     * the lam is not joined to the letter before it; Convert swaps this pair for szLa.
     */
    private static final String szLamAndAlef =  Character.toString('\uFEDF') + Character.toString('\uFE8E');
    /**
     * Medial lam followed by final alef, produced when the lam is also joined to the letter before
     * it; Convert swaps this pair for szLaStick.
     */
    private static final String szLamStickAndAlef =  Character.toString('\uFEE0') + Character.toString('\uFE8E');
    /**
     * Single-code-point ligatures that take the place of the two pairs above;
     * ConvertBackToRealFarsi expands both back to lam and alef.
     */
    private static final String szLa =  Character.toString('\uFEFB');
    private static final String szLaStick =  Character.toString('\uFEFC');

    // Woosim font
    private static final String szLamAndAlefWoosim =  Character.toString('\u00E1')+ Character.toString('\u00BB');
    /**
     * The same lam-alef pairs expressed in arrStrucWoosim's code points; szLaWoosim and
     * szLaStickWoosim hold the same single character.
     */
    private static final String szLamStickAndAlefWoosim =  Character.toString('\u0090')+ Character.toString('\u00BB');
    private static final String szLaWoosim =  Character.toString('\u00D9');
    private static final String szLaStickWoosim =  Character.toString('\u00D9');
    
    /**
     * Row count of arrStruc: 36 rows before the Farsi-specific block plus 7 in it. Convert's
     * lookup stops here, and an index equal to this value means the letter has no row.
     */
    private static final int N_DISTINCT_CHARACTERS = 43;

    /**
     * Public switch read by Convert and ConvertBackToRealFarsi. When false, both return their
     * input untouched, including a null passed to Convert, which otherwise becomes an empty
     * string.
     */
    public static boolean isFarsiConversionNeeded = true;
    /**
     * Searched linearly by both conversions, so row order matters. ConvertBackToRealFarsi takes
     * the first row that contains a code point; because the ی row shares its initial and medial
     * forms with the earlier ي row, those forms map back to ي. For letters that join only the
     * letter before them, such as alef, iniGlyph equals isoGlyph and midGlyph equals endGlyph, so
     * a joining next letter does not change their shape.
     */
    static struc[] arrStruc = {
            /*character, endGlyph, iniGlyph, midGlyph, isoGlyph */

            new      struc('\u0630','\uFEAC','\uFEAB','\uFEAC','\uFEAB'),// ذ
            new      struc('\u062F','\uFEAA','\uFEA9','\uFEAA','\uFEA9'),// د
            new      struc('\u062C','\uFE9E','\uFE9F','\uFEA0','\uFE9D'),// ج
            new      struc('\u062D','\uFEA2','\uFEA3','\uFEA4','\uFEA1'),// ح
            new      struc('\u062E','\uFEA6','\uFEA7','\uFEA8','\uFEA5'),// خ
            new      struc('\u0647','\uFEEA','\uFEEB','\uFEEC','\uFEE9'),// ه
            new      struc('\u0639','\uFECA','\uFECB','\uFECC','\uFEC9'),// ع
            new      struc('\u063A','\uFECE','\uFECF','\uFED0','\uFECD'),// غ
            new      struc('\u0641','\uFED2','\uFED3','\uFED4','\uFED1'),// ف
            new      struc('\u0642','\uFED6','\uFED7','\uFED8','\uFED5'),// ق
            new      struc('\u062B','\uFE9A','\uFE9B','\uFE9C','\uFE99'),// ث
            new      struc('\u0635','\uFEBA','\uFEBB','\uFEBC','\uFEB9'),// ص
            new      struc('\u0636','\uFEBE','\uFEBF','\uFEC0','\uFEBD'),// ض
            new      struc('\u0637','\uFEC2','\uFEC3','\uFEC4','\uFEC1'),// ط
            new      struc('\u0643','\uFEDA','\uFEDB','\uFEDC','\uFED9'),// ك
            new      struc('\u0645','\uFEE2','\uFEE3','\uFEE4','\uFEE1'),// م
            new      struc('\u0646','\uFEE6','\uFEE7','\uFEE8','\uFEE5'),// ن
            new      struc('\u062A','\uFE96','\uFE97','\uFE98','\uFE95'),// ت
            new      struc('\u0627','\uFE8E','\uFE8D','\uFE8E','\uFE8D'),// ا
            new      struc('\u0644','\uFEDE','\uFEDF','\uFEE0','\uFEDD'),// ل
            new      struc('\u0628','\uFE90','\uFE91','\uFE92','\uFE8F'),// ب
            new      struc('\u064A','\uFEF2','\uFEF3','\uFEF4','\uFEF1'),// ي
            new      struc('\u0633','\uFEB2','\uFEB3','\uFEB4','\uFEB1'),// س
            new      struc('\u0634','\uFEB6','\uFEB7','\uFEB8','\uFEB5'),// ش
            new      struc('\u0638','\uFEC6','\uFEC7','\uFEC8','\uFEC5'),// ظ
            new      struc('\u0632','\uFEB0','\uFEAF','\uFEB0','\uFEAF'),// ز
            new      struc('\u0648','\uFEEE','\uFEED','\uFEEE','\uFEED'),// و
            new      struc('\u0629','\uFE94','\uFE93','\uFE93','\uFE93'),// ة
            new      struc('\u0649','\uFEF0','\uFEEF','\uFEF0','\uFEEF'),// ى
            new      struc('\u0631','\uFEAE','\uFEAD','\uFEAE','\uFEAD'),// ر
            new      struc('\u0624','\uFE86','\uFE85','\uFE86','\uFE85'),// ؤ
            new      struc('\u0621','\uFE80','\uFE80','\uFE80','\uFE80'),// ء
            new      struc('\u0626','\uFE8A','\uFE8B','\uFE8C','\uFE89'),// ئ
            new      struc('\u0623','\uFE84','\uFE83','\uFE84','\uFE83'),// أ
            new      struc('\u0622','\uFE82','\uFE81','\uFE82','\uFE81'),// آ 
            new      struc('\u0625','\uFE88','\uFE87','\uFE88','\uFE87'),// إ

            // Farsi Specific
            new      struc('\u067e','\uFB57','\uFB58','\uFB59','\uFB56'),// پ
            new      struc('\u0686','\uFB7B','\uFB7C','\uFB7D','\uFB7A'),// چ
            new      struc('\u0698','\uFB8B','\uFB8A','\uFB8B','\uFB8A'),// ژ
            new      struc('\u06a9','\uFB8F','\uFB90','\uFB91','\uFB8E'),// ک
            new      struc('\u06af','\uFB93','\uFB94','\uFB95','\uFB92'),// گ
            new      struc('\u06cc','\uFBFD','\uFEF3','\uFEF4','\uFBFC'),// ی
            new      struc('\u06c0','\uFBA5','\uFBA4','\uFBA5','\uFBA4') // ۀ
    };

    /**
     * Holds the same letters in the same row order as arrStruc but with other target code points.
     * Several letters share identical entries here, for example ب and پ, or ت and ث.
     */
    static struc[] arrStrucWoosim = {
            /*character, endGlyph, iniGlyph, midGlyph, isoGlyph */

            new      struc('\u0630','\u00B5','\u0082','\u00B5','\u0082'),// ذ
            new      struc('\u062F','\u00B4','\u0081','\u00B4','\u0081'),// د
            new      struc('\u062C','\u009B','\u00B1','\u00F9','\u00BF'),// ج
            new      struc('\u062D','\u009C','\u00B2','\u00FA','\u00C0'),// ح
            new      struc('\u062E','\u009D','\u00B3','\u00FE','\u00C1'),// خ
            new      struc('\u0647','\u00AC','\u00E4','\u0093','\u00D5'),// ه
            new      struc('\u0639','\u00C9','\u00D3','\u008B','\u00A4'),// ع
            new      struc('\u063A','\u00CA','\u00DD','\u008C','\u00A5'),// غ
            new      struc('\u0641','\u00A6','\u00DE','\u008D','\u00CC'),// ف
            new      struc('\u0642','\u00A7','\u00DF','\u008E','\u00CE'),// ق
            new      struc('\u062B','\u00BD','\u00AF','\u00EA','\u0099'),// ث
            new      struc('\u0635','\u00C4','\u00C8','\u0087','\u00A0'),// ص
            new      struc('\u0636','\u00C5','\u00CB','\u0088','\u00A1'),// ض
            new      struc('\u0637','\u00C6','\u00CD','\u00CD','\u00A2'),// ط
            new      struc('\u0643','\u00CF','\u00E0','\u008F','\u00A8'),// ك
            new      struc('\u0645','\u00D2','\u00E2','\u0091','\u00AA'),// م
            new      struc('\u0646','\u00D4','\u00E3','\u0092','\u00AB'),// ن
            new      struc('\u062A','\u00BD','\u00AF','\u00EA','\u0099'),// ت
            new      struc('\u0627','\u00BB','\u0080','\u00BB','\u0080'),// ا
            new      struc('\u0644','\u00D1','\u00E1','\u0090','\u00A9'),// ل
            new      struc('\u0628','\u00BC','\u00AE','\u00E9','\u0098'),// ب
            new      struc('\u064A','\u00DC','\u00E6','\u0095','\u00DC'),// ي
            new      struc('\u0633','\u00C2','\u00B8','\u00B8','\u009E'),// س
            new      struc('\u0634','\u00C3','\u00B9','\u00B9','\u009F'),// ش
            new      struc('\u0638','\u00C7','\u00CD','\u00CD','\u00C7'),// ظ
            new      struc('\u0632','\u00B7','\u00B7','\u00B7','\u00B7'),// ز
            new      struc('\u0648','\u0094','\u0094','\u0094','\u0094'),// و
            new      struc('\u0629','\u00DA','\u00DA','\u00DA','\u00DA'),// ة
            new      struc('\u0649','\u00DC','\u00E6','\u0095','\u00DC'),// ى
            new      struc('\u0631','\u00B6','\u00B6','\u00B6','\u00B6'),// ر
            new      struc('\u0624','\u00E7','\u00E7','\u00E7','\u00E7'),// ؤ
            new      struc('\u0621','\u00BA','\u00BA','\u00BA','\u00BA'),// ء
            new      struc('\u0626','\u00D7','\u00E8','\u0097','\u00D7'),// ئ
            new      struc('\u0623','\u0080','\u0080','\u0080','\u0080'),// أ
            new      struc('\u0622','\u0080','\u0080','\u0080','\u0080'),// آ 
            new      struc('\u0625','\u0080','\u0080','\u0080','\u0080'),// إ

            new      struc('\u067e','\u00BC','\u00AE','\u00E9','\u0098'),// پ
            new      struc('\u0686','\u009B','\u00B1','\u00F9','\u00BF'),// چ
            new      struc('\u0698','\u00B7','\u00B7','\u00B7','\u00B7'),// ژ
            new      struc('\u06a9','\u00CF','\u00E0','\u008F','\u00A8'),// ک
            new      struc('\u06af','\u00CF','\u00E0','\u008F','\u00A8'),// گ
            new      struc('\u06cc','\u00DC','\u00E6','\u0095','\u00DC'),// ی
            new      struc('\u06c0','\u00AC','\u00E4','\u0093','\u00D5') // ۀ
    };

    /**
     * Reverses the whole string, then reverses each digit run (with any slashes inside it) back
     * again, so numbers keep their reading order. For "ab12", the reversal gives "21ba", the run
     * "21" is turned back into "12", and the result is "12ba". A slash only extends a run that
     * began with a digit. On any exception, s is returned as it stood at that moment.
     */
    private static final String ArabicReverse(String s) {
        try {
            String Out = "";
            String Result = "";
            char[] Ctext;
            s = MakeReverse(s);
            Ctext = s.toCharArray();
            int i = 0;
            while (i < s.length()) {
                if ((Ctext[i] >= '0') && (Ctext[i] <= '9')) {
                    String SN = "";
                    while (((Ctext[i] >= '0') && (Ctext[i] <= '9')) || (Ctext[i] == '/')) {
                        SN += Ctext[i];
                        i++;
                        // Stops a digit run that reaches the end of the string instead of indexing
                        // past the array.
                        if (i >= s.length())
                            break;
                    }
                    SN = MakeReverse(SN);
                    Out += SN;
                } else {
                    Out += Ctext[i];
                    i++;
                }
            }
            Result = Out;
            return Result;
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * Letters that join on both sides. Convert checks the previous character against this set to
     * decide that the current letter is joined to it (EndI), and checks the next character against
     * this set or set two to decide the current letter joins forward (StartI).
     */
    private static final boolean isFromTheSet1(char ch) {
        char[] theSet1 = {
                '\u062C', /*ج*/
                '\u062D', /*ح*/
                '\u062E', /*خ*/
                '\u0647', /*ه*/
                '\u0639', /*ع*/
                '\u063A', /*غ*/
                '\u0641', /*ف*/
                '\u0642', /*ق*/
                '\u062B', /*ث*/
                '\u0635', /*ص*/
                '\u0636', /*ض*/
                '\u0637', /*ط*/
                '\u0643', /*ك*/
                '\u0645', /*م*/
                '\u0646', /*ن*/
                '\u062A', /*ت*/
                '\u0644', /*ل*/
                '\u0628', /*ب*/
                '\u064A', /*ي*/
                '\u0633', /*س*/
                '\u0634', /*ش*/
                '\u0638', /*ظ*/
                '\u067e', /*پ*/
                '\u0686', /*چ*/
                '\u06a9', /*ک*/
                '\u06af', /*گ*/
                '\u06cc', /*ی*/
                '\u0626', /*ئ*/
        };
        for (int i = 0; i < theSet1.length; i++) {
            if (ch == theSet1[i])
                return true;
        }
        return false;
    }

    /**
     * Letters that take a join from the letter before them but do not join the next one; only the
     * next-character check in Convert consults this set. Hamza (U+0621) is in neither set, so it
     * never joins either neighbour.
     */
    private static final boolean isFromTheSet2(char ch) {
        char[] theSet2 = {
                '\u0627', /*ا*/
                '\u0623', /*أ*/
                '\u0625', /*إ*/
                '\u0622', /*آ*/
                '\u062F', /*د*/
                '\u0630', /*ذ*/
                '\u0631', /*ر*/
                '\u0632', /*ز*/
                '\u0648', /*و*/
                '\u0624', /*ؤ*/
                '\u0629', /*ة*/
                '\u0649', /*ى*/
                '\u0698', /*ژ*/
                '\u06C0', /*ۀ*/
        };
        for (int i = 0; i < theSet2.length; i++) {
            if (ch == theSet2[i])
                return true;
        }
        return false;

    }
    /**
     * Builds a new string from the characters of s in reverse order; an empty string gives an
     * empty result.
     */
    private static final String MakeReverse(String s) {
        String Result = "";
        char[] Ctext = s.toCharArray();
        int i = s.length() - 1;
        while (i >= 0) {
            Result += Ctext[i];
            i--;
        }
        return Result;
    }

    /**
     * For each character, scans arrStruc from the top and emits the base letter of the first row
     * whose four forms include it. Characters that match no row, including the two lam-alef
     * ligatures, are copied as they are. The ligatures are then expanded to lam plus alef, so the
     * output can be longer than the input.
     */
    public static final String ConvertBackToRealFarsi(String In) {
        if(isFarsiConversionNeeded) {

            StringBuilder strBuilder = new StringBuilder("");
            String strOut = "";
            char[] chIn = In.toCharArray();

            boolean found;
            for (int i = 0; i < In.length(); i++) {
                found = false;
                for (int j = 0; j < arrStruc.length; ++j) {
                    if ((chIn[i] == arrStruc[j].midGlyph) || (chIn[i] == arrStruc[j].iniGlyph) || (chIn[i] == arrStruc[j].endGlyph) || (chIn[i] == arrStruc[j].isoGlyph)) {
                        strBuilder.append(arrStruc[j].character);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    strBuilder.append(chIn[i]);
                }
            }
            strOut = strBuilder.toString();


            strOut = strOut.replace(szLa, "لا");
            strOut = strOut.replace(szLaStick, "لا");
            In = strOut;
        }
        return In;
    }

    /**
     * Shapes In letter by letter; only U+0621 to U+064A and the seven listed Farsi letters are
     * shaped, and everything else is copied. For lam then alef: lam is first (EndI false) and alef
     * follows (StartI true), so lam gets iniGlyph U+FEDF. Alef is last (StartI false) and follows
     * lam from set one (EndI true), so it gets endGlyph U+FE8E. That pair equals szLamAndAlef and
     * is replaced by szLa.
     */
    public static final String Convert(String In)
    {
        if(isFarsiConversionNeeded) {
            if (In == null) return "";
            String Out = In;
            // One output slot per input character; every path through the loop fills slot i
            // exactly once, so the lengths stay equal until the ligature replacement.
            char[] chOut = new char[Out.length()];
            char[] chIn = In.toCharArray();

            for (int i = 0; i < In.length(); ++i) {
                boolean StartI, EndI;
                char ch = chIn[i];
                if (!((ch >= '\u0621' && ch <= '\u064A') ||
                        (ch == '\u067e') ||
                        (ch == '\u0686') ||
                        (ch == '\u0698') ||
                        (ch == '\u06a9') ||
                        (ch == '\u06af') ||
                        (ch == '\u06cc') ||
                        (ch == '\u06c0'))) {
                    chOut[i] = chIn[i];
                    continue;
                }

                // Linear lookup of the letter's row. A code point inside the shaped range that has
                // no row, such as U+0640, leaves idx at N_DISTINCT_CHARACTERS and is copied
                // unchanged below.
                int idx = 0;
                for ( ; idx < N_DISTINCT_CHARACTERS; ++idx) {
                    if (arrStruc[idx].character == chIn[i])
                        break;
                }

                // does the letter join the next one?
                if (i == In.length() - 1)
                    StartI = false;
                else if (isFromTheSet1(chIn[i + 1]) || isFromTheSet2(chIn[i + 1]))
                    StartI = true;
                else
                    StartI = false;

                // does the letter join the previous one?
                if (i == 0)
                    EndI = false;
                else if (isFromTheSet1(chIn[i - 1]))
                    EndI = true;
                else
                    EndI = false;

                // The four EndI/StartI combinations exclude each other, so exactly one form is
                // chosen for a letter that has a row.
                if (idx < N_DISTINCT_CHARACTERS) {
                    if (EndI && StartI)
                        chOut[i] = arrStruc[idx].midGlyph;
                    if (EndI && !StartI) // joined only to the previous letter
                        chOut[i] = arrStruc[idx].endGlyph;
                    if (!EndI && StartI) // joined only to the next letter
                        chOut[i] = arrStruc[idx].iniGlyph;
                    if (!EndI && !StartI)
                        chOut[i] = arrStruc[idx].isoGlyph;
                } else
                    chOut[i] = chIn[i];

            }

            // The ligature replacements must run after shaping because they match the already
            // shaped lam and alef code points. Reordering runs last, so it sees the final
            // characters.
            Out = "";
            for (int j = 0; j < chOut.length; j++)
                Out += chOut[j];

            Out = Out.replace('\u200C', ' '); // zero-width non-joiner becomes a space
            Out = Out.replace(szLamAndAlef, szLa);
            Out = Out.replace(szLamStickAndAlef, szLaStick);

            In=reorderWords(Out);

        }
        return In;
    }


    /**
     * Splits the text into runs. A new run starts when a left-to-right character (a digit or
     * anything from 'A' to 'z') follows a right-to-left run, or when a character at or above
     * U+0621 follows a left-to-right run; other characters, such as spaces, stay in the current
     * run. Each finished run is placed in front of the output, so run order is reversed while
     * characters inside a run keep their order. For example, "ab " followed by U+0628 gives U+0628
     * then "ab ".
     */
    private static final String reorderWords(String strIn) {
        String strOut = "";
        String curWord = "";
        int curWordType = 0; // 0 for RTL, 1 for LTR
        char[] arr = strIn.toCharArray();
        for (int i=0; i<arr.length; ++i) {
            // Because the starting mode is right-to-left, text that begins with Latin flushes an
            // empty curWord here, and text that begins with Arabic is not split at all.
            if (charIsLTR(arr[i]) && (curWordType!=1)){
                curWordType = 1;
                strOut = curWord + strOut;
                curWord = "";
                curWord += arr[i];
            }
            else if (charIsRTL(arr[i]) && (curWordType!=0)) {
                curWordType = 0;
                strOut = curWord + strOut;
                curWord = "";
                curWord += arr[i];
            }
            else {
                curWord += arr[i];
            }
        }
        // Flushes the last run, which the loop never moves into strOut; an empty input returns an
        // empty string.
        strOut = curWord + strOut;
        return strOut;
    }

    /**
     * The 'A' to 'z' range also covers the six punctuation characters between 'Z' and 'a'.
     * Character.isDigit adds Unicode digits, including Arabic-Indic ones, which this check claims
     * before charIsRTL is tried.
     */
    private static final boolean charIsLTR(char ch) {
        return (((ch <= 'z') & (ch >= 'A')) | Character.isDigit(ch));
    }

    /**
     * Everything from U+0621 upward counts as right-to-left, including the presentation-form code
     * points Convert emits, since they lie above it.
     */
    private static final boolean charIsRTL(char ch) {
        return ( ch >= 0x621 ); // Arabic letters start here
    }

    public static final Typeface GetFarsiFont(Context context) {
        // Load the font once and cache it
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "da.ttf");
        }
        return typeface;
    }
}

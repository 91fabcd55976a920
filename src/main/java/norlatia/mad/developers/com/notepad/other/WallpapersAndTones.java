/*
 * Static lookup tables of reminder background drawables, raw ringtone resources and ringtone
 * labels, with four entries in each array.
 */
package norlatia.mad.developers.com.notepad.other;

import norlatia.mad.developers.com.notepad.R;

public class WallpapersAndTones {

    public static int[] wallpapers = {
            R.drawable.remainder_back1,
            R.drawable.remainder_back2,
            R.drawable.remainder_back3,
            R.drawable.remainder_back4

    };
    public static int[] ringTone = {
            R.raw.remainder_tone1,
            R.raw.remainder_tone2,
            R.raw.remainder_tone3,
            R.raw.remainder_tone4

    };
    /**
     * Labels are in the same order as ringTone, so ringToneNames[i] goes with ringTone[i]; keep
     * both arrays the same length.
     */
    public static String[] ringToneNames = {
            "RingTone 1",
            "RingTone 2",
            "RingTone 3",
            "RingTone 4",


            };
}

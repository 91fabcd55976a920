// Stand-in for the pattern lock view library (com.andrognito.patternlockview), written only from the app's calls.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class PatternLockUtils {

    private PatternLockUtils() {
    }

    /** The dot ids (row * 3 + column) in order, e.g. "0125"; "" for a null or empty pattern. */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder sb = new StringBuilder();
        if (pattern != null) {
            for (PatternLockView.Dot dot : pattern) sb.append(dot.getId());
        }
        return sb.toString();
    }
}

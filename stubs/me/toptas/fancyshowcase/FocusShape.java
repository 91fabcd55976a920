// Stand-in for the FancyShowCase library (me.toptas.fancyshowcase), written only from the app's calls.
package me.toptas.fancyshowcase;

/** Shape of the lighter mark drawn around the focused view. */
public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}

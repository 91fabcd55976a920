// Stand-in for the spring action menu library (com.lilei.springactionmenu), written only from the app's calls.
package com.lilei.springactionmenu;

public interface OnActionItemClickListener {
    /** index is 1-based, in the order the items were added with ActionMenu.addView(int). */
    void onItemClick(int index);

    /** Part of the listener the app implements; this stand-in has no animation and never calls it. */
    void onAnimationEnd(boolean isOpen);
}

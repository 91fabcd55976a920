// Stand-in for the FancyShowCase library (me.toptas.fancyshowcase), written only from the app's calls.
package me.toptas.fancyshowcase;

import java.util.ArrayList;
import java.util.List;

/** Shows its tips one after another: each one when the previous one is dismissed. */
public class FancyShowCaseQueue {

    private final List<FancyShowCaseView> views = new ArrayList<>();
    private int next;

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        views.add(view);
        return this;
    }

    public void show() {
        next = 0;
        showNext();
    }

    private void showNext() {
        // Tips that are not shown (already seen, or another tip is on screen) are skipped.
        while (next < views.size()) {
            FancyShowCaseView view = views.get(next++);
            if (view.show(new Runnable() {
                @Override
                public void run() {
                    showNext();
                }
            })) {
                return;
            }
        }
    }
}

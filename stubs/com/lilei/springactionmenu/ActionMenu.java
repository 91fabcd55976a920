// Stand-in for the spring action menu library (com.lilei.springactionmenu), written only from the app's calls.
package com.lilei.springactionmenu;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of buttons, one per addView(int drawableRes): each shows the icon above a word (the
 * drawable's entry name). A tap on the n-th added button calls onItemClick(n), 1-based.
 */
public class ActionMenu extends LinearLayout {

    private OnActionItemClickListener listener;
    private int itemCount;

    public ActionMenu(Context context) {
        this(context, null);
    }

    public ActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void addView(int drawableRes) {
        final int index = ++itemCount;
        TextView button = new TextView(getContext());
        String word;
        try {
            word = getResources().getResourceEntryName(drawableRes);
            button.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        } catch (Resources.NotFoundException e) {
            word = "item " + index;
        }
        button.setText(word);
        button.setContentDescription(word);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setClickable(true);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(index);
            }
        });
        LayoutParams lp = getOrientation() == HORIZONTAL
                ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(button, lp);
    }

    public void setItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }
}

// Stand-in for the FancyShowCase library (me.toptas.fancyshowcase), written only from the app's calls.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A dark overlay added over the whole activity window, showing a title and a lighter mark on the
 * focused view or position. A tap dismisses it. A tip with a showOnce key never shows again once
 * it has been shown (the key is kept in SharedPreferences).
 */
public class FancyShowCaseView extends FrameLayout {

    static final String PREFS = "FancyShowCaseView";

    private final Activity activity;
    private final String showOnceKey;
    private final View focusView;
    private final FocusShape shape;
    private final double radiusFactor;
    private final boolean hasPosition;
    private final int posX, posY, posRadius;
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Runnable onDismiss;

    private FancyShowCaseView(Builder b) {
        super(b.activity);
        activity = b.activity;
        showOnceKey = b.showOnce;
        focusView = b.focusView;
        shape = b.shape;
        radiusFactor = b.radiusFactor;
        hasPosition = b.hasPosition;
        posX = b.x;
        posY = b.y;
        posRadius = b.radius;
        // The focus is painted as a translucent white mark on top of the dimmed background, unlike
        // the library, which clears the focused area so the view underneath shows through
        // undimmed.
        focusPaint.setColor(0x55FFFFFF);
        setWillNotDraw(false);
        setBackgroundColor(0xCC000000);

        TextView text = new TextView(b.activity);
        text.setText(b.title);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        text.setGravity(Gravity.CENTER);
        int pad = dp(32);
        text.setPadding(pad, pad * 2, pad, pad * 2);
        int gravity = b.titleGravity;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) gravity |= Gravity.CENTER_HORIZONTAL;
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) gravity |= Gravity.CENTER_VERTICAL;
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Shows the tip over the activity, unless its showOnce key was already shown. */
    public void show() {
        show(null);
    }

    /**
     * Returns true if the overlay was added; afterDismiss then runs when it is tapped away.
     * Nothing is shown while another tip is on the same window (rows bind several queues at once).
     */
    boolean show(Runnable afterDismiss) {
        if (activity.isFinishing() || (showOnceKey != null && prefs().getBoolean(showOnceKey, false))) {
            return false;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof FancyShowCaseView) return false;
        }
        if (showOnceKey != null) prefs().edit().putBoolean(showOnceKey, true).apply();
        onDismiss = afterDismiss;
        // The overlay is added here and removed in dismiss at once, with no animation, unlike the
        // library, which animates the tip in and out by default.
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return true;
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        parent.removeView(this);
        Runnable r = onDismiss;
        onDismiss = null;
        if (r != null) r.run();
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasPosition) {
            canvas.drawCircle(posX, posY, posRadius, focusPaint);
            return;
        }
        if (focusView == null || focusView.getWidth() == 0 || focusView.getWindowToken() == null) return;
        int[] target = new int[2];
        int[] self = new int[2];
        focusView.getLocationInWindow(target);
        getLocationInWindow(self);
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        float w = focusView.getWidth();
        float h = focusView.getHeight();
        if (shape == FocusShape.ROUNDED_RECTANGLE) {
            int pad = dp(8);
            canvas.drawRoundRect(new RectF(left - pad, top - pad, left + w + pad, top + h + pad),
                    dp(16), dp(16), focusPaint);
        } else {
            canvas.drawCircle(left + w / 2, top + h / 2, (float) (Math.max(w, h) / 2 * radiusFactor), focusPaint);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String title = "";
        private String showOnce;
        private View focusView;
        private FocusShape shape = FocusShape.CIRCLE;
        private double radiusFactor = 1.0;
        private int titleGravity = Gravity.CENTER;
        private boolean hasPosition;
        private int x, y, radius;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder showOnce(String key) {
            this.showOnce = key;
            return this;
        }

        public Builder focusOn(View view) {
            this.focusView = view;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            this.shape = shape;
            return this;
        }

        public Builder focusCircleRadiusFactor(double factor) {
            this.radiusFactor = factor;
            return this;
        }

        public Builder titleGravity(int gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder focusCircleAtPosition(int x, int y, int radius) {
            this.hasPosition = true;
            this.x = x;
            this.y = y;
            this.radius = radius;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}

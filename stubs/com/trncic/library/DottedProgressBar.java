// Stand-in for the dotted progress bar library (com.trncic.library), written only from the app's calls.
package com.trncic.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one highlighted; the highlight moves along between startProgress() and stopProgress(). */
public class DottedProgressBar extends View {

    /**
     * Dot count, colours and timing are fixed constants in this stub, and the AttributeSet is only
     * passed on to View without being read, unlike the library, whose dots are set up from XML
     * attributes.
     */
    private static final int DOTS = 5;
    private static final long STEP_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int active;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            active = (active + 1) % DOTS;
            invalidate();
            handler.postDelayed(this, STEP_MS);
        }
    };

    public DottedProgressBar(Context context) {
        this(context, null);
    }

    public DottedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startProgress() {
        handler.removeCallbacks(step);
        handler.postDelayed(step, STEP_MS);
    }

    public void stopProgress() {
        handler.removeCallbacks(step);
        active = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(dot * DOTS * 2, widthMeasureSpec), resolveSize(dot * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) DOTS;
        float radius = Math.min(cell, getHeight()) / 4f;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == active ? 0xFF3F51B5 : 0xFFBDBDBD);
            canvas.drawCircle(cell * (i + 0.5f), getHeight() / 2f, i == active ? radius * 1.4f : radius, paint);
        }
    }
}

// Stand-in for the pattern lock view library (com.andrognito.patternlockview), written only from the app's calls.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots drawn on the canvas. A touch selects the dots it passes over; listeners get
 * onStarted() at the first dot, onProgress() for each added dot, onComplete() on release and
 * onCleared() from clearPattern().
 */
public class PatternLockView extends View {

    /**
     * The grid is fixed at 3x3 in this stub, while the library lets the dot count be set through
     * its dotCount attribute or setDotCount.
     */
    private static final int SIZE = 3;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawing;
    private float touchX, touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        invalidate();
        for (PatternLockViewListener l : new ArrayList<>(listeners)) l.onCleared();
    }

    private float centerX(int column) {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) * (column + 0.5f) / SIZE + getPaddingLeft();
    }

    private float centerY(int row) {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) * (row + 0.5f) / SIZE + getPaddingTop();
    }

    private float hitRadius() {
        float cellW = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
        float cellH = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
        return Math.min(cellW, cellH) * 0.35f;
    }

    private Dot dotAt(float x, float y) {
        float r = hitRadius();
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                float dx = x - centerX(column), dy = y - centerY(row);
                if (dx * dx + dy * dy <= r * r) return Dot.of(row, column);
            }
        }
        return null;
    }

    private void addDot(Dot dot) {
        if (pattern.contains(dot)) return;
        if (!pattern.isEmpty()) {
            // a straight stroke over a dot in between (e.g. 0 to 2 passes 1) selects it too
            Dot last = pattern.get(pattern.size() - 1);
            int dr = dot.getRow() - last.getRow(), dc = dot.getColumn() - last.getColumn();
            if (dr % 2 == 0 && dc % 2 == 0) {
                Dot middle = Dot.of(last.getRow() + dr / 2, last.getColumn() + dc / 2);
                if (!pattern.contains(middle)) add(middle);
            }
        }
        add(dot);
    }

    private void add(Dot dot) {
        pattern.add(dot);
        if (pattern.size() == 1) {
            for (PatternLockViewListener l : new ArrayList<>(listeners)) l.onStarted();
        }
        for (PatternLockViewListener l : new ArrayList<>(listeners)) l.onProgress(new ArrayList<>(pattern));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                drawing = true;
                // fall through: the touch-down point may already be on a dot
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    Dot dot = dotAt(touchX, touchY);
                    if (dot != null) addDot(dot);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    invalidate();
                    if (!pattern.isEmpty()) {
                        List<Dot> done = new ArrayList<>(pattern);
                        for (PatternLockViewListener l : new ArrayList<>(listeners)) l.onComplete(done);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = hitRadius() / 3f;
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), touchX, touchY, linePaint);
        }
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean on = pattern.contains(Dot.of(row, column));
                dotPaint.setColor(on ? 0xFF3F51B5 : 0xFFFFFFFF);
                canvas.drawCircle(centerX(column), centerY(row), on ? r * 1.5f : r, dotPaint);
            }
        }
    }

    /** One dot of the grid; id is row * 3 + column. */
    public static class Dot {
        private static final Dot[][] DOTS = new Dot[SIZE][SIZE];

        static {
            for (int row = 0; row < SIZE; row++) {
                for (int column = 0; column < SIZE; column++) DOTS[row][column] = new Dot(row, column);
            }
        }

        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Dot of(int row, int column) {
            if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
                throw new IllegalArgumentException("row and column must be 0.." + (SIZE - 1));
            }
            return DOTS[row][column];
        }

        public int getId() {
            return row * SIZE + column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "Dot(" + row + "," + column + ")";
        }
    }
}

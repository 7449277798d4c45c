package com.telmeno.domultiple.widget.locker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 unlock pattern: the finger joins cells, and on release the listener gets them in order.
 */
public class LockPatternView extends View {

    public static final class Cell {
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public interface OnPatternListener {
        void onPatternDetected(List<Cell> pattern);
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener onPatternListener;
    private boolean inStealthMode;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8f);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        onPatternListener = listener;
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        invalidate();
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerOf(int index) {
        return cellSize() * (index + 0.5f);
    }

    private Cell cellAt(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return null;
        }
        int column = (int) (x / size);
        int row = (int) (y / size);
        if (row < 0 || row > 2 || column < 0 || column > 2
                || Math.hypot(x - centerOf(column), y - centerOf(row)) > size / 3) {
            return null;
        }
        return Cell.CELLS[row][column];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
            case MotionEvent.ACTION_MOVE:
                Cell cell = cellAt(event.getX(), event.getY());
                if (cell != null && !pattern.contains(cell)) {
                    pattern.add(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (onPatternListener != null) {
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean selected = !inStealthMode && pattern.contains(Cell.CELLS[row][column]);
                paint.setColor(selected ? Color.parseColor("#3F8CFF") : Color.LTGRAY);
                canvas.drawCircle(centerOf(column), centerOf(row), size / 8, paint);
            }
        }
        if (inStealthMode) {
            return;
        }
        paint.setColor(Color.parseColor("#3F8CFF"));
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine(centerOf(from.column), centerOf(from.row), centerOf(to.column), centerOf(to.row), paint);
        }
    }
}

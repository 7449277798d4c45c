// Stand-in for the pieviewlibrary's HorLinePieView (com.don.pieviewlibrary, which cannot be had
// here): a horizontal bar cut into segments in proportion to the given percentages, each drawn in
// its colour with its label under it.
package com.don.pieviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HorLinePieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] percents = new int[0];
    private int[] colors = new int[0];
    private String[] labels = new String[0];

    public HorLinePieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(int[] percents, int[] colors, String[] labels) {
        this.percents = percents;
        this.colors = colors;
        this.labels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barHeight = getHeight() / 2f;
        float left = 0;
        for (int i = 0; i < percents.length; i++) {
            float right = left + getWidth() * percents[i] / 100f;
            paint.setColor(colors[i]);
            canvas.drawRect(left, 0, right, barHeight, paint);
            canvas.drawText(labels[i], left, getHeight(), paint);
            left = right;
        }
    }
}

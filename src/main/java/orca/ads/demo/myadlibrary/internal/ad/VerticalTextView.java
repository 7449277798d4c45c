/*
 * Draws its text turned a quarter turn clockwise: measuring swaps the axes so the view is as wide
 * as one line is tall and as tall as the text is long.
 */
package orca.ads.demo.myadlibrary.internal.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalTextView extends TextView {
    private TextPaint paint;
    private Rect textBounds = new Rect();
    private int textColor;


    public VerticalTextView(Context context) {
        super(context);
        textColor = this.getCurrentTextColor();
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = this.getCurrentTextColor();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // onDraw uses this paint, so measuring must run before drawing.
        this.paint = getPaint();
        this.paint.getTextBounds(getText().toString(), 0, getText().length(), textBounds);
        // For example, ascent −20 and descent 5 give a width of 25 plus left and right padding.
        setMeasuredDimension((int) (0 - paint.ascent() + paint.descent()) + getPaddingRight() + getPaddingLeft(), textBounds.width() + getPaddingTop());
    }

    protected void onDraw(Canvas canvas) {
        paint.setColor(textColor);
        canvas.rotate(90,0,0);
        // After the rotation, canvas x points down the screen and y points left, so the negated
        // padding moves the baseline rightward.
        canvas.drawText(getText().toString(), getPaddingTop(), -getPaddingLeft(), paint);
    }
}

package com.telmeno.domultiple.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A one-line card with an icon and a text; a tap starts the card's intent.
 */
public class NarrowPromotionCard extends LinearLayout {
    private final ImageView icon;
    private final TextView text;

    public NarrowPromotionCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        text = new TextView(context);
        addView(icon);
        addView(text);
    }

    public void setCard(int iconRes, int textRes, final Intent intent) {
        icon.setImageResource(iconRes);
        text.setText(textRes);
        setOnClickListener(v -> getContext().startActivity(intent));
    }
}

// Stand-in for BadgeView (com.readystatesoftware.viewbadger), which no registry serves. A TextView
// drawn as a counter badge: white bold text on a rounded red background, unless the layout gives
// it a background of its own. The count is whatever text is set on it.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class BadgeView extends TextView {
    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable badge = new GradientDrawable();
            badge.setCornerRadius(8 * dp);
            badge.setColor(Color.parseColor("#CCFF0000"));
            setBackground(badge);
        }
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
        setPadding((int) (5 * dp), 0, (int) (5 * dp), 0);
    }
}

/*
 * Clickable text view used as a button: every constructor routes to initialize, which centres the
 * text and applies a default clickable background only when the layout or style has not set
 * gravity or background.
 */
package com.galvofen.mvvm.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvofen.app.R;

public class CustomButton extends AppCompatTextView {
    public CustomButton(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        setClickable(true);

        // Indexes 0 and 1 of the TypedArray follow this array's order, gravity then background;
        // attrs is null for the one-argument constructor.
        final TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity, android.R.attr.background}, defStyleAttr, 0);

        try {
            boolean explicitGravity = ta.hasValue(0);
            if (!explicitGravity) {
                setGravity(Gravity.CENTER);
            }

            boolean explicitBackground = ta.hasValue(1);
            if (!explicitBackground) {
                setBackgroundResource(R.drawable.clickable_background);
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            ta.recycle();
        }
    }
}

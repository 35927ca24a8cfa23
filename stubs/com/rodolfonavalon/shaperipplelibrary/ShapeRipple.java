// Stand-in for ShapeRipple (com.rodolfonavalon.shaperipplelibrary), which no registry serves. While
// attached it draws ripples of its shape growing from the centre to the view's edge and fading
// out, in the theme's accent colour: one at a time in single-ripple mode, else three staggered.
package com.rodolfonavalon.shaperipplelibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.rodolfonavalon.shaperipplelibrary.model.Circle;

public class ShapeRipple extends View {
    private static final int RIPPLES = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private Circle shape = new Circle();
    private boolean singleRipple;

    /**
     * This stub reads none of the library's own XML attributes, such as ripple colour, duration or
     * count, from attrs, unlike ShapeRipple, which styles itself from them. Here the colour, the
     * 1500 ms cycle and the ripple count are fixed in code.
     */
    public ShapeRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        color = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? accent.data : Color.GRAY;
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> invalidate());
    }

    public void setRippleShape(Circle shape) {
        this.shape = shape;
        invalidate();
    }

    public void setEnableSingleRipple(boolean singleRipple) {
        this.singleRipple = singleRipple;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float progress = (Float) animator.getAnimatedValue();
        int count = singleRipple ? 1 : RIPPLES;
        for (int i = 0; i < count; i++) {
            float fraction = (progress + (float) i / count) % 1f;
            paint.setColor(color);
            paint.setAlpha((int) (Color.alpha(color) * (1f - fraction)));
            shape.draw(canvas, getWidth() / 2f, getHeight() / 2f, fraction * maxRadius, paint);
        }
    }
}

// Stand-in for BlurView (com.blurview), which no registry serves. A FrameLayout whose background
// is a blurred copy of what the root view draws behind it: on each draw the root is rendered,
// scaled down, into a bitmap (with this view skipped), blurred and drawn scaled back up.
package com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private static final float SCALE = 8f;

    private ViewGroup root;
    private Drawable frameClearDrawable;
    private RenderScriptBlur algorithm;
    private float blurRadius = 16f;
    private boolean capturing;
    private Bitmap buffer;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView setupWith(ViewGroup rootView) {
        root = rootView;
        setWillNotDraw(false);
        invalidate();
        return this;
    }

    public BlurView setFrameClearDrawable(Drawable drawable) {
        frameClearDrawable = drawable;
        return this;
    }

    public BlurView setBlurAlgorithm(RenderScriptBlur algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        blurRadius = radius;
        return this;
    }

    /** With a fixed matrix the blurred area never moves relative to the root; it is re-rendered on draw either way. */
    public BlurView setHasFixedTransformationMatrix(boolean fixed) {
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return; // this view is being rendered into its own background: leave it out
        }
        if (root != null && algorithm != null && getWidth() > 0 && getHeight() > 0) {
            canvas.save();
            canvas.scale(SCALE, SCALE);
            canvas.drawBitmap(captureBehind(), 0, 0, paint);
            canvas.restore();
        }
        super.draw(canvas);
    }

    private Bitmap captureBehind() {
        int w = Math.max(1, (int) Math.ceil(getWidth() / SCALE));
        int h = Math.max(1, (int) Math.ceil(getHeight() / SCALE));
        if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        buffer.eraseColor(0);
        Canvas canvas = new Canvas(buffer);
        int[] rootLocation = new int[2];
        int[] location = new int[2];
        root.getLocationInWindow(rootLocation);
        getLocationInWindow(location);
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(-location[0], -location[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.draw(canvas); // the window background, in window coordinates
        }
        canvas.translate(rootLocation[0], rootLocation[1]);
        capturing = true;
        try {
            root.draw(canvas);
        } finally {
            capturing = false;
        }
        return algorithm.blur(buffer, blurRadius);
    }
}

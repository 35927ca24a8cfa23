/*
 * An ImageView that sizes itself from the image it holds instead of from the layout's limits. The
 * image size is stored from setImageBitmap and setImageDrawable, and onMeasure uses it. If the
 * image is shorter than the available height, both sides are scaled up by the same factor to fill
 * that height. If no size is stored, it falls back to the drawable's intrinsic size.
 */
package com.galvofen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {

    /**
     * Set only from a non-null image; a null image leaves the previous size in place.
     */
    private int bitmapwidth = 0;
    private int bitmapheight = 0;

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (bitmapwidth > 0 && bitmapheight > 0) {
                // Stretch the image up to the available height, keeping its aspect ratio
                if (bitmapheight < height) {
                    // This equals height / bitmapheight. Example: a 200x100 image with 300 px
                    // available gives a scale of 3.0, so the view is measured 600x300.
                    float scale = (height * 100.0f / bitmapheight) / 100.0f;
                    // The stretched size overwrites the stored fields, so later measure passes
                    // start from 600x300 rather than the image's own size.
                    bitmapwidth *= scale;

                    bitmapheight = height;
                }
                // The width spec's limit is not applied, so a wide stretched image can be measured
                // wider than its parent.
                setMeasuredDimension(bitmapwidth, bitmapheight);
            } else {
                // Intrinsic sizes can be -1 for drawables with no natural size, such as colors.
                setMeasuredDimension(getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            }
            requestLayout();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            bitmapwidth = bm.getWidth();
            bitmapheight = bm.getHeight();
        }

        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            bitmapwidth = drawable.getIntrinsicWidth();
            bitmapheight = drawable.getIntrinsicHeight();
        }

        super.setImageDrawable(drawable);
    }
}

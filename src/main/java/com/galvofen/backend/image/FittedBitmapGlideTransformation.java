/*
 * Glide transformation that scales the input through ImageLoaderHelper.makeFittedBitmap to Glide's
 * requested size or to set overrides. Equality and the cache key depend on the two overrides
 * alone.
 */
package com.galvofen.backend.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class FittedBitmapGlideTransformation extends BitmapTransformation {

    private static final String ID = "ru.chocoapp.image.FittedBitmapGlideTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * Unlike the circle and mask transformations, any value of 0 or above wins here, so an
     * override of 0 is passed as 0; only negative values fall back.
     */
    private int overrideWidth = -1;
    private int overrideHeight = -1;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return ImageLoaderHelper.getInstance().makeFittedBitmap(
                toTransform,
                overrideWidth >= 0 ? overrideWidth : outWidth,
                overrideHeight >= 0 ? overrideHeight : outHeight
        );
    }

    public void setOverrideWidth(int overrideWidth) {
        this.overrideWidth = overrideWidth;
    }

    public void setOverrideHeight(int overrideHeight) {
        this.overrideHeight = overrideHeight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FittedBitmapGlideTransformation
                && ((FittedBitmapGlideTransformation) o).overrideWidth == overrideWidth
                && ((FittedBitmapGlideTransformation) o).overrideHeight == overrideHeight;
    }

    @Override
    public int hashCode() {
        // With both overrides at the default -1: 31 * (31 * -1 + -1) = -992, giving -355859790.
        return -355858798 + 31 * (31 * overrideWidth + overrideHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Two ints, 8 bytes, follow the ID bytes.
        messageDigest.update(ByteBuffer.allocate(8).putInt(overrideWidth).putInt(overrideHeight).array());
    }

}

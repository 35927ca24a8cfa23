/*
 * Glide transformation that builds a mask from each input with
 * ImageLoaderHelper.getSimpleMaskedBitmap, then applies it through makeCustomMaskedBitmap, with
 * blur on by default. Its cache key holds the ID, both overrides and the blur flag.
 */
package com.galvofen.backend.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Класс для нарезки по простой маске
 * */
public class SimpleBlurGlideTransformation extends BitmapTransformation {

    private static final String ID = "com.galvofen.backend.image.SimpleBlurGlideTransformation";
    private static final String STRING_CHARSET_NAME = "UTF-8";
    private static final Charset CHARSET = Charset.forName(STRING_CHARSET_NAME);
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private int overrideWidth = -1;
    private int overrideHeight = -1;

    /**
     * Rebuilt on each transform call from that call's input, and not part of the cache key.
     */
    private Bitmap customMaskBitmap;

    private boolean appendBlur = true;

    public SimpleBlurGlideTransformation() {
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The mask is built at Glide's requested size even when overrides change the output size.
        customMaskBitmap = ImageLoaderHelper.getSimpleMaskedBitmap(toTransform, outWidth, outHeight);
        return ImageLoaderHelper.getInstance().makeCustomMaskedBitmap(
                toTransform,
                (overrideWidth > 0 ? overrideWidth : outWidth),
                (overrideHeight > 0 ? overrideHeight : outHeight),
                customMaskBitmap,
                appendBlur,
                pool
        );
    }

    public void setOverrideWidth(int overrideWidth) {
        this.overrideWidth = overrideWidth;
    }

    public void setOverrideHeight(int overrideHeight) {
        this.overrideHeight = overrideHeight;
    }

    public void setAppendBlur(boolean appendBlur) {
        this.appendBlur = appendBlur;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Nine bytes: two 4-byte ints plus one byte for the blur flag.
        messageDigest.update(ByteBuffer.allocate(9)
                .putInt(overrideWidth)
                .putInt(overrideHeight)
                .put((byte) (appendBlur ? 1 : 0))
                .array());
    }

}

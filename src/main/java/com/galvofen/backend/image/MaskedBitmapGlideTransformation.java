/*
 * Glide transformation that passes the input, the target size, an optional mask bitmap and a blur
 * flag to ImageLoaderHelper.makeCustomMaskedBitmap, using the pool Glide supplies. Callers
 * configure it through setters before use. equals compares masks by content through sameAs,
 * hashCode uses only the mask's dimensions, and the disk cache key digests every mask pixel. As a
 * result, two instances with separately decoded but identical masks share cache entries.
 */
package com.galvofen.backend.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Класс, нужный для нарезки фото по кастомной маске
 * */
public class MaskedBitmapGlideTransformation extends BitmapTransformation {

    /**
     * These bytes begin the disk cache key, so changing the string makes previously cached
     * results unreachable.
     */
    private static final String ID = "ru.chocoapp.backend.image.MaskedBitmapGlideTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private int overrideWidth = -1;
    private int overrideHeight = -1;

    private int borderWidth;
    private Integer borderColor;

    private Bitmap customMaskBitmap;

    /**
     * Defaults to false here, while SimpleBlurGlideTransformation starts with it true.
     */
    private boolean appendBlur = false;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return ImageLoaderHelper.getInstance().makeCustomMaskedBitmap(
                toTransform,
                (overrideWidth > 0 ? overrideWidth : outWidth),
                (overrideHeight > 0 ? overrideHeight : outHeight),
                customMaskBitmap,
                appendBlur,
                pool
        );
    }

    public void setBorderWidth(int borderSizePx) {
        this.borderWidth = borderSizePx;
    }

    public void setCustomMaskBitmap(Bitmap customMaskBitmap) {
        this.customMaskBitmap = customMaskBitmap;
    }

    public void setBorderColor(Integer borderColor) {
        this.borderColor = borderColor;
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
    public boolean equals(Object o) {
        if (!(o instanceof MaskedBitmapGlideTransformation)) {
            return false;
        }
        MaskedBitmapGlideTransformation other = (MaskedBitmapGlideTransformation) o;
        // The reference check handles both-null and same-instance cases cheaply before sameAs
        // compares dimensions, config and pixels.
        return overrideWidth == other.overrideWidth
                && overrideHeight == other.overrideHeight
                && appendBlur == other.appendBlur
                && (customMaskBitmap == other.customMaskBitmap
                    || (customMaskBitmap != null && other.customMaskBitmap != null
                        && customMaskBitmap.sameAs(other.customMaskBitmap)));
    }

    @Override
    public int hashCode() {
        int result = 1264054447;
        result = 31 * result + overrideWidth;
        result = 31 * result + overrideHeight;
        result = 31 * result + (appendBlur ? 1 : 0);
        // Uses only width and height, so masks that sameAs reports equal always hash equally, as
        // equals requires; a 100x80 mask contributes 31*100+80 = 3180.
        result = 31 * result + (customMaskBitmap != null
                ? 31 * customMaskBitmap.getWidth() + customMaskBitmap.getHeight() : 0);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Six ints exactly fill 24 bytes; the presence flag keeps a null mask apart from a 0x0
        // one.
        ByteBuffer params = ByteBuffer.allocate(24);
        params.putInt(overrideWidth);
        params.putInt(overrideHeight);
        params.putInt(appendBlur ? 1 : 0);
        params.putInt(customMaskBitmap != null ? 1 : 0);
        params.putInt(customMaskBitmap != null ? customMaskBitmap.getWidth() : 0);
        params.putInt(customMaskBitmap != null ? customMaskBitmap.getHeight() : 0);
        messageDigest.update(params.array());
        if (customMaskBitmap != null) {
            // Digesting the whole pixel buffer makes the key follow mask content, matching equals;
            // a 100x80 ARGB_8888 mask adds 32000 bytes.
            ByteBuffer pixels = ByteBuffer.allocate(customMaskBitmap.getByteCount());
            customMaskBitmap.copyPixelsToBuffer(pixels);
            messageDigest.update(pixels.array());
        }
    }

}

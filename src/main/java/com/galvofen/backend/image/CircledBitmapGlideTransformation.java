/*
 * Glide transformation that hands the input to ImageLoaderHelper.makeCircleBitmap together with a
 * configured border, an optional overlay and optional size overrides. Callers set these through
 * setters before passing the instance to Glide. equals, hashCode and updateDiskCacheKey all cover
 * the same five settings, so Glide reuses memory and disk cache entries only for matching
 * configurations.
 */
package com.galvofen.backend.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galvofen.app.PartnerApplication;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Класс, нужный для нарезки фото в правильный круг
 * */
public class CircledBitmapGlideTransformation extends BitmapTransformation {

    /**
     * These bytes begin Glide's disk cache key, so changing ID makes earlier cached results
     * unreachable.
     */
    private static final String ID = "ru.chocoapp.backend.image.CircledBitmapGlideTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private Bitmap overlayBitmap;

    /**
     * -1 means no override; only values above zero replace Glide's requested size, so 0 also falls
     * back to it.
     */
    private int overrideWidth = -1;
    private int overrideHeight = -1;

    private int borderWidth;

    /**
     * Nullable so that no color stays distinct from every int color; the cache key stores a
     * separate presence flag.
     */
    private Integer borderColor;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Uses the application-wide pool from Glide.get instead of the pool argument. Example:
        // overrideWidth 200 with outWidth 500 yields width 200.
        return ImageLoaderHelper.getInstance().makeCircleBitmap(
                toTransform,
                borderWidth,
                borderColor,
                (overrideWidth > 0 ? overrideWidth : outWidth),
                (overrideHeight > 0 ? overrideHeight : outHeight),
                overlayBitmap,
                Glide.get(PartnerApplication.getInstance()).getBitmapPool()
        );
    }

    public void setBorderWidth(int borderSizePx) {
        this.borderWidth = borderSizePx;
    }

    public void setOverlayBitmap(Bitmap overlayBitmap) {
        this.overlayBitmap = overlayBitmap;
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

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CircledBitmapGlideTransformation)) {
            return false;
        }
        CircledBitmapGlideTransformation other = (CircledBitmapGlideTransformation) o;
        return borderWidth == other.borderWidth
                && overrideWidth == other.overrideWidth
                && overrideHeight == other.overrideHeight
                && (borderColor == null ? other.borderColor == null : borderColor.equals(other.borderColor))
                && overlayBitmap == other.overlayBitmap;
    }

    @Override
    public int hashCode() {
        int result = 1462578672;
        result = 31 * result + borderWidth;
        result = 31 * result + overrideWidth;
        result = 31 * result + overrideHeight;
        result = 31 * result + (borderColor != null ? borderColor.hashCode() : 0);
        result = 31 * result + (overlayBitmap != null ? overlayBitmap.hashCode() : 0);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Six ints fill exactly 24 bytes. The presence flag keeps a null color apart from color 0,
        // and the overlay enters only through its hashCode.
        byte[] params = ByteBuffer.allocate(24)
                .putInt(borderWidth)
                .putInt(overrideWidth)
                .putInt(overrideHeight)
                .putInt(borderColor != null ? 1 : 0)
                .putInt(borderColor != null ? borderColor : 0)
                .putInt(overlayBitmap != null ? overlayBitmap.hashCode() : 0)
                .array();
        messageDigest.update(params);
    }

}

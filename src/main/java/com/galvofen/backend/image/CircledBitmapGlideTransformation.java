package com.galvofen.backend.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galvofen.app.PartnerApplication;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Класс, нужный для нарезки фото в правильный круг
 * */
public class CircledBitmapGlideTransformation extends BitmapTransformation {

    /**
     * These bytes form Glide's disk cache key, so changing ID makes earlier cached results
     * unreachable.
     */
    private static final String ID = "ru.chocoapp.backend.image.CircledBitmapGlideTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private Bitmap overlayBitmap;

    private int overrideWidth = -1;
    private int overrideHeight = -1;

    private int borderWidth;

    private Integer borderColor;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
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
        return o instanceof CircledBitmapGlideTransformation;
    }

    @Override
    public int hashCode() {
        return 1462578672;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

}

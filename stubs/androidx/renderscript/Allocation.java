// Stand-in for the RenderScript support library (androidx.renderscript), which no registry serves.
// An allocation holds a copy of a bitmap's raw pixel bytes (4 bytes a pixel).
package androidx.renderscript;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Allocation {
    final byte[] data;
    final int width;
    final int height;

    private Allocation(Bitmap bitmap) {
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888 || bitmap.getRowBytes() != bitmap.getWidth() * 4) {
            throw new IllegalArgumentException("only tightly packed ARGB_8888 bitmaps are supported");
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        data = buffer.array();
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        return new Allocation(bitmap);
    }

    /** Writes the allocation's pixels into the bitmap, which must have the same size and format. */
    public void copyTo(Bitmap bitmap) {
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            throw new IllegalArgumentException("bitmap size differs from the allocation");
        }
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
    }

    /** Nothing native is held here, so there is nothing to release. */
    public void destroy() {
    }
}

// Stand-in for the Pixelate library (com.pixelate), which no registry serves. make() pixelates a
// copy of the bitmap off the main thread: inside the area (bitmap pixels, clipped to the bitmap;
// the whole bitmap when none is set) each density x density block takes its average colour. The
// listener gets the copy on the main thread.
package com.pixelate;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

public class Pixelate {
    public static final int RESULT_OK = 0;

    private final Bitmap source;
    private Rect area;
    private int density = 12;
    private OnPixelateListener listener;

    public Pixelate(Bitmap source) {
        this.source = source;
    }

    public Pixelate setArea(int left, int top, int right, int bottom) {
        area = new Rect(left, top, right, bottom);
        return this;
    }

    /** The side of one pixel block, in bitmap pixels. */
    public Pixelate setDensity(int density) {
        this.density = Math.max(1, density);
        return this;
    }

    public Pixelate setListener(OnPixelateListener listener) {
        this.listener = listener;
        return this;
    }

    public void make() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap output = pixelate();
            if (listener != null) {
                main.post(() -> listener.onPixelated(output, RESULT_OK));
            }
        }, "Pixelate").start();
    }

    private Bitmap pixelate() {
        int w = source.getWidth(), h = source.getHeight();
        Rect r = area == null ? new Rect(0, 0, w, h) : new Rect(area);
        Bitmap output = source.copy(Bitmap.Config.ARGB_8888, true);
        if (!r.intersect(0, 0, w, h)) {
            return output;
        }
        int[] px = new int[w * h];
        output.getPixels(px, 0, w, 0, 0, w, h);
        for (int by = r.top; by < r.bottom; by += density) {
            for (int bx = r.left; bx < r.right; bx += density) {
                int ex = Math.min(bx + density, r.right), ey = Math.min(by + density, r.bottom);
                long a = 0, red = 0, g = 0, b = 0;
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        int c = px[y * w + x];
                        a += c >>> 24;
                        red += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                    }
                }
                int n = (ex - bx) * (ey - by);
                int avg = (int) (a / n) << 24 | (int) (red / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        px[y * w + x] = avg;
                    }
                }
            }
        }
        output.setPixels(px, 0, w, 0, 0, w, h);
        return output;
    }
}

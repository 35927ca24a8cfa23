// Stand-in for the RenderScript support library (androidx.renderscript), which no registry serves.
// The Gaussian blur is approximated by three box blurs in each direction, applied to every byte
// channel of the (premultiplied) pixels.
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    /** Radius in pixels, above 0 and at most 25. */
    public void setRadius(float radius) {
        if (radius <= 0f || radius > 25f) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25): " + radius);
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        if (input == null || input.width != output.width || input.height != output.height) {
            throw new IllegalArgumentException("input missing or of another size than the output");
        }
        // Three box passes of width w have variance 3 (w^2 - 1) / 12 = sigma^2.
        double sigma = 0.4 * radius + 0.6;
        int box = Math.max(1, (int) Math.round((Math.sqrt(4 * sigma * sigma + 1) - 1) / 2));
        int w = input.width, h = input.height;
        byte[] a = input.data.clone();
        byte[] b = new byte[a.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(a, b, h, w, 4 * w, 4, box);
            boxBlur(b, a, w, h, 4, 4 * w, box);
        }
        System.arraycopy(a, 0, output.data, 0, a.length);
    }

    /** Blurs lines of len pixels; lineStep/step are byte offsets between lines/pixels. */
    private static void boxBlur(byte[] src, byte[] dst, int lines, int len, int lineStep, int step, int r) {
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int c = 0; c < 4; c++) {
                int sum = 0;
                for (int i = -r; i <= r; i++) {
                    sum += src[base + clamp(i, len) * step + c] & 0xFF;
                }
                for (int i = 0; i < len; i++) {
                    dst[base + i * step + c] = (byte) (sum / div);
                    sum += (src[base + clamp(i + r + 1, len) * step + c] & 0xFF)
                            - (src[base + clamp(i - r, len) * step + c] & 0xFF);
                }
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    /** Nothing native is held here, so there is nothing to release. */
    public void destroy() {
    }
}

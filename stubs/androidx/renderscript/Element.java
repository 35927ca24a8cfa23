// Stand-in for the RenderScript support library (androidx.renderscript), which no registry serves.
// Only the 4 x unsigned 8-bit pixel element (an ARGB_8888 bitmap's pixel) is provided.
package androidx.renderscript;

public class Element {
    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}

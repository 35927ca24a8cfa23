// Stand-in for the RenderScript support library (androidx.renderscript), which no registry serves.
// Its scripts run in plain Java here (the framework's android.renderscript does nothing under
// Robolectric and is deprecated), so a RenderScript is only the context the allocations belong to.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /** Nothing native is held here, so there is nothing to release. */
    public void destroy() {
    }
}

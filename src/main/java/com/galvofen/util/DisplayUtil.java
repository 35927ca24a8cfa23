/*
 * Screen size helpers built on the application's display metrics.
 */
package com.galvofen.util;

import android.content.res.Resources;

import com.galvofen.app.PartnerApplication;

public final class DisplayUtil {
    /**
     * Density read once from the system resources when the class loads.
     */
    public static final float DP = Resources.getSystem().getDisplayMetrics().density;

    public static int getDisplayWidth() {
        return PartnerApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return PartnerApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getMinDisplaySide() {
        int width = getDisplayWidth();
        int height = getDisplayHeight();
        return Math.min(height, width);
    }

    public static int getPxFromDp(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, so 5 px.
        return (int) (dp * DP + 0.5f);
    }
}

/*
 * Decides whether the rate-the-app screen may open, and builds the Intent that starts it. All
 * three conditions must hold: the setting allows it, at least a day has passed since the stored
 * show timestamp, and Google Play services are available on the device. The timestamp and the
 * enable flag are read from Settings.
 */
package com.galvofen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.views.rate.RateAppActivity;

import java.util.Date;

public final class RateUtil {

    public static final String RATE_TAG = "rateTag";
    public static final int LIKES_LIMIT = 5;

    /**
     * Built from the application context, so no Activity is needed to create it.
     */
    public static Intent intent() {
        Context context = PartnerApplication.getInstance().getApplicationContext();

        return new Intent(context, RateAppActivity.class);
    }

    public static boolean isScreenCanBeLaunched(Activity activity) {
        return Settings.isShowRateEnabled() && isNowDateFitsForLaunch()
                && isGooglePlayServicesAvailable(activity);
    }

    public static boolean isNowDateFitsForLaunch() {
        long cachedTime = Settings.getShowRateTimestamp();
        // A negative stored value means there is no timestamp yet, so the screen is allowed.
        if (cachedTime < 0) {
            LogUtil.d(RATE_TAG, "No cached time for launch -> enabled");
            return true;
        }

        LogUtil.d(RATE_TAG, "Loaded cached time -> " + cachedTime + ", date - " + new Date(cachedTime));

        long borderTime = cachedTime + 24 * 60 * 60 * 1000L; // one day
        LogUtil.d(RATE_TAG, "Border time -> " + borderTime + ", date - " + new Date(borderTime));

        long nowTime = System.currentTimeMillis();

        // The screen is allowed only once now is strictly past the border. Example: cached 1,000
        // gives a border of 86,401,000, so now = 86,401,000 returns false and 86,401,001 returns
        // true.
        return !(nowTime <= borderTime);
    }

    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        // A null or destroyed Activity returns false without asking Play services.
        if (activity == null || activity.isDestroyed()) {
            return false;
        }

        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int result = api.isGooglePlayServicesAvailable(activity.getApplicationContext());

        // Any other result, such as missing, disabled or needing an update, counts as unavailable.
        return result == ConnectionResult.SUCCESS;
    }
}

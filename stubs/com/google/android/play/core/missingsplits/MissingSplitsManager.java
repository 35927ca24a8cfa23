// Stand-in for Play Core's MissingSplitsManager (com.google.android.play:core), which the registry
// does not serve. An app built as split APKs declares the manifest meta-data
// "com.android.vending.splits.required" = true; if such an app is installed without any of its
// split APKs (for example only the base APK was side-loaded), it cannot run, so its components are
// disabled and the check reports true. An app that does not require splits, or has them installed,
// passes.
package com.google.android.play.core.missingsplits;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class MissingSplitsManager {
    private static final String TAG = "MissingSplitsManager";
    private final Context context;

    MissingSplitsManager(Context context) {
        this.context = context;
    }

    private boolean isMissingRequiredSplits() {
        ApplicationInfo info = context.getApplicationInfo();
        Bundle metaData = info.metaData;
        boolean required = metaData != null && metaData.getBoolean("com.android.vending.splits.required", false);
        return required && (info.splitNames == null || info.splitNames.length == 0);
    }

    /** Disables the app's components when required splits are missing; returns whether it did. */
    public boolean disableAppIfMissingRequiredSplits() {
        if (!isMissingRequiredSplits()) {
            return false;
        }
        Log.e(TAG, "required split APKs are missing; disabling the app");
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkg = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES
                    | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS);
            disable(pm, pkg.activities);
            disable(pm, pkg.services);
            disable(pm, pkg.receivers);
            disable(pm, pkg.providers);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "own package not found: " + e);
        }
        return true;
    }

    private void disable(PackageManager pm, ComponentInfo[] components) {
        if (components == null) return;
        for (ComponentInfo component : components) {
            pm.setComponentEnabledSetting(new ComponentName(component.packageName, component.name),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }
}

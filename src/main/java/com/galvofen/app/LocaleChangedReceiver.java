/*
 * Handles a system locale change. An LPAsyncTask records whether a user was authenticated and
 * closes the home activity, then in the background keeps Russian or English and switches any other
 * language to en-GB before updating the user profile. When a user was authenticated, it finally
 * schedules LoadActivity through AlarmManager and ends the process, so the app restarts with the
 * new locale.
 */
package com.galvofen.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galvofen.ui.LoadActivity;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;

import java.util.ArrayList;
import java.util.Locale;

public class LocaleChangedReceiver extends BroadcastReceiver {
    public static final String LOCALE_TAG = "localeTag";
    @Override
    public void onReceive(final Context context, Intent intent) {
        LogUtil.v(LOCALE_TAG, "onReceive -> PartnerApplication.currentLocale: " + PartnerApplication.currentLocale);
        LPAsyncTask<Void, Void, Void> task = new LPAsyncTask<Void, Void, Void>(null) {
            private long start;
            private boolean isRunning;
            @Override
            protected void onPreExecute() {
                showDialog = false;
                super.onPreExecute();
               // Captured before the background work, so the restart decision uses the status at
               // the moment of the locale change.
               isRunning = PartnerApplication.getInstance().getApplicationStatus() >= PartnerApplication.APP_STATUS_USER_AUTH;

                if (PartnerApplication.getInstance().getUserHomeActivity() != null) {
                    PartnerApplication.getInstance().getUserHomeActivity().finish();
                    LogUtil.v(LOCALE_TAG, "onPreExecute -> need to update PartnerApplication.currentLocale: " + PartnerApplication.currentLocale);
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                LogUtil.v(LOCALE_TAG, "doInBackground -> Locale.getDefault(): "+ Locale.getDefault());

                // Only Russian and English are kept as they are; for example a German default
                // becomes en_GB, while ru_RU stays.
                if(!"ru".equals(Locale.getDefault().getLanguage()) && !"en".equals(Locale.getDefault().getLanguage())) {
                    LogUtil.v(LOCALE_TAG, "updating locale because -> Locale.getDefault().getLanguage(): "+ Locale.getDefault().getLanguage());
                    PartnerApplication.currentLocale = new Locale("en", "GB");
                    Locale.setDefault(PartnerApplication.currentLocale);
                }

                // Read back after any change, so currentLocale equals the default locale in both
                // branches.
                PartnerApplication.currentLocale = Locale.getDefault();
                LogUtil.v(LOCALE_TAG, "doInBackground -> updated PartnerApplication.currentLocale: " + PartnerApplication.currentLocale);
                // Runs on the background thread, only after currentLocale and the default locale
                // are set.
                PartnerApplication.getInstance().getAccountService().updateUserProfile(new ArrayList<>());
                return null;
            }

            @Override
            protected void onPostExecute(Void object) {
                // When no authenticated user was present, the process keeps running and nothing is
                // relaunched.
                if(isRunning) {
                    Intent launchIntent = new Intent(context, LoadActivity.class);
                    int pendingIntentFlags = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE;
                    // The fixed request code with FLAG_CANCEL_CURRENT replaces any restart intent
                    // still pending from an earlier locale change.
                    PendingIntent restartIntent = PendingIntent.getActivity(context, 123456, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT | pendingIntentFlags);
                    AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // The RTC alarm fires about 100 ms later and starts LoadActivity in a new
                    // process after System.exit ends this one.
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
                    System.exit(0);
                }
            }
        };
        task.executeInThreadPool();
    }
}

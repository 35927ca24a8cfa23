/*
 * Opened from a push notification, it reads sender, message and type from the intent extras,
 * relays them in one of two ways, then finishes without showing anything. If the app is set up,
 * the home screen is live and the user is authenticated, it writes the push fields onto that
 * screen's instance; otherwise it starts LoadActivity carrying the same data, a notification flag
 * and a timestamp.
 */
package com.galvofen.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.galvofen.ui.LoadActivity;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.LogUtil;

public class AfterPushLauncher extends Activity {
    private static final String TAG = "AfterPushLauncher";
    public static Object statWriteLock = new Object();

    private SharedPreferences push_stat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String sender = null;
        // msg starts empty, so with no extras an empty message is forwarded; with extras but no
        // message key getString returns null and the message is left out.
        String msg = "";
        int type = 0;

        if (extras != null) {
            LogUtil.i(TAG, "AfterPushLauncher intent extras " + extras);
            sender = extras.getString(GCMIntentService.PARAM_SENDER);
            msg = extras.getString(GCMIntentService.PARAM_MESSAGE);
            type = extras.getInt(GCMIntentService.PARAM_TYPE, 0);
            extras.getString(GCMIntentService.PARAM_PID);
        }

        // All four checks must pass before the running screen is reused. An application status
        // below APP_STATUS_USER_AUTH always takes the clean-start path.
        if (PartnerApplication.getInstance() != null
                && PartnerApplication.isInitialized()
                && UserHomeActivity.getInstance() != null
                && PartnerApplication.getInstance().getApplicationStatus() >= PartnerApplication.APP_STATUS_USER_AUTH) {
            // App is already running: hand the push data over to the home screen

            UserHomeActivity.getInstance().isStartedFromNotification = true;
            UserHomeActivity.getInstance().pushType = type;
            // A missing sender key yields 0; a present one must hold a decimal long string for
            // parseLong.
            UserHomeActivity.getInstance().sender = (extras != null && extras.containsKey(GCMIntentService.PARAM_SENDER)) ?
                    Long.parseLong(extras.getString(GCMIntentService.PARAM_SENDER))
                    : 0L;
            LogUtil.e("matchTag", "AfterPushLauncher -> we are in application, type = " + type);

            // PUSH_TYPE_MATCH also refreshes the user info shown on the home screen.
            if (type == PartnerApplication.PUSH_TYPE_MATCH)
            {
                LogUtil.e("matchTag", "AfterPushLauncher ->  UserHomeActivity.getInstance().updateGuiWithUserInfo() ");
                UserHomeActivity.getInstance().updateGuiWithUserInfo();
            }

            finish();

        } else {
            LogUtil.e("matchTag", "AfterPushLauncher -> clean start, type = " + type + ", sender - " + sender);
            Intent intent = new Intent(AfterPushLauncher.this, LoadActivity.class);
            // FLAG_ACTIVITY_SINGLE_TOP makes an existing LoadActivity at the top of the task
            // receive this intent through onNewIntent rather than a second copy starting.
            intent.putExtra(GCMIntentService.PARAM_NOTIFICATION, true)
                    .putExtra(GCMIntentService.PARAM_TIMESTAMP, System.currentTimeMillis())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            if (sender != null) {
                intent.putExtra(GCMIntentService.PARAM_SENDER, sender);
                LogUtil.i(TAG, "sender " + sender);
                LogUtil.e("matchTag", "sender " + sender);
            }

            if (msg != null) {
                intent.putExtra(GCMIntentService.PARAM_MESSAGE, msg);
                LogUtil.i(TAG, "msg " + msg);
                LogUtil.e("matchTag", "msg " + msg);
            }

            // type is always sent, 0 when the extras had none.
            intent.putExtra(GCMIntentService.PARAM_TYPE, type);

            startActivity(intent);
            finish();
        }

    }
}

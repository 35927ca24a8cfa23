/*
 * Receives internal push broadcasts and dismisses the notification each one names. The broadcast
 * carries an InternalPushUtil.InternalPushType parcel under EXTRA_TYPE, and its type and
 * notificationId fields select the notification to cancel.
 */
package com.galvofen.util;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvofen.app.PartnerApplication;

public class InternalPushReceiver extends BroadcastReceiver {
    public static final String INTERNAL_PUSH = "internalPush";
    public static final String EXTRA_TYPE = "extraType";
    public static final String EXTRA_POOLING = "extraPooling";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(INTERNAL_PUSH, "InternalPushReceiver -> got intent");
        // Null intents and intents without EXTRA_TYPE are ignored; a missing NotificationManager
        // or a null parcel also cancels nothing.
        if (intent == null) return;
        if (intent.hasExtra(EXTRA_TYPE)) {
            InternalPushUtil.InternalPushType type = intent.getParcelableExtra(EXTRA_TYPE);
            NotificationManager notificationManager = (NotificationManager) PartnerApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null && type != null) {
                LogUtil.d(INTERNAL_PUSH, "InternalPushReceiver -> canceling " + type);
                // cancel takes a tag and an id, and both must match the values the notification
                // was posted with.
                notificationManager.cancel(type.type, type.notificationId);
            }
        }
    }
}

/*
 * Builds short-lived custom-layout notifications for in-app messages. showSettingsNotification
 * fills a RemoteViews layout with the text of a SettingsPopupType and passes it to the
 * five-argument showInternalNotification. That method attaches a broadcast PendingIntent carrying
 * the push type, posts the notification, records the post time and schedules a removal check on
 * the main looper after INTERNAL_NOTIFICATION_TTL. The recorded time is state shared between
 * posting and the delayed check, so an earlier timer does not remove a notification that was shown
 * again. InternalPushType travels in the broadcast intent as a Parcelable written by ordinal.
 */
package com.galvofen.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;

import java.util.Date;
import java.util.Random;

public class InternalPushUtil {

    /**
     * Created on the first getInstance call; the stored show time lives on this one instance, so
     * every post and every delayed check reads the same timing state.
     */
    private static InternalPushUtil instance;

    public static final String NOTIFICATION_INTERNAL_CHANNEL_ID = "gaychat.partnerapp.dating.internal";
    public static final String NOTIFICATION_INTERNAL_CHANNEL_NAME = "In-App";

    /**
     * Milliseconds before the delayed check runs, and also the minimum age a notification must
     * reach before that check removes it.
     */
    public static final long INTERNAL_NOTIFICATION_TTL = 5000;
    /**
     * Used with the type tag as the notify key, so each new settings notification replaces the one
     * already showing.
     */
    public static final int SETTINGS_NOTIFICATION_ID = 202020;


    /**
     * Wall-clock time of the last SETTINGS post, read by the delayed check to decide whether the
     * notification is old enough to remove.
     */
    private long settingsShowTimeMs;


    private InternalPushUtil() {
    }

    public static InternalPushUtil getInstance() {
        if (instance == null) instance = new InternalPushUtil();
        return instance;
    }

    /**
     * The shorter overloads pass null for every argument they lack and forward to the
     * five-argument form.
     */
    private void showInternalNotification(InternalPushType type, RemoteViews contentView) {
        showInternalNotification(type, contentView, null, null, null);
    }

    private void showInternalNotification(InternalPushType type, RemoteViews contentView, @DrawableRes Integer icon) {
        showInternalNotification(type, contentView, null, icon, null);
    }


    private void showInternalNotification(InternalPushType type, Parcelable data, RemoteViews contentView, Bitmap icon) {
        showInternalNotification(type, contentView, data, null, icon);
    }


    private void showInternalNotification(InternalPushType type, RemoteViews contentView, Parcelable data, @DrawableRes Integer icon, Bitmap iconBitmap) {

        Intent actionIntent = new Intent(PartnerApplication.getInstance(), InternalPushReceiver.class);
        // The cast picks the Parcelable overload of putExtra, since an enum is also Serializable
        // and the call would otherwise be ambiguous; the receiver gets the value back through
        // CREATOR.
        actionIntent.putExtra(InternalPushReceiver.EXTRA_TYPE, (Parcelable) type);

        if (data != null)
            actionIntent.putExtra(InternalPushReceiver.EXTRA_POOLING, data);

        // A random request code keeps this PendingIntent distinct from earlier ones, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of a notification still on screen.
        PendingIntent actionPi = PendingIntent.getBroadcast(
                PartnerApplication.getInstance(),
                new Random().nextInt(),
                actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // An Intent with no component or action, attached as the content and full-screen intent
        // only when isIntentNeeded returns true.
        Intent contentIntent = new Intent();
        PendingIntent contentPi = PendingIntent.getActivity(
                PartnerApplication.getInstance(),
                0,
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(PartnerApplication.getInstance(), NOTIFICATION_INTERNAL_CHANNEL_ID)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setShowWhen(false)
                        .setSmallIcon(R.drawable.icon_notification_white)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true)
                        .setContentTitle(PartnerApplication.getInstance().getString(R.string.app_name))
                        .setContentIntent(isIntentNeeded() ? contentPi : null)
                        .setFullScreenIntent(isIntentNeeded() ? contentPi : null, true)
                        .setOngoing(false);

        // On API 23 and lower, a resource icon wins over a bitmap as the large icon; with neither,
        // the small icon becomes ic_empty tinted with the notification background color. Newer
        // versions use only the custom views.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (icon != null) mBuilder.setLargeIcon(getBitmap(icon));
            else if (iconBitmap != null) mBuilder.setLargeIcon(iconBitmap);
            else mBuilder.setSmallIcon(R.drawable.ic_empty).setColor(ContextCompat.getColor(PartnerApplication.getInstance(), R.color.notification_background));
        }

        // A tap anywhere in push_container sends the broadcast built above.
        contentView.setOnClickPendingIntent(R.id.push_container, actionPi);
        // The same RemoteViews backs the legacy, collapsed, expanded and heads-up forms, so every
        // presentation looks alike.
        mBuilder.setContent(contentView);
        mBuilder.setCustomBigContentView(contentView);
        mBuilder.setCustomContentView(contentView);
        mBuilder.setCustomHeadsUpContentView(contentView);
        mBuilder.setSound(null);

        // Maximum priority asks for heads-up display on versions that rank by priority; on newer
        // versions the channel's importance decides instead.
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

        mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        NotificationManager notificationManager = (NotificationManager)
                PartnerApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // The tag and id pair is the key that the delayed cancel repeats, so it removes
            // exactly this notification.
            notificationManager.notify(type.type, type.notificationId, mBuilder.build());
            // Recorded after notify, so the delayed check measures age from the moment of posting.
            setNotificationShowTime(type, System.currentTimeMillis());

            LogUtil.v("internalPush", "InternalPushUtil -> sent internal push: " + type + " for time " + new Date(getNotificationShowTime(type)));

            // cancel the notification once it has been shown for the TTL and was not re-shown in the meantime
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Example: shown at t=0 and shown again at t=3000. The first check runs at 5000,
                // sees 2000 ms elapsed and keeps the notification. The second runs at 8000, sees
                // 5000 ms and cancels it.
                if (System.currentTimeMillis() - getNotificationShowTime(type) >= INTERNAL_NOTIFICATION_TTL) {
                    LogUtil.v("internalPush", "InternalPushUtil -> canceling for show time: " + new Date(getNotificationShowTime(type)) + " for time " + new Date(System.currentTimeMillis()));
                    notificationManager.cancel(type.type, type.notificationId);
                }
            }, INTERNAL_NOTIFICATION_TTL);
        }
    }

    private boolean isIntentNeeded() {
        // True when isMIUI reports true; otherwise true only for API 25 and below.
        return isMIUI() ? true : (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 ? false : true);
    }

    public static boolean isMIUI() {
        // A null result from getSystemProperty counts as empty, so the check returns false
        // whenever the lookup fails.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static String getSystemProperty(String propName) {
        // android.os.SystemProperties is hidden, so it is reached through reflection
        try {
            // The get method is static, so invoke takes a null receiver; any reflection or call
            // failure yields null.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, propName);
        } catch (Exception ex) {
            return null;
        }
    }

    private long getNotificationShowTime(InternalPushType type) {
        // Only SETTINGS keeps a time. Null and other types return 0, so the elapsed time always
        // exceeds the TTL and the delayed check cancels.
        if (type == null) return 0;
        switch (type) {
            case SETTINGS:
                return settingsShowTimeMs;
            default:
                return 0;
        }
    }

    private void setNotificationShowTime(InternalPushType type, long timeMs) {
        // type must be non-null, because a switch on a null enum throws; types other than SETTINGS
        // store nothing.
        switch (type) {
            case SETTINGS:
                settingsShowTimeMs = timeMs;
                break;
        }
    }


    public void showSettingsNotification(SettingsPopupType popupType) {
        // The internal_push_settings layout must contain tv_main and also push_container, which
        // showInternalNotification binds the click to.
        RemoteViews remoteViews = new RemoteViews(PartnerApplication.getInstance().getPackageName(), R.layout.internal_push_settings);
        remoteViews.setTextViewText(R.id.tv_main, PartnerApplication.getInstance().getString(popupType.popupTextRes));
        showInternalNotification(InternalPushType.SETTINGS, remoteViews);
    }


    /**
     * Renders the drawable into an ARGB_8888 bitmap at its intrinsic size and returns null if the
     * resource gives no drawable. The drawable needs a positive intrinsic width and height for
     * createBitmap.
     */
    private static Bitmap getBitmap(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(PartnerApplication.getInstance(), drawableRes);
        if (drawable == null) return null;
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Each constant pairs a notification tag with a notification id and is parcelled as its
     * ordinal alone.
     */
    public enum InternalPushType implements Parcelable {
        SETTINGS("settingsPush", SETTINGS_NOTIFICATION_ID),
        ;

        public final String type;
        public final int notificationId;

        InternalPushType(String type, int notificationId) {
            this.type = type;
            this.notificationId = notificationId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Only the ordinal is written, so createFromParcel depends on values() keeping the
            // same constant order.
            parcel.writeInt(ordinal());
        }

        public static final Creator<InternalPushType> CREATOR = new Creator<InternalPushType>() {
            @Override
            public InternalPushType createFromParcel(Parcel parcel) {
                // An int outside the range of values() throws ArrayIndexOutOfBoundsException
                // instead of returning null.
                return InternalPushType.values()[parcel.readInt()];
            }

            @Override
            public InternalPushType[] newArray(int i) {
                return new InternalPushType[i];
            }
        };
    }


    /**
     * Each constant names the string resource that showSettingsNotification puts into tv_main.
     */
    public enum SettingsPopupType {
        HIDE_PROFILE(R.string.message_delete_acc_hide),
        PROFILE_SHOWN(R.string.message_profile_visible),
        DELETE_CHAT(R.string.message_delete_acc_messages),
        DELETE_ACTIVITIES(R.string.message_delete_acc_activities),
        VIP_ACTIVATED(R.string.message_vip_activated),
        ACCOUNT_DELETED(R.string.message_delete_acc_deleted),
        ;

        public final int popupTextRes;

        SettingsPopupType(int popupTextRes) {
            this.popupTextRes = popupTextRes;
        }
    }
}

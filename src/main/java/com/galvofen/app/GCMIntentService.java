/*
 * Receives Firebase push messages, drops them by their numeric "type" field or while the app is
 * resumed, and posts a system notification that opens AfterPushLauncher with the push fields as
 * extras. onMessageReceived builds a ShowNotificationTask. When the payload has an avatar URL,
 * Glide loads it on the main thread, the image is cropped to a circle with an app-icon badge and
 * stored in the task's avatarBitmap, and only then does the task run; otherwise it runs at once.
 * For message pushes, a per-type counter in Settings feeds a "you have N new" title, and
 * onNotifyDeleteReceiver resets it when the notification is dismissed. onNewToken saves and
 * broadcasts refreshed tokens.
 */
package com.galvofen.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.data.Constants;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

import java.util.Map;
import java.util.Random;

public class GCMIntentService extends  FirebaseMessagingService{


	public static final String TAG = "TEST";
	/**
	 * The PARAM_* keys are read from the push data map and reused as extra names on the launch
	 * intent, so the launched activity reads the same keys the server sent.
	 */
	public static final String PARAM_MESSAGE = "msg";
	public static final String PARAM_SENDER = "sender";
	public static final String PARAM_AVATAR = "ava_url";
	public static final String PARAM_PID = "pid";
	/**
	 * Holds the time the notification was built on the device, not a time taken from the push
	 * payload.
	 */
	public static final String PARAM_TIMESTAMP = "messagetimestamp";
	public static final String PARAM_NOTIFICATION = "isStartedFromNotification";
	public static final String PARAM_TYPE = "type";
	public static final String PARAM_SOUND = "sound";
    /**
     * The extra and the action are put on the delete intent together; onNotifyDeleteReceiver acts
     * only when the action matches ON_NOTIFY_DELETE_INTENT.
     */
    public static final String PARAM_NOTIFY_CANCEL = "notifyIscanceled";
    public static final String ON_NOTIFY_DELETE_INTENT = "onNotifyDeleteReceiver";
    public static final String PUSH_TAG = "pushTag";

	   
	    /**
	     * Runnable with a mutable avatarBitmap so the Glide callback can store the finished avatar
	     * before calling run(); run() uses it as the large icon only when it is non-null.
	     */
	    abstract class ShowNotificationTask implements Runnable {
	        public Bitmap avatarBitmap = null;
		}
		@Override
		public void onMessageReceived(RemoteMessage remoteMessage) {
            remoteMessage.getFrom();
			Map<String, String> extras = remoteMessage.getData();

            LogUtil.v(TAG, "got push!!");
            LogUtil.e("matchTag", "got push!!");

		    if (extras != null){
                LogUtil.i(TAG, "GCMIntentService intent extras " + extras);
				LogUtil.e("matchTag", "GCMIntentService intent extras " + extras);
            }
			
			String avatarURL = null;
			int type = 0;
			if (extras != null) {

				// A missing type leaves type at 0; a non-numeric value makes parseInt throw, and
				// nothing in this method catches it.
				if (extras.get(PARAM_TYPE) != null)
					type = Integer.parseInt(extras.get(PARAM_TYPE));
				
				avatarURL = extras.get(PARAM_AVATAR);
			}
			// Dropped pushes return before the timestamp below is written and before any
			// notification work starts.
			if (type == PartnerApplication.PUSH_TYPE_NONE)
				return;
			// Only message (PUSH_TYPE_MESSAGE) and match (PUSH_TYPE_MATCH) pushes are suppressed
			// while the app is resumed. Other types still notify.
			if (PartnerApplication.getInstance() != null && PartnerApplication.getInstance().getResumed() && (type == PartnerApplication.PUSH_TYPE_MESSAGE || type == PartnerApplication.PUSH_TYPE_MATCH)) {
			    LogUtil.e(TAG, "application is resumed, do not notify about new message");
                LogUtil.e("matchTag","application is resumed, do not notify about new message");
                return;
            }
            // Written as soon as a push passes both filters, so it is already stored while an
            // avatar download is still pending.
            Settings.getPreference(this).edit().putLong(Constants.PREF_LAST_NOTIFICATION_TIMESTAMP, System.currentTimeMillis()).apply();
            // Declared final so the anonymous main-thread and Glide callbacks below can reach the
            // same task instance and its avatarBitmap.
            final ShowNotificationTask showNotification = new ShowNotificationTask() {
                @Override
                public void run() {
                    String message = null;
                    String sender = null;
                    // Parsed again from the same map, because the outer type is not visible here
                    // under this name.
                    int type = 0;
                    String pid = null;
                    boolean sound = false;

                    if (extras != null) {
                        sender = extras.get(PARAM_SENDER);
                        message = extras.get(PARAM_MESSAGE);
                        // Only the exact string "1" turns sound on; an absent or any other value
                        // leaves it off.
                        sound = "1".equals(extras.get(PARAM_SOUND));

                        if (extras.get(PARAM_TYPE) != null)
                            type = Integer.parseInt(extras.get(PARAM_TYPE));
                        pid = extras.get(PARAM_PID);
                    }
                    // Notifications are grouped per kind: PUSH_TYPE_MATCH is "matches",
                    // PUSH_TYPE_MESSAGE is "messages", and every other type is "common".
                    String groupType = "common";
                    if (type == PartnerApplication.PUSH_TYPE_MATCH) {
                        groupType = "matches";
                    } else if (type == PartnerApplication.PUSH_TYPE_MESSAGE) {
                        groupType = "messages";
                    }

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    String title = getString(R.string.app_name);
                    // The channel id must equal the one created for Android O and later below.
                    // Null or blank text shows "n/a", for example "   " trims to length 0 and
                    // becomes "n/a".
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(GCMIntentService.this)
                            .setAutoCancel(true)
                            .setGroup("group_type_" + groupType)
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText((message == null || message.trim().length() == 0) ? "n/a" : message)
                            .setChannelId("partner-1");
                    // From Lollipop on, the small icon is the white silhouette tinted with the
                    // action bar colour; older versions use the launcher icon.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder.setSmallIcon(R.drawable.icon_notification_white);
                        builder.setColor(getResources().getColor(R.color.action_bar_color));
                    } else
                        builder.setSmallIcon(R.mipmap.ic_launcher);

                    LogUtil.v(TAG, "avatarBitmap:" + avatarBitmap);
                    if (avatarBitmap != null)
                        builder.setLargeIcon(avatarBitmap);

                    // With sound requested, the ringer mode decides: vibrate mode gives vibration
                    // and lights, normal mode gives all defaults, any other mode gives lights
                    // only. Without sound it is always lights only.
                    if (sound) {
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        switch (audioManager.getRingerMode()) {
                            case AudioManager.RINGER_MODE_VIBRATE:

                                builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                                break;
                            case AudioManager.RINGER_MODE_NORMAL:

                                builder.setDefaults(Notification.DEFAULT_ALL);
                                break;
                            default:

                                builder.setDefaults(Notification.DEFAULT_LIGHTS);
                        }

                    } else
                        builder.setDefaults(Notification.DEFAULT_LIGHTS);

                    Intent notificationIntent = new Intent(GCMIntentService.this, AfterPushLauncher.class);
                    notificationIntent.putExtra(PARAM_NOTIFICATION, true);
                    notificationIntent.putExtra(PARAM_TIMESTAMP, System.currentTimeMillis());
                    notificationIntent.putExtra(PARAM_TYPE, type);

                    // NO_HISTORY keeps the launcher activity out of the back stack once the user
                    // leaves it.
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    if (sender != null) {
                        notificationIntent.putExtra(PARAM_SENDER, sender);
                        LogUtil.i(TAG, "sender " + sender);
                    }
                    if (message != null) {
                        notificationIntent.putExtra(PARAM_MESSAGE, message);
                        LogUtil.i(TAG, "msg " + message);
                    }

                    if (pid != null) {
                        notificationIntent.putExtra(PARAM_PID, pid);
                        LogUtil.i(TAG, "pid " + pid);
                    }

                    // Called before every post; creating a channel with an id that already exists
                    // does not reset the importance the user may have changed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel("partner-1", title, NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(channel);
                    }

                    // FLAG_IMMUTABLE is only set from API 23, where the constant exists.
                    int flags = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        flags = PendingIntent.FLAG_IMMUTABLE;
                    PendingIntent pintent = null;
                    // A random request code keeps the system from handing back an earlier
                    // PendingIntent for the same target, since extras do not count when
                    // PendingIntents are matched, so each notification opens with its own extras.
                    pintent = PendingIntent.getActivity(GCMIntentService.this, new Random().nextInt(), notificationIntent, flags);
                    builder.setContentIntent(pintent);


                    Intent onNotifyDeleteIntent = new Intent(GCMIntentService.this, onNotifyDeleteReceiver.class);
                    onNotifyDeleteIntent.putExtra(PARAM_NOTIFY_CANCEL, true);
                    onNotifyDeleteIntent.putExtra(PARAM_TYPE, type);
                    onNotifyDeleteIntent.setAction(ON_NOTIFY_DELETE_INTENT);

                    int pendingIntentFlags = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE;

                    PendingIntent onNotifyDeletePendingIntent;

                    // FLAG_CANCEL_CURRENT with a random request code gives each delete intent its
                    // own fresh PendingIntent carrying this push's type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        onNotifyDeletePendingIntent = PendingIntent
                                .getBroadcast(GCMIntentService.this, new Random().nextInt(), onNotifyDeleteIntent, PendingIntent.FLAG_CANCEL_CURRENT | pendingIntentFlags);
                    else
                        onNotifyDeletePendingIntent = PendingIntent
                                .getBroadcast(GCMIntentService.this, new Random().nextInt(), onNotifyDeleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    // Lock on the class so two message pushes arriving together cannot read the
                    // same count. The stored count is shown and then incremented: with 1 stored
                    // the title says 1 new and 2 is stored, and the next push says 2.
                    if (type == PartnerApplication.PUSH_TYPE_MESSAGE) {
                        synchronized (GCMIntentService.class) {
                            int stackDataSize = Settings.getPushStackDataCount(type);
                            // push_stack_decline_index is indexed by type - 1 and names another
                            // array resource of word forms, which declineOfNum picks from for the
                            // count.
                            String arrayName = getResources().getStringArray(R.array.push_stack_decline_index)[type - 1];
                            // The lookup uses the package name from the package_name_for_resources
                            // string rather than the running context's package.
                            int arrayResId = getResources().getIdentifier(arrayName, "array", getResources().getString(R.string.package_name_for_resources));
                            title = getString(R.string.str_you_have_n_new, String.valueOf(stackDataSize), PartnerApplication.declineOfNum(stackDataSize, getResources().getStringArray(arrayResId)));
                            builder.setContentTitle(title);
                            Settings.setPushStackDataCount(type, stackDataSize+1);
                        }
                    }
                    builder.setDeleteIntent(onNotifyDeletePendingIntent);
                    Notification notification = builder.build();
                    if (sound) notification.audioStreamType = AudioManager.STREAM_MUSIC;
                    // Tag and id together identify the notification. With a sender the id equals
                    // the type, so a new push of that type replaces the one already shown. Without
                    // a sender a random id makes each push a separate notification.
                    String tag = "stack_type_"+type;
                    int id = sender == null ? new Random().nextInt() : type;
                    notificationManager.notify(tag, id, notification);
                }
            };
            // The Glide load is posted to the main looper, so it starts on the main thread rather
            // than on the thread that delivered the message.
            if(avatarURL != null) {
                final String url = avatarURL;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(getBaseContext())
                                .asBitmap()
                                .load(url)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        // On a failed load the task runs without an avatar;
                                        // returning true stops Glide from also calling the
                                        // target's failure callback.
                                        showNotification.run();
                                        return true;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        // Returning false lets Glide pass the bitmap on to the
                                        // SimpleTarget below, which builds and posts the
                                        // notification.
                                        return false;
                                    }
                                }).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // The avatar is scaled and circle-cropped to the system
                                        // large-icon size, so the later steps work in that pixel
                                        // space.
                                        int dstWidth = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                                        showNotification.avatarBitmap = ImageLoaderHelper.getInstance().makeCircleBitmap(resource,0,null,dstWidth,
                                                getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height),
                                                null, Glide.get(PartnerApplication.getInstance()).getBitmapPool());

                                        if (showNotification.avatarBitmap != null) {
                                            // Badge border is a thirtieth of the icon width, with
                                            // 4 used when that rounds down to 0, for example a
                                            // width under 30.
                                            int strokeWidth = dstWidth / 30;
                                            if (strokeWidth <= 0) strokeWidth = 4;

                                            // app icon badge drawn in the bottom-right corner of the avatar
                                            Bitmap badgeBitmap = ImageLoaderHelper.getInstance().makeCircleBitmap(BitmapFactory.decodeResource(getResources(),
                                                    R.mipmap.ic_launcher), strokeWidth, Color.WHITE,
                                                    dstWidth / 3, dstWidth / 3,
                                                    null,
                                                    Glide.get(PartnerApplication.getInstance()).getBitmapPool());

                                            Canvas canvas = new Canvas(showNotification.avatarBitmap);
                                            if (badgeBitmap != null) {
                                                // The badge is a third of the width and sits at
                                                // width minus a third on both axes. For a width of
                                                // 192 the badge is 64 and its top-left corner is at
                                                // 128,128, touching the bottom-right edge.
                                                float offset = dstWidth - dstWidth / 3;
                                                canvas.drawBitmap(badgeBitmap, offset, offset, null);
                                            }
                                        }

                                        // Runs on the main thread after the avatar and badge are
                                        // ready, or with no avatar if the circle crop returned
                                        // null.
                                        showNotification.run();
                                    }
                                });
                    }
                });
            } else {
                // With no avatar URL the notification is built at once on the calling thread.
                showNotification.run();
            }
		}
		
		@Override
		public void onNewToken(String regId){
			// The token is stored and then broadcast, so a receiver that misses the broadcast can
			// still read it from preferences.
			super.onNewToken(regId);
            LogUtil.d(PUSH_TAG, "Refreshed token: " + regId);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			// Kept under Constants.GCM_TOKEN for the home screen, which registers it when it opens.
			preferences.edit().putString(Constants.GCM_TOKEN, regId).apply();

			// Sends the new token to listeners in this process under Constants.GCM_TOKEN.
			Intent intent = new Intent(Constants.GCM_REGISTRATION_COMPLETE);
			intent.putExtra(Constants.GCM_TOKEN, regId);
			// Broadcasting it.
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}


    /*BroadcastReceiver for handling push notification on cancel*/
    public static class onNotifyDeleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The same action string is set on the delete intent built in onMessageReceived.
            if(action.equals(ON_NOTIFY_DELETE_INTENT)) {
                LogUtil.v(TAG, "onNotifyDeleteReceiver");
                Bundle bundle = intent.getExtras();
                if(bundle != null) {
                    LogUtil.i(TAG, "onNotifyDeleteReceiver intent extras " + bundle + " size:"+bundle.size());
                   // Defaults to 0 when the extra is missing.
                   int type = bundle.getInt(PARAM_TYPE, 0);
                   // Resetting to 1 means the next message push shows a count of 1 again; other
                   // types keep no counter here.
                   if(type == PartnerApplication.PUSH_TYPE_MESSAGE)  Settings.setPushStackDataCount(type, 1);
                }

            }
        }
    }

}

/*
 * Holds the app's process-wide state and a set of helpers that activities and fragments reach
 * through getInstance() or static members. onCreate gates startup on the installer check, then
 * fills the static display metrics, device ids and cached JSON dictionaries, and registers the
 * internal notification channel. init() requests fresh dictionaries and sets the application
 * status from the cached user. The status value works as a small state machine: setResumed(false)
 * moves an authorised app to PAUSED, and setResumed(true) re-runs initUser on a background task
 * before returning to USER_AUTH. Most size helpers read the static displayMetrics, so they depend
 * on detectTabletDevice having run in onCreate. The rest covers toasts, snackbars, popups, the
 * photo-management flow with its polling thread, relative-time and date formatting, and small
 * string utilities.
 */
package com.galvofen.app;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.galvofen.backend.AccountService;
import com.galvofen.backend.image.ImageLoaderHelper;
import com.galvofen.backend.listener.ManagePhotoListener;
import com.galvofen.data.Constants;
import com.galvofen.data.PartnerResponse;
import com.galvofen.data.events.BlockEvent;
import com.galvofen.data.sticker.Sticker;
import com.galvofen.data.sticker.StickerSet;
import com.galvofen.mvvm.models.Contact;
import com.galvofen.mvvm.models.Meeting;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.feed.FeedNewFragment;
import com.galvofen.mvvm.views.notifications.NotificationActivity;
import com.galvofen.ui.BaseFragment;
import com.galvofen.ui.CurrentChatFragment;
import com.galvofen.ui.DatingsFragment;
import com.galvofen.ui.LoadActivity;
import com.galvofen.ui.OtherUserProfileFragment;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.CookieManager;
import com.galvofen.util.FireBaseRemoteConfigHelper;
import com.galvofen.util.GeoLocationService;
import com.galvofen.util.InternalPushUtil;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LPPopupWindow;
import com.galvofen.util.LogUtil;
import com.galvofen.util.NotificationsUtil;
import com.galvofen.util.Settings;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.CookiePolicy;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class can hold an application status
 */
public class PartnerApplication extends Application {

	public static final int NEW_ACTIVITY = 9999;
	public static final int CHILD_ACTIVITY = 8888;
	public static final int HTTP_TIMEOUT_SEC = 60;
	public static final int MENU_MANAGE_USER_ID_ADD_TO_FAVORITES = 1;
	public static final int MENU_MANAGE_USER_ID_REMOVE_FROM_FAVORITES = 2;
	public static final int MENU_MANAGE_USER_ID_SEND_ABUSE = 3;
	public static final int MENU_MANAGE_USER_ID_BLOCK_USER = 4;
	public static final int MENU_MANAGE_USER_ID_UN_BLOCK_USER = 5;
	public static final int PUSH_TYPE_NONE = 0;
	public static final int PUSH_TYPE_MESSAGE = 1;
	public static final int PUSH_TYPE_MATCH = 8;
	/**
	 * Status codes kept in the status field. Their numeric order matters: setResumed and resume
	 * test status >= APP_STATUS_USER_AUTH, so PAUSED (4) and the 100+ codes count as signed-in
	 * there, while UNKNOWN, CREATE_USER_MASTER and STUB fall below it.
	 */
	public static final int APP_STATUS_UNKNOWN = 0;
	public static final int APP_STATUS_CREATE_USER_MASTER = 1;
	public static final int APP_STATUS_USER_AUTH = 2;
	public static final int APP_STATUS_PAUSED = 4;
	public static final int APP_STATUS_STUB = -1;
	public static final int APP_STATUS_USER_IS_DELETED = 100;
	public static final int APP_STATUS_USER_IS_BANNED = 101;
	public static final int APP_STATUS_USER_IS_OFFLINE = 102;
	/**
	 * 24 hours in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. The int product fits before it
	 * is widened to long.
	 */
	public static final long SHOW_VOTE_TIME_INTERVAL = 24 * 60 * 60 * 1000;

	/**
	 * A single Gson instance reused by callers instead of building one per parse.
	 */
	public static final Gson GSON = new Gson();

	/**
	 * onCreate sets this to en-GB early and replaces it with the device default a few steps later,
	 * so only code running in between sees en-GB.
	 */
	public static Locale currentLocale;
    public static Configuration currentConfig;

	/**
	 * Grid column count; onCreate raises it to 5 when detectTabletDevice reports a tablet.
	 */
	public static int SEARCH_COLUMNS_COUNT = 3;
	/**
	 * Empty until onCreate copies it from the string resource, so code running before onCreate
	 * sees an empty base URL.
	 */
	public static String BASE_SERVER_API_URL = "";
	public static boolean tryToRestoreSubscription = false;
	/**
	 * Device id read from Settings in onCreate. android_id_md5 holds the 32-character lowercase
	 * hex MD5 of this id with a fixed suffix appended.
	 */
	public static String android_id = null;
	public static String android_id_md5 = null;
	public static String[] languages = {"ru"};

	/**
	 * Guards for showEnableLocationServcesPopup: while a popup is stored here or the in-progress
	 * flag is set, the geo popup is not built.
	 */
	public static LPPopupWindow currentPopupWindow;
	public static boolean popupWindowInProgress = false;

	/**
	 * Foreground flag written by setResumed; together with status it decides isResumed().
	 */
	private AtomicBoolean resumed = new AtomicBoolean();
	/**
	 * Atomic, so the UI thread and background tasks such as resume's onPostExecute can read and
	 * write it without extra locking.
	 */
	private AtomicInteger status = new AtomicInteger(APP_STATUS_UNKNOWN);
    /**
     * Serialises the initUser calls made by overlapping resume tasks, so two refreshes from resume
     * never run at once.
     */
    private Object lock = new Object();

	/**
	 * Dirty flag for the user's own profile. setProfileIsChanged also stamps
	 * profileLastChangedTimeStamp with the wall-clock millis of every call.
	 */
	private boolean profileIsChanged = false;
	public long profileLastChangedTimeStamp = 0;
	
	/**
	 * the map contains users that had chat
	 */
	public static Map<Integer, ArrayList<Contact>> chatUsersListMap = new HashMap<>();

	/**
	 * Per-key caches for meetings and page positions. clearDBandMaps empties these together with
	 * chatUsersListMap.
	 */
	public static Map<Integer, ArrayList<Meeting>> meetingsDataMap = new HashMap<>();

	public static Map<Integer, Integer> meeteingPageDataMap = new HashMap<>();
	public static Map<Integer, Integer> sympathyPageDataMap = new HashMap<>();
	
	/**
	 * TreeMaps keep stickers and sets sorted by string id. getStickersData clears both and refills
	 * them from stikersDictionary.
	 */
	public static Map<String, Sticker> stickerMap = new TreeMap<String, Sticker>();
	public static Map<String, StickerSet> stickerSetMap = new TreeMap<String, StickerSet>();
	
	/**
	 * Both start empty. onCreate replaces each one with the copy cached in Settings when that copy
	 * parses. profileDictionary drives every getProfileDictionary* lookup.
	 */
	public static JSONObject constantDictionary = new JSONObject();
	public static JSONObject profileDictionary = new JSONObject();
	public static JSONArray greetingTextDictionary = new JSONArray();
	/**
	 * Source for getStickersData. While this is non-null the maps are rebuilt from it; only a null
	 * value makes getStickersData request the dictionary instead.
	 */
	public static JSONObject stikersDictionary = new JSONObject();

	public static final String VERIFY_TAG = "verifyTag";
	private static final String TAG = "appTag";
	private static final String INIT_TAG = "initDataTag";
	public static final String DISLIKE_REPORT_TAG = "dislikeReportTag";
	
	/**
	 * Pattern strings for SimpleDateFormat. The ISO one expects a numeric zone offset such as
	 * +0000 at the end. The plain one carries no zone, so it is read in whatever zone the
	 * formatter uses.
	 */
	static final String ISO8601DATEFORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
	static final String DATEFORMAT = "yyyy-MM-dd HH:mm:ss";
	
	public static boolean isKeyboardAppearPortrait = false;
	public static boolean isKeyboardAppearLandscape = false;
	public static int currentOrientation = Configuration.ORIENTATION_PORTRAIT;
	public static int currentRequestedOrientation = Configuration.ORIENTATION_PORTRAIT;
    public static boolean isTablet = false;
	public static double deviceDiagonalInInch = 0.0f;

	/**
	 * Assigned in the constructor, so getInstance() returns this object as soon as the Application
	 * is constructed, before onCreate runs.
	 */
	private static PartnerApplication instance = null;

	private static final String PREF_KEYBOARD_NAME = "keyboard";
	private static final String PREF_KEYBOARD_PORTRAIT_HEIGHT = "keyboardHeightPortrait";
	private static final String PREF_KEYBOARD_LANDSCAPE_HEIGHT = "keyboardHeightLandscape";
	private static final String PREF_NOTIFICATION_SOUND = "notificationSound";
	
	/**
	 * Fallback status bar heights, returned as they are by getStatusBarHeight when the system
	 * dimension is unavailable; no dp conversion is applied to them.
	 */
	private static final int LOW_DPI_STATUS_BAR_HEIGHT = 19;
	private static final int MEDIUM_DPI_STATUS_BAR_HEIGHT = 25;
	private static final int HIGH_DPI_STATUS_BAR_HEIGHT = 38;
	/**
	 * Written by both switchStatusBarVisibility and switchTitleBar, so it records whichever of the
	 * two ran last.
	 */
	private static boolean hiddenStatusBar = false;
    /**
     * The constructor clears it and init() sets it; once it is true, init() only reports the
     * current status.
     */
    public static boolean isInitialized = false;
    public static boolean softButtonsBarIsVisible = false;
    public static int softButtonsHeight = 0;
	
	private static boolean isFirstMessageAlreadySent = false;
	private static int likesCountForRate = 0;
    /**
     * detectTabletDevice fills this with the real metrics, which include system bars. It stays
     * null until then, and convertDPtoPX, isPortrait and the width helpers dereference it.
     */
    public static DisplayMetrics displayMetrics;
	
	/**
	 * services kept here for reuse
	 */
	public AccountService mAccountService;
	private GeoLocationService mLocation;

	/**
	 * Volatile, so a reference set on the UI thread is visible to background tasks that read it.
	 */
	private volatile UserHomeActivity userHomeActivity;

    private BillingHelper billingHelper;

    /**
     * Built lazily by getHttpClient under the class lock, then reused by every call.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Last keyboard heights read or written for each orientation. The persisted preference is the
     * source of truth and is re-read on every get.
     */
    private int keyboardHeightPortrait = 0;
	private int keyboardHeightLandscape = 0;

	/**
	 * Deferred task registered with setAsyncTask. After an automatic re-auth, resume's
	 * post-execute step starts it if it is still pending and drops it once it has finished.
	 */
	private LPAsyncTask <Void, Void, Void> asyncTask;
	
	public static final String GOOGLE_VENDING = "com.android.vending";
	public static final String GOOGLE_FEEDBACK = "com.google.android.feedback";

	/**
	 * Publishes this object as the singleton and clears isInitialized, so the first init() call
	 * does the full load.
	 */
	public PartnerApplication() {
		isInitialized = false;
		instance = this;
	}
	
	/**
	 * Returns true only when the installing package is one of the two listed names. A null
	 * installer, as with side-loaded installs, or any exception during the lookup yields false.
	 * API 30 and up read the installer from InstallSourceInfo; older versions use
	 * getInstallerPackageName.
	 */
	public boolean verifyInstallerId() {
		// A list with valid installers package name
	    List<String> validInstallers = new ArrayList<>(Arrays.asList(GOOGLE_VENDING, GOOGLE_FEEDBACK));
	    // The package name of the app that has installed your app
	    final String installer;
	    boolean result = false;
	    try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				installer = getPackageManager().getInstallSourceInfo(getPackageName()).getInstallingPackageName(); // since Api 30 aka Android 11
			} else {
				installer = getPackageManager().getInstallerPackageName(getPackageName());
			}
		} catch (Exception e) {
			LogUtil.d(VERIFY_TAG, "get installer name exception: " + e + ", isFromMarket - " + result);
			return false; 
		}

		// true if your app has been downloaded from Play Store
		result = installer != null && validInstallers.contains(installer);
		
		LogUtil.d(VERIFY_TAG, "installer package name: " + installer + ", isFromMarket - " + result);
		
	    return result;
	}

	@Override
	public void onCreate() {
		//skip startup when not installed from Google Play
		//and required splits are missing
		if (!verifyInstallerId() && MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
			// Startup stops before super.onCreate only when the installer check fails and the
			// missing-splits manager reports that it disabled the app. In that case none of the
			// statics below are set, so displayMetrics and the dictionaries keep their defaults.
			return;
		}
		super.onCreate();
        // Called only for its side effect; the returned helper is discarded.
        FireBaseRemoteConfigHelper.getInstance();
		currentLocale = new Locale("en", "GB");
		
		BASE_SERVER_API_URL = getString(R.string.BASE_SERVER_API_URL);
		// Must run before anything that reads displayMetrics. It also decides isTablet, which the
		// next statement uses.
		detectTabletDevice();
        if (isTablet) {
			SEARCH_COLUMNS_COUNT = 5;
		}

		android_id = com.galvofen.util.Settings.getDevId();
		// Java string concatenation turns a null id into the text null, so md5 still gets a
		// non-null input.
		android_id_md5 = md5(android_id+"SALT_PLACEHOLDER");
		LogUtil.v(TAG,"PartnerApplication.android_id:" + android_id);

		currentLocale = Locale.getDefault();
		LogUtil.v("localeTag", "Default device locale:" + Locale.getDefault());

        // The orientation and configuration are captured once at startup; nothing in this class
        // refreshes them later.
        currentOrientation = getResources().getConfiguration().orientation;
        currentConfig = getResources().getConfiguration();

		LogUtil.i(TAG, "*** PartnerApplication.onCreate() started " + this);

		long startTime = System.currentTimeMillis();

		// Each cached dictionary is restored on its own. A missing entry leaves the empty default,
		// and a parse failure is silently ignored, so bad cached JSON never stops startup.
		try {
			String constDictionaryJSONStr = Settings.getConstDictionary();
			if ( constDictionaryJSONStr != null ) {
				constantDictionary = new JSONObject(constDictionaryJSONStr);
				LogUtil.v(TAG, "Get constant dictionary from preferences");
			}
		}catch (Exception e) {
		}
		
		try {
			String profileDictionaryJSONStr = Settings.getProfileDictionary();
			if ( profileDictionaryJSONStr != null ) {
				profileDictionary = new JSONObject(profileDictionaryJSONStr);
				LogUtil.v(TAG, "Get profile dictionary from preferences");
			}
		}catch (Exception e) {
		}

		//assign a random spotlight split value once
        int splitSpotlightIsUsed = Settings.getSplitSpotlightIsUsed();
        // A negative stored value means no split has been assigned yet. The 50/50 draw is
        // persisted, so later launches report the same group.
        if (splitSpotlightIsUsed<0) {
			splitSpotlightIsUsed = new Random().nextBoolean() ? 1 : 0;
			Settings.setSplitSpotlightIsUsed(splitSpotlightIsUsed);
			LogUtil.d("datingsTag", "setSplitSpotlightIsUsed - " + Settings.getSplitSpotlightIsUsed());
		}


        // Keeps a reference to the billing singleton for the lifetime of the application.
        billingHelper = BillingHelper.getInstance();

        // Notification channels exist only on API 26 and up. The internal channel gets high
        // importance, but lights, vibration and sound are all off; the null Uri passed to setSound
        // silences it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_HIGH;  //Set the importance level
            NotificationChannel mChannel = new NotificationChannel(InternalPushUtil.NOTIFICATION_INTERNAL_CHANNEL_ID, InternalPushUtil.NOTIFICATION_INTERNAL_CHANNEL_NAME, importance);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            Uri soundUri = null;
            mChannel.setSound(soundUri, null);
            if (mNotificationManager != null)
				mNotificationManager.createNotificationChannel(mChannel);
        }

		LogUtil.i(TAG, "*** PartnerApplication.onCreate() completed in " + (System.currentTimeMillis() - startTime) + " ms");
	}

	public static PartnerApplication getInstance() {
		return instance;
	}

	/**
	 * Only stores the task; resume() decides whether to run it after the next automatic re-auth.
	 */
	public void setAsyncTask(LPAsyncTask<Void, Void, Void> task){
		asyncTask = task;
	}

    public int getApplicationStatus() {
		return  status.get();
	}

	public void setApplicationStatus(int value) {
		status.set(value);
	}	

	public boolean getResumed() {
		return  resumed.get();
	}

	/**
	 * With false, any status at or above USER_AUTH becomes PAUSED (for example 2 -> 4), and lower
	 * statuses are left alone. With true, control passes to resume(true), which refreshes the user
	 * and ends in USER_AUTH. Trace: AUTH(2) -> setResumed(false) -> PAUSED(4) -> setResumed(true)
	 * -> background initUser -> AUTH(2).
	 */
	public void setResumed(boolean value) {
		resumed.set(value);
		if(!value) {
			if (getApplicationStatus() >= APP_STATUS_USER_AUTH) {
				setApplicationStatus(APP_STATUS_PAUSED);
			}
		}else {
			resume(true);
		}
	}

	/**
	 * Statuses below USER_AUTH are skipped, for example during profile creation. With autoauth
	 * false the method would also require PAUSED, but the only caller here passes true, so any
	 * status >= 2 continues.
	 */
	private void resume(boolean autoauth) {
		// Тут нужно проверять статус приложения
		if (getApplicationStatus() < APP_STATUS_USER_AUTH) {
		    return;
		}else {
			if (!autoauth) {
				if (getApplicationStatus() != APP_STATUS_PAUSED) {
				    return;
				}
			}
		}

		// The refresh runs on the thread pool. The boolean travels through doInBackground, so
		// onPostExecute knows which mode started it.
		new LPAsyncTask<Boolean, Void, Boolean>(null) {

			@Override
			protected Boolean doInBackground(Boolean... params) {
				boolean autoauth = params[0];

				// Holding lock keeps two overlapping resume tasks from calling initUser at the
				// same time.
				synchronized(lock) {
					PartnerApplication.getInstance().getAccountService().initUser(true);
				}
				return autoauth;
			}

			@Override
			protected void onPostExecute(Boolean autoauth) {
				super.onPostExecute(autoauth);

                // Back on the UI thread, every attached BaseFragment of the home activity gets
                // onPostResume after the refresh. Nothing happens when the home activity is gone.
                if (UserHomeActivity.getInstance() != null) {
					FragmentManager fm = UserHomeActivity.getInstance().getSupportFragmentManager();
					if(fm != null && fm.getFragments() != null){
						for(Fragment fragment : fm.getFragments()) {
							if (fragment instanceof BaseFragment) {
								((BaseFragment) fragment).onPostResume();
							}
						}
					}
				}

				// This applies only after an automatic re-auth. A stored task that is neither
				// running nor finished, so still pending, is started; a finished one is dropped; a
				// running one is left alone. An exception from starting it is logged and ignored.
				if (autoauth) {

					if(asyncTask != null &&
							asyncTask.getStatus() != AsyncTask.Status.RUNNING) {
						if(asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
							try {
								asyncTask.executeInThreadPool();
							}catch (Exception e){
								LogUtil.e(TAG, ""+e);
							}
						}else {
							asyncTask = null;
						}
					}
				}

				// Set unconditionally, because the initUser result is not examined here. This is
				// the step that moves PAUSED back to USER_AUTH.
				setApplicationStatus(APP_STATUS_USER_AUTH);
			}

		}.executeInThreadPool(autoauth);
	}

	/**
	 * True only when the foreground flag is set and the status is exactly USER_AUTH; PAUSED or any
	 * 100+ code gives false.
	 */
	public boolean isResumed () {
		if(getResumed() && getApplicationStatus() == APP_STATUS_USER_AUTH)
			return true;
		else
			return false;
	}

	/**
	 * Synchronized lazy singleton. The first call sets the shared CookieManager to accept all
	 * cookies and builds a client with 60-second connect, read and write timeouts and a cookie jar
	 * backed by that manager. If building throws, the trace is printed, null is returned, and the
	 * next call tries again.
	 */
	public static synchronized OkHttpClient getHttpClient () {
		if (okHttpClient == null) {
			LogUtil.i(TAG, "about to create OKHttp client");

			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
			try {
				okHttpClient = new OkHttpClient.Builder()
						.connectTimeout(HTTP_TIMEOUT_SEC, TimeUnit.SECONDS)
						.readTimeout(HTTP_TIMEOUT_SEC, TimeUnit.SECONDS)
						.writeTimeout(HTTP_TIMEOUT_SEC, TimeUnit.SECONDS)
						.cookieJar(new JavaNetCookieJar(CookieManager.getInstance()))
						.followSslRedirects(true)
						.build();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		return okHttpClient;
	}

	/**
	 * Builds a fresh client on every call, with the same timeouts and cookie manager. Each client
	 * therefore has its own connection pool, separate from getHttpClient's client.
	 */
	public static synchronized OkHttpClient getUploadHttpClient () {
		OkHttpClient uploadHttpClient = null;

		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
		uploadHttpClient = new OkHttpClient.Builder()
				.connectTimeout(HTTP_TIMEOUT_SEC, TimeUnit.SECONDS)
				.readTimeout(HTTP_TIMEOUT_SEC, TimeUnit.SECONDS)
				.writeTimeout(HTTP_TIMEOUT_SEC, TimeUnit.SECONDS)
				.cookieJar(new JavaNetCookieJar(CookieManager.getInstance()))
				.build();

		return uploadHttpClient;
	}

	/**
	 * Starts loading of the dictionaries and settings once
	 * @return the application status
	 */
	public int init() {
	    // A second or later call skips all loading and just returns the current status.
	    if(isInitialized) {
	        return getApplicationStatus();
        }
		long t0 = System.currentTimeMillis();
		// The three dictionary and settings requests start here. The status decision below uses
		// only the user object that getUser() already holds.
		getAccountService().getConstantDictionaryAsync();
		getAccountService().getProfileDictionaryAsync();
		getAccountService().loadSettingsAsync();

		OwnUser user = getAccountService().getUser();
		if (user != null) {
			if (user.getUserData() != null){
				long userID = user.getUserData().getUid();
				// Analytics is tagged with the numeric user id as a string, but only when user
				// data is present.
				FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
				firebaseAnalytics.setUserId(String.valueOf(userID));
			}
		}

        // A cached user whose data passes all four checks in isUserOk gives USER_AUTH (2). A null
        // user, missing data or any failed check gives CREATE_USER_MASTER (1).
        setApplicationStatus(isUserOk(user) ? APP_STATUS_USER_AUTH : APP_STATUS_CREATE_USER_MASTER);

        isInitialized = true;

        return status.get();
	}

	/**
	 * All four flags from the user data must be true; a null user or null data returns false.
	 */
	private boolean isUserOk(OwnUser user) {
        boolean isAuth = false;

		if (user != null) {
            if (user.getUserData() != null){
                boolean isMen    = user.getUserData().isMan();
                boolean isAgeOk  = user.getUserData().isAgeOk();
                boolean isNameOk = user.getUserData().isNameOk();
                boolean isFotoOk = user.getUserData().isPhotoOk();

                if(isMen && isAgeOk && isNameOk && isFotoOk)
                    isAuth = true;
			}
		}

		return isAuth;
	}

	/**
	 * Synchronized so two rebuilds cannot interleave on the shared maps. Both maps are cleared
	 * first. Each top-level entry that is an object with an items object then becomes a
	 * StickerSet, holding one Sticker per item built from the item's id, src and emoji. Entries
	 * that are not objects, or that lack items, are skipped without adding a set.
	 */
	public synchronized void getStickersData() {
		if (stikersDictionary!=null) {
			Iterator<String> iterator = stikersDictionary.keys();
			stickerMap.clear();
			stickerSetMap.clear();

			while (iterator.hasNext()) {
				JSONObject jsonObject = stikersDictionary.optJSONObject(iterator.next());
				if (jsonObject != null) {
					String stickerSetId = jsonObject.optString("id");
					JSONObject itemsNode = jsonObject.optJSONObject("items");
					if(itemsNode != null){
						StickerSet stickerSet = new StickerSet(stickerSetId);

						Iterator<String> nodeItemsIterator = itemsNode.keys();

						while (nodeItemsIterator.hasNext()) {
							JSONObject stickerJson = itemsNode.optJSONObject(nodeItemsIterator.next());
							String stickerId = stickerJson.optString("id");
							String src = stickerJson.optString("src");
							String emoji = stickerJson.optString("emoji");
							Sticker sticker = new Sticker(stickerId,stickerSetId,src,emoji);
							stickerSet.addSticker(sticker);

							// Sticker ids are global keys here: a repeated id in another set
							// overwrites the earlier entry in this map, while both sets keep their
							// own copy.
							stickerMap.put(stickerId, sticker);
						}
						stickerSetMap.put(stickerSetId, stickerSet);
					}
				}
			}
		} else {
			// Reached only when the dictionary field is null. The maps keep whatever they held
			// before, since they are cleared only in the branch above.
			PartnerApplication.getInstance().getAccountService().getStickersDictionaryAsync();
		}
	 }

	/**
	 * Reads profileDictionary[param].options and returns each entry's id in order; options
	 * [{id:1},{id:4}] give [1, 4]. A missing param or a missing options array gives an empty
	 * array.
	 */
	public int[] getProfileDictionaryOptionsIDs(String param) {
		JSONArray optionsJSONArray = null;
		JSONObject paramJSONObject = profileDictionary.optJSONObject(param);
		if (paramJSONObject != null) {
			optionsJSONArray = paramJSONObject.optJSONArray("options");
		}
		if (optionsJSONArray == null) {
			return new int[0];
		}
        int[] optionsList = new int[optionsJSONArray.length()];
        for (int i = 0; i < optionsJSONArray.length(); i++) {
			optionsList[i] = optionsJSONArray.optJSONObject(i).optInt("id");
        }

		return optionsList;
		
	}

	/**
	 * Pairs every option id of param with its display text for the user's gender, in dictionary
	 * order. With no user or no user data the list is empty, even when the dictionary has options.
	 */
	public ArrayList<Pair<Integer, String>> getProfileDictionaryOptionsKeyValuesPairList(String param,
                                                                                         OwnUser user) {
		int[] options = PartnerApplication.getInstance().getProfileDictionaryOptionsIDs(param);
        ArrayList<Pair<Integer, String>> optionsList = new ArrayList<>();
	    if (user != null && user.getUserData() != null) {
			for (int option : options) {
				optionsList.add(new Pair<>(option, getProfileDictionaryOptionNameByID(param, option, user.getUserData().getGender(),
						false)));
			}
		}
		return optionsList;
	}

	/**
	 * Returns the option text; an empty string
	 * for option 0 when displaySmall is set
	 * @param param - field name
	 * @param optionId - option code
	 * @param gender - gender for forming masc/fem
	 * text option
	 * @param displaySmall - use the short display text
	 * @return JSON text for option
	 */
	public String getProfileDictionaryOptionNameByID(String param, int optionId, String gender, boolean displaySmall){
		return getProfileDictionaryOptionNameByID(param, optionId, gender, displaySmall, false);
	}

	/**
	 * Joins the names of several ids with a comma and a space; [2, 5] gives name2, then ", ", then
	 * name5. An empty list falls back to option 0, which yields an empty string when displaySmall
	 * is set and the optional-answer text otherwise.
	 */
	public String getProfileDictionaryOptionNameByID(String param, ArrayList<Integer> optionIds, String gender, boolean displaySmall) {
		if(optionIds.size() == 0){
			return getProfileDictionaryOptionNameByID(param, 0, gender, displaySmall);
		}
		StringBuilder stringBuilder = new StringBuilder();
		for(int i = 0; i < optionIds.size(); i++) {
			stringBuilder.append(getProfileDictionaryOptionNameByID(param, optionIds.get(i), gender, displaySmall));
			stringBuilder.append(i < optionIds.size()-1 ? ", " : "");
		}

		return stringBuilder.toString();
	}

	/**
	 * The option's type string, or empty when param is missing or has no type.
	 */
	public String getProfileDictionaryOptionType(String param) {
		JSONObject jsonObject = profileDictionary.optJSONObject(param);
		if (jsonObject == null) {
			return "";
		}
		return jsonObject.optString("type", "");
	}

	/**
	 * Resolution order: a missing param gives empty; option 0 gives empty when displaySmall is
	 * set, otherwise the optional-answer resource string; then the options array is scanned
	 * linearly for a matching id. With codeOnly, the matching option's code is returned. Otherwise
	 * a gendered key is tried first, display_ or text_ plus the lower-cased gender (text_male for
	 * gender Male). It falls back to plain display or text when gender is null or the gendered
	 * value is empty. No matching id gives empty.
	 */
	public String getProfileDictionaryOptionNameByID(String param, int optionId, String gender, boolean displaySmall,  boolean codeOnly) {
		String result = "";
        JSONObject jsonObject = profileDictionary.optJSONObject(param);

        if(jsonObject == null || (displaySmall && optionId == 0)){
			return result;
        }

		if (optionId == 0) {
            return getString(R.string.master_describe_optional);
        }

        JSONArray optionsJSONArray = jsonObject.optJSONArray("options");

        for (int i = 0; i < optionsJSONArray.length(); i++) {
            JSONObject optionJSONObject = optionsJSONArray.optJSONObject(i);

            if (optionId == optionJSONObject.optInt("id")) {
				if (codeOnly) {
				    return optionJSONObject.optString("code");
				}
				result = optionJSONObject.optString("text");

				if(gender != null){
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append(displaySmall ? "display" : "text");
					stringBuilder.append("_");
					stringBuilder.append(gender.toLowerCase());
					result = optionJSONObject.optString(stringBuilder.toString());
				}
				if(result.isEmpty() || (gender == null)){
					String text = displaySmall ? "display" : "text";
					result = optionJSONObject.optString(text);
				}
				return result;
            }
        }

		return result;
	}

	/**
	 * Joins names with a comma and a newline. The --size > 0 test puts the separator after every
	 * name but the last: with three ids, size goes 2, 1, 0, so there are two separators. When the
	 * joined text is empty, as for an empty list, the not-set resource string is returned.
	 */
	public String getProfileDictionaryOptionNameByIDList(String param,
                                                         ArrayList<Integer> optionIds,
                                                         String gender, boolean displaySmall) {
		StringBuilder stringBuilder = new StringBuilder();

		int size = optionIds.size();

		for(int optionId : optionIds) {
			stringBuilder.append(getProfileDictionaryOptionNameByID(param, optionId, gender, displaySmall));
			if (--size > 0)
				stringBuilder.append(",\n");
		}
		if (stringBuilder.length() == 0) {
		    stringBuilder.append(getString(R.string.str_profile_not_set));
		}

		return stringBuilder.toString();
	}

	/**
	 * Stores the home activity in a volatile field; passing null drops the reference.
	 */
	public void setUserHomeActivity(UserHomeActivity activity) {
		LogUtil.e(TAG, "userHomeActivity "+activity);
		userHomeActivity = activity;
	}

	public UserHomeActivity getUserHomeActivity() {
		return userHomeActivity;
	}

	public static void clearPushCounterData() {
		Settings.setPushStackDataCount(1, 1);
	}
	
	/**
	 * Deletes everything in the app's data directory, which is the parent of the cache dir, except
	 * lib, databases and shared_prefs, then clears Glide's disk cache. Glide requires
	 * clearDiskCache to run off the main thread, so this method must be called from a background
	 * thread.
	 */
	public void clearApplicationData() {
	    File cache = getCacheDir();
	    File appDir = new File(cache.getParent());
	    clearDir(appDir);

	    Glide.get(this).clearDiskCache();
    }

	/**
	 * Only top-level names are filtered. Every other entry, file or directory, is handed to
	 * deleteDir, and the log line is written whatever deleteDir returned.
	 */
	private void clearDir(File dir) {

		if(dir.exists()){
			String[] children = dir.list();
			for(String s : children){
				if(!s.equals("lib")  && !s.equals("databases") && !s.equals("shared_prefs")){
					File fileDir = new File(dir, s);
					deleteDir(fileDir);
					LogUtil.i(TAG, "appDir:"+dir+" File:"+s+" DELETED");
				}
			}
		}
	}

    /**
     * Depth-first: children are deleted before their directory. The first child that cannot be
     * deleted stops the walk with false, leaving the remaining entries in place. A plain file goes
     * straight to delete(); null returns false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        } else if(dir == null){
            return false;
        }
        return dir.delete();
    }

	/**
	 * Synchronized lazy creation, so every caller on any thread gets the same AccountService
	 * instance.
	 */
	public synchronized AccountService getAccountService() {
		if (mAccountService == null) {
			mAccountService = new AccountService();
		}

		return mAccountService;
	}

	/**
	 * Same lazy, synchronized pattern as getAccountService, for the location service.
	 */
	public synchronized GeoLocationService getGeoLocation() {
		if (mLocation == null) {
			mLocation = new GeoLocationService();
		}

		return mLocation;
	}

	public void showToast(int id) {
		showToast(id, Toast.LENGTH_SHORT);
	}
	
	/**
	 * A bad resource id makes getText throw; the exception is logged and no toast is shown.
	 */
	public void showToast(int id, int duration) {
		try {
			CharSequence text = getText(id);
			showToast(text.toString(), duration);
		}catch (Exception e) {
			LogUtil.e(TAG, ""+e);
		}
	}
	
	public void showToast(String text) {
		showToast(text, Toast.LENGTH_SHORT);
	}
	
	public void showToast(String text, int duration) {

		// Null, empty or whitespace-only text is logged and dropped.
		if ((text == null) || (text.trim().length() == 0)) {
			LogUtil.e("errorTag", "showToast -> empty text");
			return;
		}

		// showToast(id) and showToast(text) pass Toast.LENGTH_SHORT, so they show a short toast. Any
		// value other than the two constants becomes LENGTH_LONG.
		if (duration != Toast.LENGTH_SHORT && duration != Toast.LENGTH_LONG) {
			duration = Toast.LENGTH_LONG;
		}

		// Uses the application context, so the toast does not depend on any activity being alive.
		Toast.makeText(this, text, duration).show();
	}
	
	/**
	 * Snackbar.make throws when the view has no suitable parent; that is logged and the method
	 * returns. Otherwise the bar shows for LENGTH_LONG, with white text on the app's snackbar
	 * colour.
	 */
	public void showSnackBar(View view, String text) {
		Snackbar snackbar = null;
		try {
			snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
		}catch (Exception e) {
			LogUtil.e(TAG, ""+e);
		}

		if (snackbar == null) {
			return;
		}
		View snackBarView = snackbar.getView();
		TextView textView = snackBarView.findViewById(com.google.android.material.R.id.snackbar_text);
		textView.setTextColor(getResources().getColor(R.color.white));
		snackBarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background_color));
		snackbar.show();
	}

	/**
	 * Each top-level item title is wrapped in a black ForegroundColorSpan before the menu is
	 * shown; items inside submenus are not touched.
	 */
	public void showStyledPopupMenu(PopupMenu popup) {
		Menu menu = popup.getMenu();
		for (int i = 0; i < menu.size(); i++) {
			MenuItem menuItem = menu.getItem(i);
			SpannableString spannableString = new SpannableString(menuItem.getTitle());
			int end = spannableString.length();
			spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, end, 0);
			menuItem.setTitle(spannableString);
		}
		popup.show();
	}
	
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	public Intent getUserHomeIntent() {
        return new Intent(this, UserHomeActivity.class);
    }

	/**
	 * NEW_TASK plus CLEAR_TASK starts LoadActivity as the root of a fresh task and finishes every
	 * activity in the old one. NEW_TASK is also what allows starting it from this application
	 * context. The init extra is set to true for LoadActivity to read.
	 */
	public Intent getSplashIntent() {
        Intent splash = new Intent(this, LoadActivity.class);
        splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        splash.putExtra("init", true);

        return splash;
    }

	/**
	 * toggleSoftInput flips the keyboard's state, so calling this while the keyboard is shown
	 * hides it. A null context does nothing.
	 */
	public static void showSoftKeyboard(Context context, int flagAlways, int notAlways) {
		if (context != null) {
			InputMethodManager inputMgr = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMgr.toggleSoftInput(flagAlways, notAlways);
		}

	}
	   
	/**
	 * Needs a focused view with a window token; without one nothing happens. Any exception from
	 * the input method service is logged at debug level.
	 */
	public static void hideSoftKeyboard(Activity activity, int flags) {
		if (activity == null) {
			return;
		}

		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
			if ((imm != null) && (activity != null) && (activity.getCurrentFocus() != null)
					&& (activity.getCurrentFocus().getWindowToken() != null)) {
	  	  		imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), flags);
	  		}
		}catch (Exception e) {
			LogUtil.d(TAG, ""+e);
		}
	}
	
	/**
	 * Uses the given view's token instead of the focused view's, so it works when nothing has
	 * focus. A null view throws inside the try and is only logged.
	 */
	public static void hideSoftKeyboard(Activity activity, int flags, View view) {
		if (activity == null) {
			return;
		}

		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
			if ((imm != null) && (activity != null) && (view.getWindowToken() != null)) {
	  	  		imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
	  	  	}
		}catch (Exception e) {
			LogUtil.d(TAG, ""+e);
		}
	}
	
	/**
	 * rootView must be a ViewGroup; anything else throws ClassCastException, which is printed and
	 * ignored. Buttons other than CheckBoxes (CheckBox is a Button subclass) are enabled or
	 * disabled and dimmed to half alpha when off. Other groups are walked recursively.
	 */
	public void setEnabledButtonsState(View rootView, final boolean state, boolean recursiveCall) 
	{
		try {
	    	ViewGroup _rootView = (ViewGroup) rootView;
	
	        for(int i = 0; i < _rootView.getChildCount(); i++) {
	            View view = _rootView.getChildAt(i); 
	            // EditTexts are included whenever recursiveCall is false. Nested calls always pass
	            // false, so EditTexts in child groups are always toggled, and those directly under
	            // rootView only when the caller passed false.
	            if( (view instanceof Button && !(view instanceof CheckBox)) ||  !recursiveCall && (view instanceof EditText) ) { 
	            	view.setEnabled(state);
	            	view.setAlpha(state ? 1.0f : 0.5f);
	            } else if(view instanceof ViewGroup) {
	                setEnabledButtonsState(view, state, false);
	            }
	        }

		}catch(Exception e) {
		    e.printStackTrace();
		}
	}
	
	/**
	 * Resolves the theme's actionBarSize and converts it with the static displayMetrics; returns 0
	 * when the theme does not define it.
	 */
	public int getActionBarHeight() {
		TypedValue tv = new TypedValue();

		if(getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, displayMetrics);
			return actionBarHeight;

		} else {
			return 0;
		}

	}
	
	/**
	 * Prefers the platform's status_bar_height dimension. If that is missing or zero, the density
	 * bucket picks a fixed value: low 19, medium 25, high 38, anything else such as xxhdpi 25. A
	 * failure in either step is logged; if both fail, the result is 0.
	 */
	public static int getStatusBarHeight(Activity activity) {

		int result = 0;
		try {
			int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = activity.getResources().getDimensionPixelSize(resourceId);
			}
			if (result>0) {
				return result;
			}
		}catch (Exception e) {
			LogUtil.d(TAG, ""+e);
		}
		
		try {
			switch(displayMetrics.densityDpi) {
		    case DisplayMetrics.DENSITY_LOW:
		    	result = LOW_DPI_STATUS_BAR_HEIGHT;
		    	break;
		    case DisplayMetrics.DENSITY_MEDIUM:
		    		result = MEDIUM_DPI_STATUS_BAR_HEIGHT;
		    	break;
		    case DisplayMetrics.DENSITY_HIGH:
		    	result = HIGH_DPI_STATUS_BAR_HEIGHT;
		    	break;
		    default:
		    	result = MEDIUM_DPI_STATUS_BAR_HEIGHT;
		    	break;
		    
		    }
		}catch (Exception e) {
			LogUtil.d(TAG, ""+e);
		}

		return result;
	}
	
	public boolean isStatusBarHidden() {
		return hiddenStatusBar;
	}
	
	/**
	 * Hides or shows the support action bar and the home activity's upper shadow; the system
	 * status bar itself is not touched. The activity must be an AppCompatActivity. Exceptions,
	 * including a missing home activity, are logged, and hiddenStatusBar is updated whatever
	 * happened.
	 */
	public void switchStatusBarVisibility (Activity activity, boolean isHidden) {
		if (activity == null) 
			return;
        
        try {

			AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
			ActionBar actionBar = appCompatActivity.getSupportActionBar();
			if(actionBar != null ) {
				if (isHidden) {
					actionBar.hide();

					if (UserHomeActivity.getInstance().upperShadow != null) {
						UserHomeActivity.getInstance().upperShadow.setVisibility(View.GONE);
					}
				} else {
					actionBar.show();

					if (UserHomeActivity.getInstance().upperShadow != null) {
						UserHomeActivity.getInstance().upperShadow.setVisibility(View.VISIBLE);
					}
				}
			}
        }catch (Exception e) {
        	LogUtil.e(TAG, ""+e);
        }
        
        hiddenStatusBar = isHidden;
	}
	
	/**
	 * Replaces the decor view's whole system UI flag set with either FULLSCREEN or VISIBLE, so any
	 * other flags set earlier, such as navigation hiding, are cleared. A null activity does
	 * nothing.
	 */
	@SuppressLint("NewApi") 
	public static void switchTitleBar(Activity activity, boolean isHidden) {
		if (activity == null) 
			return;

		int flags = 0;

		if (isHidden) {
		    flags = View.SYSTEM_UI_FLAG_FULLSCREEN;
		} else {
		    flags = View.SYSTEM_UI_FLAG_VISIBLE;
		}
		
		activity.getWindow().getDecorView().setSystemUiVisibility(flags);
		hiddenStatusBar = isHidden;
	}
	
	/**
	 * Fixed dp sizes converted by convertDPtoPX; 2 dp at density 3.0 is 6 px.
	 */
	public int getBorderWidth() {
		return convertDPtoPX(2);
	}
	
	public int getStarBorderWidth() {
		return convertDPtoPX(1);
	}
	
	public int getRoundedCornerSize() {
		return convertDPtoPX(4);
	}
	
	/**
	 * Clears only the four chat and meeting caches; the dictionaries and sticker maps stay.
	 */
	public static void clearDBandMaps() {
		chatUsersListMap.clear();
		meetingsDataMap.clear();
		meeteingPageDataMap.clear();
		sympathyPageDataMap.clear();
	}
	
	/**
	 * Every tab title first gets the unselected colour state list, then the current tab is
	 * overwritten with the selected colour. Tabs without an android.R.id.title view are skipped.
	 */
	public void setUpTabsStyle(TabHost tabHost) {
		 for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++){ 
			TextView tv = tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); 
			if (tv != null) {
				tv.setTextColor(AppCompatResources.getColorStateList(this, R.color.unselected_tab));
				if (i == tabHost.getCurrentTab()) {
			    	tv.setTextColor(getResources().getColor(R.color.selected_tab));
				}
			}
		 }
	}

	/**
	 * Non-positive distances return null. Below 1000 the value is truncated to int for the first
	 * format (850.7 -> 850). Below 10000 it is divided by 1000 for the second format (2500 ->
	 * 2.5). Larger values are also divided by 1000 but use the third format (25000 -> 25.0).
	 */
	public String getDistanceText(float distance) {

		String distString = null;
		if (distance <= 0.0f) {
			return distString;
		}

		if (distance < 1000.0f) {
			distString = String.format(getInstance().getString(R.string.str_distance_from_me_1), (int)distance);
		} else if (distance < 10000.0f) {
			distString = String.format(getInstance().getString(R.string.str_distance_from_me_2), distance/1000);
		} else {
			distString = String.format(getInstance().getString(R.string.str_distance_from_me_3), distance/1000);
		}

		return distString;
	}

	/**
	 * The range is set before the value because setValue clamps into the current min..max.
	 * Blocking descendant focus keeps the picker's inner EditText from taking focus and opening
	 * the keyboard. Wrapping is off, so scrolling stops at the ends.
	 */
	public void initNumberPicker(int min, int max, int value, NumberPicker numberPicker) {
		numberPicker.setMinValue(min);
		numberPicker.setMaxValue(max);
		numberPicker.setValue(value);

		numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		numberPicker.setWrapSelectorWheel(false); //Прокрутка насколько это возможно
		//set text color in pickerNumber
		getInstance().setNumberPickerTextColor(numberPicker, Color.WHITE, 0x1fffffff);
		numberPicker.setVisibility(View.VISIBLE);

		// Lets the picker receive move events even inside a scrolling parent.
		numberPicker.setOnTouchListener(new View.OnTouchListener() {
			// Move events are claimed from the parent, fed straight to the picker and consumed.
			// All other actions return false, so the picker's own handling still runs.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE && v.getParent() != null) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				}
				// If ACTION is not ACTION_MOVE, we will also reach here
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					v.onTouchEvent(event);
					return true;
				} else {
					return false;
				}
			}
		});
	}
	
	/**
	 * Width of one grid cell in px: (display width - 2 * side padding - columns * margin) /
	 * columns, using integer division. Example: 1080 px wide, with 8 dp padding and 4 dp margin at
	 * density 3.0 giving 24 and 12 px, yields (1080 - 48 - 36) / 3 = 332. On tablets the drawer
	 * width is subtracted first: the full drawer in landscape, the icon row otherwise. A
	 * columnsCount of 0 throws ArithmeticException.
	 */
	public int getSearchPhotoWidth(int oneSidePaddingDP, int marginPaddingDP, int columnsCount) {
		int width = 0;
		int displayWidth = displayMetrics.widthPixels;

		//on tablets the navigation drawer takes part of the width
		if (isTablet) {
			int drawerWidth = getResources().getDimensionPixelSize(currentOrientation == Configuration.ORIENTATION_LANDSCAPE ? R.dimen.nav_drawer_width : R.dimen.nav_driver_icon_row_width);
			displayWidth = displayWidth - drawerWidth;
		}

		int screenPaddingPixels = convertDPtoPX(oneSidePaddingDP);
		int marginPaddingPixels = convertDPtoPX(marginPaddingDP);

		width = (displayWidth - 2 * screenPaddingPixels - columnsCount * marginPaddingPixels) / columnsCount;
		
		return width;
	}

	/**
	 * Same formula applied to a caller-supplied width, without the tablet drawer adjustment.
	 */
	public int getSearchPhotoWidthInWindow(int oneSidePaddingDP, int marginPaddingDP, int columnsCount, int windowWidth) {
		int width = 0;
		
		int screenPaddingPixels = convertDPtoPX(oneSidePaddingDP);
		int marginPaddingPixels = convertDPtoPX(marginPaddingDP);

		width = (windowWidth - 2 * screenPaddingPixels - columnsCount * marginPaddingPixels) / columnsCount;

		return width;
	}

	/**
	 * Rounds up, so any fraction becomes one extra pixel: 1 dp at density 2.625 gives ceil(2.625)
	 * = 3. Needs displayMetrics from detectTabletDevice.
	 */
	public int convertDPtoPX(int dp){
		return (int)Math.ceil(dp * displayMetrics.density);
	}
	
	/**
	 * The stream is closed in finally even when decoding fails, and a close error is ignored.
	 * decodeStream returns null for data it cannot decode.
	 */
	public Bitmap loadRawBitmap(int rawResource) {
		InputStream is = getResources().openRawResource(rawResource);

		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Compares the stored real metrics; a square display counts as landscape.
	 */
	public boolean isPortrait() {
		return (displayMetrics.heightPixels > displayMetrics.widthPixels) ? true : false;
	}
	
	/**
	 * Reads the persisted height for the current orientation, 0 if it was never saved, and
	 * refreshes the matching cached field.
	 */
	public int getCurrentKeyboardHeight() {
		if (isPortrait()) {
		    keyboardHeightPortrait = getSharedPreferences(PREF_KEYBOARD_NAME, MODE_PRIVATE).getInt(PREF_KEYBOARD_PORTRAIT_HEIGHT, 0);
		    return keyboardHeightPortrait;
		} else {
	        keyboardHeightLandscape = getSharedPreferences(PREF_KEYBOARD_NAME, MODE_PRIVATE).getInt(PREF_KEYBOARD_LANDSCAPE_HEIGHT, 0);
	        return keyboardHeightLandscape;
		}
	}
	
	/**
	 * Persists with apply(), which writes asynchronously, and marks that the keyboard has been
	 * seen in this orientation.
	 */
	public void setCurrentKeyboardHeight(int keyboardHeight) {
		if (isPortrait()) {
		    keyboardHeightPortrait = keyboardHeight;
		    getSharedPreferences(PREF_KEYBOARD_NAME, MODE_PRIVATE).edit().putInt(PREF_KEYBOARD_PORTRAIT_HEIGHT, keyboardHeightPortrait).apply();
		    isKeyboardAppearPortrait = true;
		} else {
		    keyboardHeightLandscape = keyboardHeight;
		    getSharedPreferences(PREF_KEYBOARD_NAME, MODE_PRIVATE).edit().putInt(PREF_KEYBOARD_LANDSCAPE_HEIGHT, keyboardHeightLandscape).apply();
		    isKeyboardAppearLandscape = true;
		}
	}
	
	/**
	 * Reads the display metrics and detects whether the device is a tablet
	 */
	public void detectTabletDevice() {
		// getRealMetrics includes system bars. isTablet comes from a resource boolean, so resource
		// qualifiers decide it; the diagonal is only computed and logged. Example: 1080 x 2340 px
		// at 400 dpi on both axes gives 2.7 x 5.85 in, and sqrt(7.29 + 34.22) is about 6.44 in.
		displayMetrics = new DisplayMetrics();
		@SuppressLint("WrongConstant") Display display = ((WindowManager) this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		display.getRealMetrics(displayMetrics);

		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;

		isTablet = getResources().getBoolean(R.bool.is_tablet);

		float xdpi = displayMetrics.xdpi;
		float ydpi = displayMetrics.ydpi;

		float widthInches = width / xdpi;
		float heightInches = height / ydpi;
		double diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));

		deviceDiagonalInInch = diagonalInches;

		LogUtil.v("TEST", "isTablet:"+isTablet+" deviceDiagonalInInch:"+deviceDiagonalInInch);
	}
	
	/**
	 * Treats the stored value as a bit mask and requires every bit of soundFlag to be set. The
	 * default 7 (binary 111) enables flags 1, 2 and 4. Example: a stored 5 (binary 101) with flag
	 * 4 gives true, with flag 2 false. A soundFlag of 0 always returns true.
	 */
	public boolean isNotificationSoundEnabled(int soundFlag) {
		int soundMarker = 0;
		soundMarker = getSharedPreferences(PREF_NOTIFICATION_SOUND, MODE_PRIVATE).getInt(PREF_NOTIFICATION_SOUND, 7);
		if ( (soundMarker & soundFlag) == soundFlag) {
			return true;
		}
		return false;
	}
	
	/**
	 * Overwrites the whole mask rather than adding a bit: after setNotificationSound(4), flags 1
	 * and 2 report disabled. commit() writes synchronously.
	 */
	public void setNotificationSound(int soundFlag) {
		getSharedPreferences(PREF_NOTIFICATION_SOUND, MODE_PRIVATE).edit().putInt(PREF_NOTIFICATION_SOUND, soundFlag).commit();
	}
	
	/**
	 * Appends .json to the name, reads as many bytes as available() reports in one read, and
	 * decodes them as UTF-8. A missing asset or a read error prints the trace and returns null.
	 * System.gc() beforehand only asks the VM for a collection.
	 */
	public String loadJSONFromAsset(String jsonFileName) {
		String json = null;
		System.gc();
		try {
			InputStream is = getAssets().open(jsonFileName + ".json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

    public boolean isProfileChanged() {
        return profileIsChanged;
    }

    /**
     * The timestamp moves on every call, including set(false). The analytics event fires only on a
     * false -> true change, so calling set(true) twice sends it once.
     */
    public void setProfileIsChanged(boolean profileIsChanged) {
        boolean wasChanged = this.profileIsChanged;
        this.profileIsChanged = profileIsChanged;
        this.profileLastChangedTimeStamp = System.currentTimeMillis();

		if (profileIsChanged && !wasChanged) {
			AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.MYPROFILE_FORM_SHOW_EDIT);
		}
    }
	
	/**
	 * Returns relative time description
	 * For example:
	 * less than an hour -> "recently"
	 * less than two hours -> "hour ago"
	 * same day -> "N hours ago"
	 * yesterday -> "yesterday, hh:mm"
	 * before yesterday -> "before yesterday, hh:mm"
	 * this year -> "dd.MM, hh:mm"
	 * other -> "dd.MM.yyyy, hh:mm"
	 * @param timeStampInUTC - time in seconds
	 * @return
	 */
	public String getRelativeTime(long timeStampInUTC) {
		return getRelativeTime(timeStampInUTC, false);
	}

	/**
	 * The input is epoch seconds, and both times are read through a default-zone Calendar. Checks
	 * run in this order: under one hour, under two hours, a different calendar day, then the
	 * same-day clock-hour difference. A future timestamp gives a negative interval and so reads as
	 * recent.
	 */
	public String getRelativeTime(long timeStampInUTC, boolean skipTime) {
		timeStampInUTC = timeStampInUTC * 1000;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeStampInUTC);

		int previousTimeDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
		int previousTimeYear = calendar.get(Calendar.YEAR);

		int previousTimeHour = calendar.get(Calendar.HOUR_OF_DAY);
		int previousTimeMinute = calendar.get(Calendar.MINUTE);

		int previousTimeMonth = calendar.get(Calendar.MONTH);//java.util.Calendar.JANUARY = 0
		previousTimeMonth++;
		int previousTimeDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		long currentTimeInUTC = System.currentTimeMillis();
		calendar.setTimeInMillis(currentTimeInUTC);
		int currentTimeDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
		int currentTimeYear = calendar.get(Calendar.YEAR);

		int currentTimeHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentTimeMinute = calendar.get(Calendar.MINUTE);

		long interval = currentTimeInUTC - timeStampInUTC;

		if(interval < DateUtils.HOUR_IN_MILLIS) {
			return getInstance().getString(R.string.str_recently);
		} else if(interval < 2 * DateUtils.HOUR_IN_MILLIS) {
			return getInstance().getString(R.string.str_hour_ago);
		} else if(currentTimeYear != previousTimeYear || currentTimeDayOfYear != previousTimeDayOfYear) {

			if (skipTime) {
				// Milliseconds since today's midnight, seconds ignored, plus one day: the interval
				// back to the start of yesterday. Example: now 10:30 and a stamp from yesterday
				// 15:00 give an interval of 19.5 h, which is below 10.5 h + 24 h = 34.5 h, so the
				// result is yesterday. With skipTime, anything older becomes dd.MM.yyyy; there is
				// no before-yesterday case.
				long yesterdayStartInMilliseconds = currentTimeHour * DateUtils.HOUR_IN_MILLIS + currentTimeMinute * DateUtils.MINUTE_IN_MILLIS + DateUtils.DAY_IN_MILLIS;
				if (interval < yesterdayStartInMilliseconds) {
					return String.format("%s", getInstance().getString(R.string.str_yesterday));
				}

				return String.format("%02d.%02d.%d", previousTimeDayOfMonth, previousTimeMonth, previousTimeYear);

			} else {
				long yesterdayStartInMilliseconds = currentTimeHour * DateUtils.HOUR_IN_MILLIS + currentTimeMinute * DateUtils.MINUTE_IN_MILLIS + DateUtils.DAY_IN_MILLIS;
				if (interval < yesterdayStartInMilliseconds) {
					return String.format("%s, %02d:%02d", getInstance().getString(R.string.str_yesterday), previousTimeHour, previousTimeMinute);
				}

				// One more day back marks the start of the day before yesterday. Older stamps get
				// a full date, which includes the year only when it differs from the current year.
				long beforeYesterdayStartInMilliseconds = yesterdayStartInMilliseconds + DateUtils.DAY_IN_MILLIS;
				if (interval < beforeYesterdayStartInMilliseconds) {
					return String.format("%s, %02d:%02d", getInstance().getString(R.string.str_before_yesterday), previousTimeHour, previousTimeMinute);
				}

				if (currentTimeYear == previousTimeYear) {
					return String.format("%02d.%02d, %02d:%02d", previousTimeDayOfMonth, previousTimeMonth, previousTimeHour, previousTimeMinute);
				}

				return String.format("%02d.%02d.%d, %02d:%02d", previousTimeDayOfMonth, previousTimeMonth, previousTimeYear, previousTimeHour, previousTimeMinute);
			}
		} else if(currentTimeHour - previousTimeHour > 4){
			// The same-day difference is in clock hours, not elapsed time: now 14:10 and a stamp
			// at 11:50 give 14 - 11 = 3, although only 2 h 20 m have passed. More than 4 hours
			// uses the NN-hours string, otherwise the N-hours one.
			return String.format(getInstance().getString(R.string.str_NN_hours_ago), currentTimeHour - previousTimeHour);
		} else if(currentTimeHour - previousTimeHour > 1){
			return String.format(getInstance().getString(R.string.str_N_hours_ago), currentTimeHour - previousTimeHour);
		} else{
			return String.format(getInstance().getString(R.string.str_N_hours_ago), currentTimeHour - previousTimeHour);
		}
	}

	/**
	 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset. The
	 * digest has 16 bytes, each written as two hex digits, so the result is always 32 characters.
	 * Null is returned only when the MD5 algorithm is unavailable; a null input throws.
	 */
	public static String md5(final String s) {
	    final String MD5 = "MD5";
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = MessageDigest.getInstance(MD5);
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();

	        // Create Hex String
	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < messageDigest.length; i++) {
	            // Masking with 0xFF turns the signed byte into 0..255. A byte 0x0A gives a, which
	            // the loop pads to 0a.
	            String h = Integer.toHexString(0xFF & messageDigest[i]);
	            while (h.length() < 2)
	                h = "0" + h;
	            hexString.append(h);
	        }
	        return hexString.toString();

	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return null;
	}

	public static boolean isInitialized() {
		return isInitialized;
	}

	/**
	 * Sets the text and divider colors of a number picker via reflection
	 * @param np
	 * @param textColor
	 * @param dividerColor
	 */
	public void setNumberPickerTextColor(NumberPicker np, int textColor, int dividerColor) {
		// Colours the picker through its private fields by reflection. The selector-wheel paint is
		// looked up on np.getClass(), which finds the field only when np is exactly a
		// NumberPicker. The divider is looked up on NumberPicker.class. Any reflection failure is
		// ignored or printed, leaving the default colours.
		final int count = np.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = np.getChildAt(i);
			if (child instanceof EditText) {
				try {
					Field selectorWheelPaintField = np.getClass().getDeclaredField("mSelectorWheelPaint");
					selectorWheelPaintField.setAccessible(true);
					((Paint) selectorWheelPaintField.get(np)).setColor(textColor);
					((EditText) child).setTextColor(textColor);
					np.invalidate();

				} catch (Exception e) {
				}
			}
		}

		java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (java.lang.reflect.Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					ColorDrawable colorDrawable = new ColorDrawable(dividerColor);
					pf.set(np, colorDrawable);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Copies the elements of every array, in argument order, into a new array: [1, 2] and [3] give
	 * [1, 2, 3]. The inputs are left as they are; a null argument throws.
	 */
	public JSONArray concatJSONArray(JSONArray... arrs) throws JSONException {
		JSONArray result = new JSONArray();
		for (JSONArray arr : arrs) {
			for (int i = 0; i < arr.length(); i++) {
				result.put(arr.get(i));
			}
		}
		return result;
	}

	/**
	 * Parses into a UTC calendar. An empty string, or one the ISO pattern cannot parse, leaves the
	 * calendar at the current time instead of failing; a null string throws.
	 */
	public static Calendar getCalendarFromISO(String date) {
	    TimeZone timeZone = TimeZone.getTimeZone("UTC");
	    Locale locale = Locale.getDefault();
	    Calendar calendar = Calendar.getInstance(timeZone, locale);
	    SimpleDateFormat formatter = new SimpleDateFormat(ISO8601DATEFORMAT, Locale.getDefault());
	    if (!date.isEmpty()) {
	    	try {
	    		Date requestTime = formatter.parse(date);
		    	requestTime.setHours(requestTime.getHours());
		    	calendar.setTime(requestTime);
	    	} catch (Exception e) {
	    	}
	    }
	    return calendar;
	}

	/**
	 * Works like getCalendarFromISO, but the pattern has no zone, so the text is read in the
	 * default time zone before being set on the UTC calendar.
	 */
	public static Calendar getCalendarFromString(String date) {
		TimeZone timeZone = TimeZone.getTimeZone("UTC");
		Locale locale = Locale.getDefault();
		Calendar calendar = Calendar.getInstance(timeZone, locale);
		SimpleDateFormat formatter = new SimpleDateFormat(DATEFORMAT, Locale.getDefault());
		if (!date.isEmpty()) {
			try {
				Date requestTime = formatter.parse(date);
				requestTime.setHours(requestTime.getHours());
				calendar.setTime(requestTime);
			} catch (Exception e) {
			}
		}
		return calendar;
	}

	/**
	 * Joins the frames with the two characters backslash and n, not a real line break, so the
	 * result stays on one line.
	 */
	public static String getStackTraceAsString(Exception e) {
		StringBuilder ex = new StringBuilder();
		for(StackTraceElement p : e.getStackTrace()){
			ex.append(p);
			ex.append("\\n");
		}
		return ex.toString();
	}

	/**
	 * Replaces only the last occurrence: (a-b-c, -, +) gives a-b+c. With no occurrence, the text
	 * is returned unchanged.
	 */
	public static String replaceFromEnd(String srcString, String oldStr, String newStr) {
		int endIndex = srcString.lastIndexOf(oldStr);
		StringBuilder stringBuilder = new StringBuilder(srcString);
		if (endIndex >= 0) {
			stringBuilder.replace(endIndex, endIndex + oldStr.length(), newStr);
		}
		return stringBuilder.toString();
	}

	/**
	 * Replaces occurrences from the end one at a time, re-searching the updated text on each pass:
	 * (a.b.c, ., -) gives a-b-c. The counter caps the work at 21 replacements, which also ends the
	 * loop when newStr itself contains oldStr.
	 */
	public static String replaceAllFromEnd(String srcString, String oldStr, String newStr) {
		int endIndex = srcString.lastIndexOf(oldStr);
		int countFail = 20;

		StringBuilder stringBuilder = new StringBuilder(srcString);
		do {
			if (endIndex >= 0) {
				stringBuilder.replace(endIndex, endIndex + oldStr.length(), newStr);
				srcString = stringBuilder.toString();
			}
			endIndex = srcString.lastIndexOf(oldStr);
			stringBuilder.delete(0, stringBuilder.length());
			stringBuilder = stringBuilder.append(srcString);

		} while (endIndex >= 0 && countFail-- > 0);


		return stringBuilder.toString();
	}
	
	/**
	 * Formats the current instant in UTC with the zone-less pattern and the default locale.
	 */
	public static String getUTCdatetimeAsString() {
	    final String utcTime;
	    final SimpleDateFormat sdf;
	    sdf = new SimpleDateFormat(DATEFORMAT);
	    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
	    utcTime = sdf.format(new Date());

	    return utcTime;
	}

	/**
	 * Returns the current epoch millis minus the local zone offset, with the DST saving added when
	 * DST is in effect now. Example: a zone at UTC+3 gives 180 minutes, so hours 3 and minutes 0,
	 * and the result is now minus 3 h. At UTC-5:30 the remainder keeps its sign, giving -5 and
	 * -30, so 5 h 30 m are added.
	 */
	public static long getUTCdatetimeAsTimeStamp() {
		Calendar localCalendar = Calendar.getInstance();
		TimeZone tz = localCalendar.getTimeZone();
		int tzoffset = tz.getRawOffset();
		if(tz.inDaylightTime(new Date()))
			tzoffset = tzoffset + tz.getDSTSavings();

		int offsetMinutes = tzoffset / 1000 / 60;
		int hours = offsetMinutes / 60;
		int minutes = offsetMinutes % 60;

		localCalendar.add(Calendar.HOUR_OF_DAY, -hours);
		localCalendar.add(Calendar.MINUTE, -minutes);

		return localCalendar.getTime().getTime();
	}

	/***
	 * Convert date in UTC to localized date to the current TimeZone
	 * @param timeInUTC
	 * @return
	 */
	public String getLocalizedDateCurrentTimeZone(long timeInUTC) {
		try {
			final Calendar utcCalendar = Calendar.getInstance();
			TimeZone tz = TimeZone.getDefault();
			// Seconds become millis, then the default zone's offset at that instant is added. The
			// result is formatted with the device's long date format and time format, joined by a
			// space. Example at UTC+2: 1000 s becomes 1,000,000 + 7,200,000 ms. Any exception
			// yields an empty string.
			utcCalendar.setTimeInMillis(timeInUTC * 1000);
			utcCalendar.add(Calendar.MILLISECOND, tz.getOffset(utcCalendar.getTimeInMillis()));

			java.text.DateFormat dateFormat = android.text.format.DateFormat.getLongDateFormat(this);
			DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(this);
			Date date = utcCalendar.getTime();
			String localDate = dateFormat.format(date);
			localDate += " " + timeFormat.format(date);
			return localDate;
		}catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Parses the zone-less pattern in the default time zone; a parse failure is logged and null is
	 * returned.
	 */
	public static Date stringDateToDate(String strDate) {
	     Date dateToReturn = null;
	     SimpleDateFormat dateFormat = new SimpleDateFormat(DATEFORMAT);
	     try { 
	      dateToReturn = dateFormat.parse(strDate);
	     } catch(Exception e) {
	      LogUtil.e(TAG, "Date parse exception: "+e);
	     }
	     return dateToReturn; 
	}
	
	/**
	 * Formats in the default time zone; any failure is logged and null is returned.
	 */
	public static String dateToStringDate(Date date) {
	     String result = null;
	     SimpleDateFormat dateFormat = new SimpleDateFormat(DATEFORMAT);
	     try { 
	      result = dateFormat.format(date);
	     } catch(Exception e) {
	      LogUtil.e(TAG, "Date parse exception: "+e);
	     }
	     return result; 
	}

    /**
     * show popup without checking notifications after closure
     * @param activity
     */
    public void showEnableLocationServcesPopup(final Activity activity) {
        showEnableLocationServcesPopup(activity, false, false);
    }

    /**
     * @param context
     * @param checkNotificationsAfterClosure
     * @param isFromMaster - is popup called from master profile creation activity
     */
    public void showEnableLocationServcesPopup(final Activity context,
                                                final boolean checkNotificationsAfterClosure,
                                                final boolean isFromMaster) {
        // The analytics event is sent before the guard, so it is recorded even when no popup
        // appears because one is already open or in progress.
        AnalyticsDataCollector.sendEventToAll(context, AnalyticsEvent.SHOW_GEO2);
        if ( (currentPopupWindow != null) || popupWindowInProgress) {
            return;
        }

        // The popup is built and shown on the activity's UI thread, so this method can be called
        // from any thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final LPPopupWindow geoIsAbsentPopup = showFullScreenPopup(context, R.id.geo_is_absent_popup, R.layout.popup_geo_absent, null);
                // Enable sends its own event, closes the popup and opens the system location
                // settings; the other two buttons only close it.
                geoIsAbsentPopup.addViewListener(R.id.enable_geo_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsDataCollector.sendEventToAll(context, AnalyticsEvent.REGISTRATION_GEO2_SETTINGS);
                        geoIsAbsentPopup.dismiss();

                        Intent viewIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(viewIntent);
                    }
                });
                geoIsAbsentPopup.addViewListener(R.id.disable_geo_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        geoIsAbsentPopup.dismiss();
                    }
                });
                geoIsAbsentPopup.addViewListener(R.id.close_geo_request_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        geoIsAbsentPopup.dismiss();
                    }
                });
                // Outside touches do not dismiss the popup; focusability is turned off after
                // show().
                geoIsAbsentPopup.setOutsideTouchable(false);

                geoIsAbsentPopup.show();
                geoIsAbsentPopup.setFocusable(false);
                geoIsAbsentPopup.setInfoTag(Constants.GEO_IS_ABSENT_POPUP_INFO_TAG);

                // Only when asked, a dismiss listener opens NotificationActivity if notifications
                // are off. It fires on every dismissal, including the one the enable button
                // performs just before the settings screen starts.
                if (checkNotificationsAfterClosure) {
                    geoIsAbsentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            LogUtil.d("notificationsTag", "geoIsAbsentPopup -> checking notifications");

                            if (!NotificationsUtil.isNotificationsEnabled()) {
                                Intent intent = NotificationActivity.intent(isFromMaster);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a full-screen LPPopupWindow but does not show it. A null listener is replaced by one
     * that hides the home activity's keyboard when the popup closes.
     */
    public LPPopupWindow showFullScreenPopup(Activity activity, int infoId, int layoutId,
											  PopupWindow.OnDismissListener listener) {
    	if (listener == null) {
			listener = new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					PartnerApplication.hideSoftKeyboard(UserHomeActivity.getInstance(), InputMethodManager.HIDE_IMPLICIT_ONLY);
				}
			};
		}
		LPPopupWindow popup = new LPPopupWindow (activity, infoId, layoutId,
				LPPopupWindow.POPUP_WINDOW_TYPE_FULL_SCREEN, listener);

		return popup;
    }

	/**
	 * Builds a window-type popup without showing it. The listener, which may be null, goes to the
	 * constructor and is set again with setOnDismissListener.
	 */
	public LPPopupWindow showPopup(Activity activity, int infoId, int layoutId,
											 PopupWindow.OnDismissListener listener) {
		LPPopupWindow popup = new LPPopupWindow (activity, infoId, layoutId,
				LPPopupWindow.POPUP_WINDOW_TYPE_WINDOW, listener);

		popup.setOnDismissListener(listener);

		return popup;
	}

	/**
	 * Returns the height of the soft buttons bar
	 * @param activity - <b>activity</b> context for parent view root
	 * @param isFullScreenMode - only if call a full-screen popup
	 * @return int result size in PX
	 */
	public static int getSoftButtonsBarSize(Activity activity, boolean isFullScreenMode) {

		// Without full-screen mode, the size is counted only while softButtonsBarIsVisible is set.
		// The bar size is the real display height minus the usable height, for example 2340 - 2214
		// = 126 px. It is 0 when the two heights match, as when the bar sits at the side, and 0
		// when the activity is null.
		if (!isFullScreenMode && !softButtonsBarIsVisible) {
		    return 0;
		}

		if (activity != null) {
			//	 getRealMetrics is only available with API 17 and +
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int usableHeight = metrics.heightPixels;
			activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
			int realHeight = metrics.heightPixels;
			if (realHeight > usableHeight)
				return realHeight - usableHeight;
		}

		return 0;
	}

	/**
	 * Sends a dislike for a reported user
	 */
	public void dislikeUserOnReport(final long userUid) {
		// Sends a like value of 0 for the user on a background task and only logs the outcome; the
		// caller is not notified.
		new LPAsyncTask<String, Void, PartnerResponse>(null) {

			@Override
			protected PartnerResponse doInBackground(String... params) {
				return getAccountService().setLike(userUid, 0);
			}

			@Override
			protected void onPostExecute(final PartnerResponse result) {
				super.onPostExecute(result);
				if (result.ok) {
					LogUtil.d(DISLIKE_REPORT_TAG, "dislike after report success");
				}
			}

		}.execute();
	}

	/**
	 * The dialog is built on the home activity. Confirming runs abuseUser on the thread pool with
	 * no progress dialog and no way to cancel; the negative button just closes the dialog.
	 */
	public void showAbuseDialog(final long uid) {
		AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.getInstance(),
				R.style.AlertDialogStyle);
		builder.setTitle(getString(R.string.str_other_user_abuse_dialog_title));
		builder.setMessage(getString(R.string.str_other_user_abuse_dialog_desc));
		builder.setPositiveButton(getString(R.string.str_other_user_abuse_dialog_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				new LPAsyncTask<Void, Void, PartnerResponse>(PartnerApplication.this) {

					@Override
					protected void onPreExecute() {
						showDialog = false;
						setCancelable(false);
						super.onPreExecute();
					}

					@Override
					protected PartnerResponse doInBackground(Void... params) {
						return (PartnerApplication.getInstance().getAccountService().abuseUser(uid));
					}

					@Override
					protected void onPostExecute(PartnerResponse result) {
						super.onPostExecute(result);

						// On success the user is cached as blocked and a BlockEvent is posted. A
						// confirmation snackbar follows if the home activity is alive and has a
						// root view.
						if (result.ok) {

							Settings.cacheBlocked(uid);
							//Post Event to update Feeds
                            EventBus.getDefault().post(new BlockEvent(uid));

							if (UserHomeActivity.getInstance() != null
									&& !UserHomeActivity.getInstance().isDestroyed()
									&& UserHomeActivity.currentInflatedRoot != null) {
								try {
									PartnerApplication.getInstance().showSnackBar(UserHomeActivity.currentInflatedRoot, getString(R.string.str_other_user_abuse_was_sended));
								} catch (Exception e) {
								}
							}

							// Then the open screen is handled by type. A profile is closed with
							// back, after a dislike vote when it was opened from datings, or after
							// another BlockEvent when opened from the feed. A chat is closed. A
							// datings screen gets the dislike vote. A feed gets another
							// BlockEvent.
							if (UserHomeActivity.getInstance() != null) {
								if (UserHomeActivity.fragment instanceof OtherUserProfileFragment) {
									if (((BaseFragment) UserHomeActivity.fragment).parentFragment != null) {
										//dislike the profile in datings when opened from there
										if(((BaseFragment) UserHomeActivity.fragment).parentFragment instanceof DatingsFragment){
											((DatingsFragment) ((BaseFragment) UserHomeActivity.fragment).parentFragment).voteByOuterFragment(uid, DatingsFragment.VOTE_DISLIKE);
										}
										if(((BaseFragment) UserHomeActivity.fragment).parentFragment instanceof FeedNewFragment){
											EventBus.getDefault().post(new BlockEvent(uid));
										}
									}
									UserHomeActivity.getInstance().onBackPressed();
								} else if (UserHomeActivity.fragment instanceof CurrentChatFragment) {
									UserHomeActivity.getInstance().onBackPressed();
								} else if (UserHomeActivity.fragment instanceof DatingsFragment) {
									((DatingsFragment) UserHomeActivity.fragment).voteByOuterFragment(uid, DatingsFragment.VOTE_DISLIKE);
								} else if (UserHomeActivity.fragment instanceof FeedNewFragment) {
									EventBus.getDefault().post(new BlockEvent(uid));
								}
							}
						}
					}

				}.executeInThreadPool();
			}
		});
		builder.setNegativeButton(getString(R.string.str_other_user_abuse_dialog_reject), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}

	/**
	 * Items are trimmed to what applies: no set-as-main for the current profile photo, and only
	 * one of the private and public choices. The chosen item's id goes straight to managePhoto,
	 * which uses it as the action id.
	 */
	public void showManagePhotoMenu(View view, Photo managedPhoto, ManagePhotoListener listener) {
		PopupMenu popupMenu = new PopupMenu(UserHomeActivity.getInstance(), view);
		popupMenu.getMenuInflater().inflate(R.menu.manage_photo_menu, popupMenu.getMenu());
		if (managedPhoto.isProfilePhoto()) {
			popupMenu.getMenu().removeItem(R.id.manage_photo_menu_set_as_main_photo);
		}
		//hide "set private" for private photos and "set public" for public photos
		popupMenu.getMenu().removeItem(managedPhoto.isHidden() ? R.id.manage_photo_menu_set_private : R.id.manage_photo_menu_set_public);
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				PartnerApplication.getInstance().managePhoto(item.getItemId(), managedPhoto, listener);
				return true;
			}
		});
		PartnerApplication.getInstance().showStyledPopupMenu(popupMenu);
	}

	public void showDeletePhotoDialog(final Photo photo, final ManagePhotoListener photoListener) {
		//the dialog needs the home activity
		if (UserHomeActivity.getInstance() == null) {
			return;
		}
		// Confirming runs managePhoto with the delete action id; the negative button just closes
		// the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.getInstance(),
				R.style.AlertDialogStyle);
		builder.setTitle(getString(R.string.str_account_delete_photo_title));
		builder.setMessage(getString(R.string.str_account_delete_photo_delete_dialog_desc));
		builder.setPositiveButton(getString(R.string.str_account_delete_photo_dialog_delete), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				PartnerApplication.getInstance().managePhoto(R.id.manage_photo_menu_delete_photo, photo, photoListener);
			}
		});
		builder.setNegativeButton(getString(R.string.str_account_delete_photo_dialog_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}

	/**
	 * Manages Photo by actionID
	 * @param actionId - action id represented as resource id
	 * @param photo
	 * @param listener
	 */
	public void managePhoto(final int actionId, final Photo photo, final ManagePhotoListener listener) {

		// The background call depends on the action id. Unknown ids keep the UNKNOWN_ERROR
		// response, so they end in onPhotoManageFailed. The listener's start callback runs in
		// onPreExecute on the UI thread.
		new LPAsyncTask<Void, Void, PartnerResponse> (UserHomeActivity.getInstance()) {

			@Override
			protected void onPreExecute() {
				showDialog = false;
				setCancelable(false);

				super.onPreExecute();
				if (listener != null) {
					listener.onPhotoManageStart();
				}
			}

			@Override
			protected PartnerResponse doInBackground(Void... params) {
				PartnerResponse result = new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, "", null);

				switch (actionId) {
				case R.id.manage_photo_menu_set_as_main_photo:
					result = PartnerApplication.getInstance().getAccountService().setProfilePhoto(photo);
					break;
				// Both visibility actions send the same convertPhoto request; the action only
				// decides which way awaitForHideOnServer is flagged on the photo object.
				case R.id.manage_photo_menu_set_public: case R.id.manage_photo_menu_set_private:
					result = PartnerApplication.getInstance().getAccountService().convertPhoto(photo);
					if (actionId == R.id.manage_photo_menu_set_private) {
						photo.setAwaitForHideOnServer(true);
					}else {
						photo.setAwaitForHideOnServer(false);
					}
					LogUtil.v(TAG, "managedPhoto:"+photo);
					break;
				case R.id.manage_photo_menu_delete_photo:
					result = PartnerApplication.getInstance().getAccountService().deletePhoto(photo);
					break;
				default:
					break;
				}

				// A fixed 1.5 s pause after the request, before the result is handed to the UI
				// thread.
				try {
					Thread.sleep(1500);

				}catch (Exception e) {}
				
				return result;
			}

			@Override
			protected void onPostExecute(final PartnerResponse resultManage) {
				super.onPostExecute(resultManage);

				// On success a plain thread polls initUser. Each successful refresh reports
				// onPhotoManageComplete on the UI thread, and polling repeats every 2 s while the
				// user is still awaiting a hide on the server, so the listener can be told more
				// than once.
				if (resultManage.ok) {

					Thread thread = new Thread() {
						PartnerResponse result = resultManage;

						@Override public void run() {
							OwnUser user = null;
							while (true) {
								result = PartnerApplication.getInstance().getAccountService().initUser(true);
								user = getAccountService().getUser();

								if ((user != null) && result.ok) {
									LogUtil.v(TAG, "PartnerApplication.getInstance().getAccountService().getUser().awaitForHideOnServer:" + user.isAwaitForHideOnServer());
									if (listener != null) {
										if (UserHomeActivity.getInstance() != null) {
											UserHomeActivity.getInstance().runOnUiThread(new Runnable() {
												public void run() {
													listener.onPhotoManageComplete();
												}
											});
										}
									}
									if (user.isAwaitForHideOnServer()) {
										try {
											Thread.sleep(2000);
										} catch (Exception e) {
										}
									} else {
										return;
									}
								} else {
									//retry while there is nobody to report the failure to
									if (listener == null || UserHomeActivity.getInstance() == null) {
										try {
											Thread.sleep(2000);
										} catch (Exception e) {
										}
										continue;
									}
									// A failed refresh, with both a listener and a home activity
									// present, reports the failure once and ends the thread.
									UserHomeActivity.getInstance().runOnUiThread(new Runnable() {
										public void run() {
											listener.onPhotoManageFailed();
										}
									});
									return;
								}
							}

						}
					};

					thread.start();
				} else {
					// A failed request reports the failure directly, since onPostExecute already
					// runs on the UI thread.
					if (listener != null) {
						listener.onPhotoManageFailed();
					}
				}
			}
		}.executeInThreadPool();
	}

	/**
	 * Loads the image as a bitmap and shows an 800 ms snackbar on the home activity's frame. The
	 * optional action is added only when both its text and its listener are non-null. Nothing
	 * appears if the home activity or its frame is missing when the load finishes.
	 */
	public void showSnackBar(String text, Uri imageUri, final String actionText, final View.OnClickListener onClickListener) {

		Glide.with(getBaseContext()).asBitmap().load(imageUri).listener(new RequestListener<Bitmap>() {
			// On a load failure, a text-only snackbar is shown instead. Returning true marks the
			// failure as handled, so the target below gets no failure callback.
			@Override
			public boolean onLoadFailed(GlideException e,
										Object model,
										Target<Bitmap> target,
										boolean isFirstResource) {
				if (UserHomeActivity.getInstance() == null || UserHomeActivity.getInstance().frame == null) {
					return true;
				}
				try {
					Snackbar snackbar = Snackbar.make(UserHomeActivity.getInstance().frame, text, 800);
					View snackbarView = snackbar.getView();
					TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
					textView.setTextColor(getResources().getColor(R.color.white));
					snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
					if (actionText != null && onClickListener != null)
						snackbar.setAction(actionText, onClickListener);
					snackbar.show();
				} catch (Exception e1) {
				}
				return true;
			}

			// Returning false lets Glide deliver the bitmap to the CustomTarget.
			@Override
			public boolean onResourceReady(Bitmap resource,
										   Object model,
										   Target<Bitmap> target,
										   DataSource dataSource,
										   boolean isFirstResource) {
				return false;
			}
		}).into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
			@Override
			public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
				if (UserHomeActivity.getInstance() == null || UserHomeActivity.getInstance().frame == null) {
					return;
				}
				try {
					// The icon diameter is half the platform's large notification icon width, and
					// the bitmap is cropped to a circle of that size using Glide's bitmap pool.
					int iconDiam = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width)/2;

                    BitmapPool bitmapPool = Glide.get(PartnerApplication.getInstance()).getBitmapPool();

					resource = ImageLoaderHelper.getInstance().makeCircleBitmap(resource, 0, null, iconDiam, iconDiam, null, bitmapPool);

					Drawable iconDr = new BitmapDrawable(getResources(), resource);
					iconDr.setBounds(0, 0, iconDiam, iconDiam);

					//Вставляем иконку перед текстом сообщения
					SpannableStringBuilder span = new SpannableStringBuilder();
					// The four leading spaces leave room for the icon; the image span covers only
					// the first of them.
					span.append("    " + text);
					ImageSpan imageSpan = new ImageSpan(iconDr, DynamicDrawableSpan.ALIGN_BASELINE) {
						@Override
						public void draw(final Canvas canvas,
										 final CharSequence text,
										 final int start,
										 final int end,
										 final float x,
										 final int top,
										 final int y,
										 final int bottom,
										 final Paint paint) {
							// Shifts the icon down relative to the line so it sits against the
							// text. Example with a 48 px icon, bounds bottom 48, font top -40,
							// font bottom 10 and line bottom 60: transY = 48 - 40 - 10 = -2, then
							// (60 - 48) + (-2 / 2) = 11.
							Drawable b = getDrawable();
							canvas.save();
							int transY = b.getIntrinsicHeight();
							int pTop = paint.getFontMetricsInt().top;
							int pBottom = paint.getFontMetricsInt().bottom;
							transY += pTop;
							transY -= pBottom;
							transY = (bottom - b.getBounds().bottom) + transY/2;
							canvas.translate(x, transY);
							b.draw(canvas);
							canvas.restore();
						}
					};
					span.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					Snackbar snackbar = Snackbar.make(UserHomeActivity.getInstance().frame, span, 800);
					View snackbarView = snackbar.getView();
					TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
					textView.setTextColor(getResources().getColor(R.color.white));
					// Moves the text up by 8 dp, which is 24 px at density 3.0.
					textView.setTranslationY(-convertDPtoPX(8));
					snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));

					if (actionText != null && onClickListener != null)
						snackbar.setAction(actionText, onClickListener);

					snackbar.show();
				} catch (Exception e1) {
				}
			}

			@Override
			public void onLoadCleared(Drawable placeholder) {
			}
		});
	}

	/**
	 * Builds an android.resource URI of the form package/type/entry from the resource id, a form
	 * Glide accepts as a load source.
	 */
	public Uri getUriToDrawable (@DrawableRes int drawableId) {
		return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
				"://" + getResources().getResourcePackageName(drawableId)
				+ '/' + getResources().getResourceTypeName(drawableId)
				+ '/' + getResources().getResourceEntryName(drawableId) );
	}

	/**
	 * Adds one drifting, spinning image to the container's overlay and starts another when it
	 * finishes, so the effect runs as a chain. parentView must be a ViewGroup. The work waits for
	 * the next pre-draw so the container has its size, and the listener removes itself, so each
	 * call adds one image.
	 */
	public void addHeartAnimation(View parentView, int imagResId) {
		ViewGroup container = (ViewGroup) parentView;
		ViewTreeObserver vto = container.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The size is 20 to 69 dp, since nextInt(50) yields 0..49.
				int imageSizeDp = new Random().nextInt(50) + 20;

				int imageSize = convertDPtoPX(imageSizeDp);
				container.getViewTreeObserver().removeOnPreDrawListener(this);

				final ImageView imageView = new ImageView(PartnerApplication.getInstance());
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageSize, imageSize);
				imageView.setImageResource(imagResId);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setLayoutParams(lp);

				// Start coordinates are drawn over the width or height plus one size, then shifted
				// back by one size, so the image can start up to one size beyond the left or top
				// edge.
				int xFromPos = new Random().nextInt(parentView.getWidth() + imageSize);
				int yFromPos = new Random().nextInt(parentView.getHeight() + imageSize);

				int xActionStep = convertDPtoPX(new Random().nextInt(3) + 1);
				int yActionStep = convertDPtoPX(new Random().nextInt(3) + 1);
				final int xStep;
				final int yStep;

				// nextInt() spans the whole int range, so each of these > 50 tests is true for
				// roughly half of the draws. One branch starts the image just above or below the
				// container and moves it vertically into view. The other starts it just left or
				// right and moves it horizontally. Both add a random sideways drift of 1 to 3 dp
				// per frame.
				if (new Random().nextInt() > 50) {
					//enter from top or bottom
					imageView.setTranslationX(xFromPos - imageSize);
					imageView.setTranslationY(new Random().nextInt() > 50 ? -imageSize : container.getHeight());
					yStep = yActionStep * (imageView.getTranslationY() > 0 ? -1 : 1);
					xStep = xActionStep * (new Random().nextInt() > 50 ? - 1 : 1);
				} else {
					//enter from left or right
					imageView.setTranslationX(new Random().nextInt() > 50 ? -imageSize : container.getWidth());
					imageView.setTranslationY(yFromPos - imageSize);
					xStep = xActionStep * (imageView.getTranslationX() > 0 ? -1 : 1);
					yStep = yActionStep * (new Random().nextInt() > 50 ? -1 : 1);
				}

				// The 0..10000 value is never used; the animator only supplies frame ticks for 3
				// to 6.999 s, and each tick moves the image by its step.
				ValueAnimator animator = ValueAnimator.ofInt(0, 10 * 1000);

				final float startX = imageView.getTranslationX();
				final float startY = imageView.getTranslationX();
				// Overlay children are not laid out by the parent, so the image is given its
				// bounds by hand.
				imageView.layout(0, 0, imageSize, imageSize);

				container.getOverlay().add(imageView);
				final AnimatorSet animatorSet = new AnimatorSet();

				animator.setInterpolator(new LinearInterpolator());
				animator.setDuration(new Random().nextInt(4000) + 3000);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						int animatedValue = (int) animation.getAnimatedValue();
						imageView.setTranslationX(imageView.getTranslationX() + xStep);
						imageView.setTranslationY(imageView.getTranslationY() + yStep);
						// Once the image is more than two sizes beyond any edge, the animations
						// are cancelled. Cancelling a running animator also calls onAnimationEnd,
						// so this path leads to the same removal and restart as a natural finish.
						if (imageView.getTranslationX() < -imageSize * 2
								|| imageView.getTranslationY() < -imageSize * 2
								|| imageView.getTranslationX() > container.getWidth() + imageSize * 2
								|| imageView.getTranslationY() > container.getHeight() + imageSize * 2)
						{
							animator.removeAllUpdateListeners();
							animator.cancel();
							animatorSet.cancel();
							imageView.clearAnimation();
						}
					}
				});
				// One full turn every 2 to 4.999 s, repeating until the set is cancelled.
				ObjectAnimator rotator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 360);
				rotator.setRepeatCount(ValueAnimator.INFINITE);
				rotator.setInterpolator(new LinearInterpolator());
				rotator.setDuration(new Random().nextInt(3000) + 2000);
				animator.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// Removes the finished image and schedules the next one; this repeats for
						// as long as the container keeps drawing.
						container.getOverlay().remove(imageView);
						addHeartAnimation(parentView, imagResId);
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				});
				animatorSet.playTogether(animator, rotator);
				animatorSet.start();

				return true;
			}
		});

	}

	/**
	 * Picks the Russian plural form of a word for a number
	 * @param n - the digit
	 * @param forms - string array with different forms for str declining
	 * @return the form for the number, the first form if the array is too short, or "" for an empty array
	 */
	private static final int[] declineCasesIndex = {2, 0, 1, 1, 1, 2};
	/**
	 * When n % 100 lies in 5..19, form 2 is used. Otherwise the last digit maps through
	 * declineCasesIndex: 0 -> 2, 1 -> 0, 2 to 4 -> 1, and 5 to 9 use slot 5 -> 2. Examples: 1 and
	 * 21 give form 0, 3 gives form 1, and 5, 11 and 0 give form 2. A negative n or a too-short
	 * array throws inside the try and falls back to the first form.
	 */
	public static String declineOfNum(int n, String[] forms) {
		try {
			return forms[(n%100 > 4 && n%100 < 20) ? 2 : declineCasesIndex[(n%10 < 5) ? (n%10) : 5]];
		}catch (Exception e) {
			return forms.length > 0 ? forms[0] : "";
		}
	}

	/**
	 * Throw exception to test crash reports
	 */
	public static void testCrash() {
		throw new RuntimeException("test crash");
	}

    /**
     * Read from the resource display metrics, which can exclude system bars, unlike the real
     * metrics stored in displayMetrics.
     */
    public static int getDisplayWidth() {
        return getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The shorter side in px of the resource display metrics; for a 1080 x 2340 display this gives
     * 1080.
     */
    public static int getMinDisplaySide() {
        int width = getDisplayWidth();
        int height = getDisplayHeight();
        return Math.min(height, width);
    }

	public static int getLikesCountForRate() {
		LogUtil.d("rateTag", "BaseApplication - getLikesCountForRate - " + likesCountForRate);
		return likesCountForRate;
	}

	public static void setLikesCountForRate(int likesCountForRate) {
		LogUtil.d("rateTag", "BaseApplication - setLikesCountForRate - " + likesCountForRate);
		PartnerApplication.likesCountForRate = likesCountForRate;
	}

	public static boolean isFirstMessageAlreadySent() {
		return isFirstMessageAlreadySent;
	}

	public static void setIsFirstMessageAlreadySent(boolean isFirstMessageAlreadySent) {
		PartnerApplication.isFirstMessageAlreadySent = isFirstMessageAlreadySent;
	}

	/**
	 * Заглушка для большого фото
	 * @return
	 */
	public int getDefaultBigPhotoStubResId() {
		return R.drawable.ic_no_photo_views;
	}
}

/*
 * Gateway to the server's HTTP API. Most methods turn their arguments into a list of form
 * name/value pairs keyed by the JSON_ constants below, then pass it to httpRequestWrapper, which
 * forwards it to a lazily created HttpUtil and returns that call's PartnerResponse. The instance
 * keeps the own user and the settings in memory and mirrors both to Settings storage, reloading
 * them from storage on first access. The HttpUtil listener handles lost sessions, lost
 * connectivity, server maintenance and forced logout. Dictionary loaders cache server
 * configuration in PartnerApplication statics and retry in the background, and the billing methods
 * route VIP purchases and confirm them with the server.
 */
package com.galvofen.backend;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Html;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.data.PartnerResponse;
import com.galvofen.data.events.NewUserEvent;
import com.galvofen.mvvm.models.ChatMessage;
import com.galvofen.mvvm.models.Photo;
import com.galvofen.mvvm.models.attach.BaseAttach;
import com.galvofen.mvvm.models.attach.ImageAttach;
import com.galvofen.mvvm.models.attach.VideoAttach;
import com.galvofen.mvvm.models.settings.DeleteData;
import com.galvofen.mvvm.models.settings.SettingsData;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.models.user.data.AboutUser;
import com.galvofen.mvvm.models.user.data.Counters;
import com.galvofen.mvvm.models.user.data.IdText;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.billing.TryVipActivity;
import com.galvofen.ui.NoConnectionActivity;
import com.galvofen.ui.SubscriptionsVIPFragmentNew;
import com.galvofen.ui.TrialVIPFragmentNew;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.ui.WorksOnServerStub;
import com.galvofen.util.CookieManager;
import com.galvofen.util.FireBaseRemoteConfigHelper;
import com.galvofen.util.HttpUtil;
import com.galvofen.util.InternetStatus;
import com.galvofen.util.LPAsyncTask;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class AccountService {
	
// Constants
// authorisation
	private static final String URL_AUTH_USER = PartnerApplication.BASE_SERVER_API_URL + "authorize";
	/**
	 * Form keys sent by authUser. The device id goes in every authorization request, and the
	 * signature goes in as "sig".
	 */
	public static final String JSON_DEVICE_ID = "android_id";
	public static final String JSON_AUTH_SIGNATURE = "sig";
	public static final String JSON_AUTH_EMAIL = "email";
	public static final String JSON_AUTH_PASSWORD = "password";
	public static final String JSON_AGE = "age";
	public static final String JSON_ABOUT = "about";
	public static final String JSON_BIND = "bind";

	public static final String JSON_LOCATION = "location";	
	public static final String JSON_PROFILE_PHOTO = "photo_main";

	/**
	 * Endpoint constants are built once, at class load, by appending a path to
	 * PartnerApplication.BASE_SERVER_API_URL, so a change to that base affects every URL here.
	 */
	private static final String URL_AUTH_USER_TEST = PartnerApplication.BASE_SERVER_API_URL + "authorize-test";
	
	private static final String URL_LOGOUT = PartnerApplication.BASE_SERVER_API_URL + "logout";

	private static final String URL_INIT_USER = PartnerApplication.BASE_SERVER_API_URL + "get-user";

	/**
	 * URL_UPDATE_PROFILE, URL_MAP_POS and URL_UPDATE_PHOTO all name the same "update-profile"
	 * endpoint, and UPDATE_SETTINGS and URL_UPDATE_SETTINGS share "update-settings". The server
	 * tells the requests apart by which parameters are present.
	 */
	private static final String URL_UPDATE_PROFILE = PartnerApplication.BASE_SERVER_API_URL + "update-profile";
	private static final String UPDATE_SETTINGS = PartnerApplication.BASE_SERVER_API_URL + "update-settings";
	/**
	 * Profile and sticker URLs are public, unlike most endpoints here, so code outside this class
	 * can refer to them directly.
	 */
	public static final String URL_PROFILE_CONFIG  = PartnerApplication.BASE_SERVER_API_URL + "get-profile-config";
	private static final String URL_CONST_DICTIONARY  = PartnerApplication.BASE_SERVER_API_URL + "get-app-config";
	public static final String URL_GET_STICKERS_LIST = PartnerApplication.BASE_SERVER_API_URL + "get-stickers";
	private static final String URL_GET_SETTINGS = PartnerApplication.BASE_SERVER_API_URL + "get-settings";
	private static final String URL_UPDATE_SETTINGS = PartnerApplication.BASE_SERVER_API_URL + "update-settings";
	private static final String URL_UPDATE_GREETINGS_SETTINGS = PartnerApplication.BASE_SERVER_API_URL + "update-greeting-settings";
	private static final String URL_GET_PASSWORD = PartnerApplication.BASE_SERVER_API_URL + "get-bind-password";
	private static final String URL_ADD_PHOTO = PartnerApplication.BASE_SERVER_API_URL + "write_photo_url?";


	private static final String URL_UPDATE_SEARCH_SETTINGS = PartnerApplication.BASE_SERVER_API_URL + "search-apply";

	/**
	 * The meeting list endpoint takes the lat/lng keys below only when the caller wants
	 * distance-based results; see loadMeetings and loadMeetingsMixed.
	 */
	private static final String URL_GET_MEETINGS = PartnerApplication.BASE_SERVER_API_URL + "get-spot-light";
	public final static String JSON_GET_MEETINGS_LAT = "lat";
	public final static String JSON_GET_MEETINGS_LNG = "lng";

	private static final String URL_GET_FEED = PartnerApplication.BASE_SERVER_API_URL + "get-stories";

	private static final String URL_MAP_POS = PartnerApplication.BASE_SERVER_API_URL + "update-profile";
	/**
	 * updateLocation wraps lat and lng in one JSON object and sends it as the single "geo" form
	 * field, not as two separate fields.
	 */
	public final static String JSON_UPDATE_GEO_POSITION = "geo";
	public final static String JSON_UPDATE_GEO_POSITION_LAT = "lat";
	public final static String JSON_UPDATE_GEO_POSITION_LNG = "lng";
	public final static String JSON_UPDATE_GEO_CODING_COUNTRY = "country_name";
	public final static String JSON_UPDATE_GEO_CODING_CITY = "city_name";
	

	private static final String URL_UPDATE_PHOTO = PartnerApplication.BASE_SERVER_API_URL + "update-profile";

	private static final String URL_UPDATE_GOOGLE_AD_ID = PartnerApplication.BASE_SERVER_API_URL + "update-media-source";

	private static final String URL_REGISTER_GCM_TOKEN = PartnerApplication.BASE_SERVER_API_URL + "add-web-push";

	
	private static final String URL_CREATE_MEETING = PartnerApplication.BASE_SERVER_API_URL + "add-spot-light";
	private static final String URL_DELETE_MEETING  = PartnerApplication.BASE_SERVER_API_URL + "delete-spot-light";


	private static final String URL_GET_SYMPATHY_I_LIKE_LIST = PartnerApplication.BASE_SERVER_API_URL + "get-my-likes";
	/**
	 * URL_GET_SYMPATHY_I_LIKED_LIST and URL_MY_VOTES both point at "get-my-votes", so loadSympathy
	 * with list type 0 and loadIncomingLikes reach the same endpoint.
	 */
	private static final String URL_GET_SYMPATHY_I_LIKED_LIST = PartnerApplication.BASE_SERVER_API_URL + "get-my-votes";
	private static final String URL_GET_SYMPATHY_MUTUAL_LIST = PartnerApplication.BASE_SERVER_API_URL + "get-my-mutual-likes";
	private static final String URL_SEARCH = PartnerApplication.BASE_SERVER_API_URL + "search";
	private static final String URL_VIEWS_LIST = PartnerApplication.BASE_SERVER_API_URL + "get-my-views";
	private static final String URL_MY_VOTES = PartnerApplication.BASE_SERVER_API_URL + "get-my-votes";
	private static final String URL_DO_VIEW = PartnerApplication.BASE_SERVER_API_URL + "do-view";

	private static final String URL_CONTACT_LIST = PartnerApplication.BASE_SERVER_API_URL + "get-contacts";
	private static final String URL_AVATARS_LIST = PartnerApplication.BASE_SERVER_API_URL + "get-avatars";
	private static final String URL_SET_AVATAR = PartnerApplication.BASE_SERVER_API_URL + "set-avatar";
	private static final String URL_CONTACT = PartnerApplication.BASE_SERVER_API_URL + "get-contact";
	private static final String URL_CREATE_CONTACT = PartnerApplication.BASE_SERVER_API_URL + "create-contact";
	private static final String URL_BLOCK_CONTACT = PartnerApplication.BASE_SERVER_API_URL + "block-contact";
	private static final String URL_UNBLOCK_CONTACT = PartnerApplication.BASE_SERVER_API_URL + "unblock-contact";
	private static final String URL_MANAGE_FAVORITE_CONTACT = PartnerApplication.BASE_SERVER_API_URL + "favorite-contact";
	private static final String URL_GREETINGS_LIST = PartnerApplication.BASE_SERVER_API_URL + "get-suggested-contacts";
	private static final String URL_GET_MESSAGES = PartnerApplication.BASE_SERVER_API_URL + "get-messages";
	private static final String URL_SEND_MESSAGE = PartnerApplication.BASE_SERVER_API_URL + "send-message";
	private static final String URL_SEND_PHOTO_MESSAGE = PartnerApplication.BASE_SERVER_API_URL + "send-photo";
	private static final String URL_SEND_VIDEO_MESSAGE = PartnerApplication.BASE_SERVER_API_URL + "send-video";
	private static final String URL_GET_LOCATION_LIST = PartnerApplication.BASE_SERVER_API_URL + "find-geo";
	private static final String URL_MARK_AS_READED = PartnerApplication.BASE_SERVER_API_URL + "update-last-activity-contact";
	private static final String URL_MARK_ALL_GREETINGS_AS_READED = PartnerApplication.BASE_SERVER_API_URL + "mark-all-read";
	/**
	 * Target of approveService. The SKU and the Google Play purchase token are posted here so the
	 * server can grant the purchase.
	 */
	private static final String URL_APPROVE_PAYMENT = PartnerApplication.BASE_SERVER_API_URL + "approve-android-purchase";
	
	private static final String URL_DELETE_ACCOUNT = PartnerApplication.BASE_SERVER_API_URL + "delete-profile";
	private static final String URL_DELETE_DATA = PartnerApplication.BASE_SERVER_API_URL + "delete-my-data";

	private static final String URL_USE_LAST_CHANCE_VIP = PartnerApplication.BASE_SERVER_API_URL + "use-last-chance-vip";
	private static final String URL_ABUSE_USER = PartnerApplication.BASE_SERVER_API_URL + "block-user";
	private static final String URL_CONVERT_PHOTO_TO_HIDDEN = PartnerApplication.BASE_SERVER_API_URL + "convert-photo-to-hidden";
	private static final String URL_CONVERT_PHOTO_TO_PUBLIC = PartnerApplication.BASE_SERVER_API_URL + "convert-photo-to-public";
	private static final String URL_GET_DATING_PEOPLE = PartnerApplication.BASE_SERVER_API_URL + "get-next";

	private static final String URL_DATING_VOTE = PartnerApplication.BASE_SERVER_API_URL + "vote";
	private static final String URL_DATING_SEND_WINK = PartnerApplication.BASE_SERVER_API_URL + "send-wink";
	private static final String URL_DATING_SEND_STICKER = PartnerApplication.BASE_SERVER_API_URL + "send-sticker";


	private static final String URL_GET_GREETING_TEXT_LIST = PartnerApplication.BASE_SERVER_API_URL + "get-smile-texts";


	private static final String URL_HIDDEN_PHOTO_REQUEST = PartnerApplication.BASE_SERVER_API_URL + "request-hidden-photo";
	private static final String URL_PROCESS_HIDDEN_PHOTO_REQUEST = PartnerApplication.BASE_SERVER_API_URL + "change-hidden-photo-request";
	private static final String URL_REQUEST_BUY_SPOTLIGHT_PHONE_PAYMENT = PartnerApplication.BASE_SERVER_API_URL + "bill-purchase-spotlight";
	private static final String URL_REQUEST_VIP_PHONE_PAYMENT = PartnerApplication.BASE_SERVER_API_URL + "bill-purchase-vip";
	private static final String URL_SEND_EVENT_TO_SERVER = PartnerApplication.BASE_SERVER_API_URL + "client-event";
	private static final String URL_GET_BILLING_INFO = PartnerApplication.BASE_SERVER_API_URL + "bill-get-info";

	
	/**
	 * Keys under which the server reports an error code and its error messages in a JSON response.
	 */
	public final static String JSON_ERR_CODE 		= "err_code";
	public final static String JSON_ERROR_MESSSAGES = "errors";
	public final static String JSON_ERROR_MESSSAGE 		= "msg";
	private static final String JSON_AVATAR_ID 		= "avatar_id";

	public final static String JSON_MSG = "message";
	private static final String JSON_USER_ID_TO = "user_id_to";
	public static final String JSON_USER_ID = "user_id";
	public static final String JSON_LIKES = "vote";
	
	/**
	 * Paging keys. List loaders send offset and limit as decimal strings, for example offset 20
	 * and limit 10 for the third page of ten.
	 */
	public final static String JSON_OFFSET = "offset";
	public final static String JSON_SEARCH_TYPE = "search_type";
	
	public final static String JSON_LIMIT = "limit";
	public final static String JSON_VERSION = "v";
	
	public final static String JSON_GOOGLE_PURCHASE_TOKEN = "token";
	public final static String JSON_GOOGLE_SKU_ID = "sku";

	public final static String JSON_ONLINE = "online";	
	
	/**
	 * registerPushTokenOnServer sends the token as push_id and the fixed platform value "android"
	 * under the key "id".
	 */
	public final static String JSON_TOKEN = "push_id";
	public final static String JSON_PUSH_TOKEN_PLATFORM_ID = "id";
	public final static String PUSH_TOKEN_ANDROID_ID = "android";
	
	public final static String JSON_SEX_TYPE = "sex_type";
	public final static String JSON_SEX = "gender";
	public final static String JSON_NAME = "name";
	
	public final static String JSON_CITY_ID = "city_id";
	
	public final static String JSON_WEIGHT = "hweight";
	public final static String JSON_HEIGHT = "hheight";
	public final static String JSON_EYES = "eyes";
	public final static String JSON_HAIR = "hair";
	
	public final static String JSON_POSITION = "position";
	public final static String JSON_RELATIONSHIP = "marital";
	
	public final static String JSON_DAY = "day";
	public final static String JSON_MONTH = "month";
	public final static String JSON_YEAR = "year";
	
	public final static String JSON_MATERIAL_SUPPORT = "material_support";
	public final static String JSON_MATERIAL_DRINK = "drink";
	public final static String JSON_MATERIAL_HOME = "home";
	public final static String JSON_MATERIAL_CAR = "car";
	public final static String JSON_MATERIAL_PLACE_FOR_MEET = "place_for_meet";
	public final static String JSON_MATERIAL_CHILDREN = "children";
	public final static String JSON_MATERIAL_CIRCUMSTANCE = "circumstance";
	
	public final static String JSON_INTERESTS = "new_interests";
	
	public final static String JSON_SORT = "sort";
	public final static String JSON_SORT_BY_DISTANCE = "distance";
	public final static String JSON_SORT_BY_ACTIVITY = "activity";
	public static final String JSON_ORIENTATION = "orientation";
	
	/**
	 * Filter values and boolean flags. The with_* flags are sent with the value "1" to ask the
	 * server to add that block to the response.
	 */
	public static final String JSON_MESSAGE_FILTER_NEW 		= "new";
	public static final String JSON_MESSAGE_FILTER_FAVORITES = "favorites";
	public static final String JSON_MESSAGE_FILTER_BLOCKED 	= "blocked";
	public static final String JSON_GET_WITHOUT_FILTRATION 	= "all";
	public static final String JSON_WITH_COUNTERS 			= "with_counters";
	public static final String JSON_WITH_SPOTLIGHT 			= "with_spotlight";
	public static final String JSON_WITH_LAST_MESSAGE 		= "with_last_message";
	
	// AGE
	public static final String JSON_AGE_TO = "age_to";
	/**
	 * Age bounds. getOnline sends them as fixed strings.
	 */
	public static final String JSON_AGE_FROM= "age_from";
	
	public static final String JSON_PARTNER_INTERESTED_MEET = "partner_interested_meet";
	public static final String JSON_PARTNER_BODY_TYPE = "partner_body_type";
	public static final String JSON_PARTNER_ETHNICITY = "partner_ethnicity";
	public static final String JSON_PARTNER_BODY_HAIR = "partner_body_hair";
	public static final String JSON_PARTNER_CIRCUMCISED = "partner_circumcised";
	public static final String JSON_PARTNER_TATTOOS = "partner_tattoos";
	public static final String JSON_PARTNER_HIDE_ORIENTATION = "partner_hide_orientation";
	public static final String JSON_PARTNER_BEGINNING = "partner_beginning";
	public static final String JSON_PARTNER_SAFER_SEX = "partner_safer_sex";
	public static final String JSON_PARTNER_OPENTO = "partner_opento";
	public static final String JSON_PARTNER_ORIENTATION = "partner_orientation";
	
    public final static String JSON_VOTE_TO_USER_ID = "to_id";
    
    public final static String JSON_STICKER_ID = "sticker_id";
    public final static String JSON_REMOVE = "remove";
    public final static String JSON_SEND_PHOTO_ID = "photo_id"; 
    public final static String JSON_SEND_VIDEO_ID = "video_id"; 
    /**
     * JSON_SEARCH_SETTINGS_AGE_INTERVAL uses the same key text as JSON_AGE ("age"), and
     * JSON_SEARCH_SETTINGS_SEX_TYPE matches JSON_SEX_TYPE.
     */
    public final static String JSON_SEARCH_SETTINGS_AGE_INTERVAL = "age"; 
    public static final String JSON_SEARCH_SETTINGS_MAX_DISTANCE = "max_distance";
    public static final String JSON_SEARCH_SETTINGS_SEX_TYPE = "sex_type";
    
    public static final String JSON_SPOKEN_LANGUAGE = "spoken_language";
    public static final String JSON_DELETE_REASON = "reason";
    
    public static final String JSON_UPDATE_NOTIFY_NOTIFICATION = "notifications";
    public static final String JSON_UPDATE_NOTIFY_MOBILE_PUSH = "mobile_push";
    public static final String JSON_UPDATE_NOTIFY_SYMPATHY_TYPE = "meet";
    public static final String JSON_UPDATE_NOTIFY_MESSAGES_TYPE = "messages";
    public static final String JSON_UPDATE_NOTIFY_EMAIL = "email";
    
    public static final String JSON_UPDATE_SETTINGS = "settings";
    public static final String JSON_UPDATE_GREETINGS_SETTINGS = "greeting";
    public static final String JSON_GREETINGS_RECEIVE_TYPE = "received";
    public static final String JSON_GREETINGS_SENDING_TYPE = "send";
    
    /**
     * Bit flags that combine with OR; for example, messages plus sympathy notices give 0x1 | 0x2 =
     * 3.
     */
    public static final int    NOTICE_MESSAGES_MASK = 0x1; 
    public static final int    NOTICE_SYMPATHY_MASK = 0x2; 
    
    /**
     * Greeting bit flags. Auto, received and sending together give 0x1 | 0x2 | 0x4 = 7.
     */
    public static final int    GREETINGS_AUTO_MASK = 0x1; 
    public static final int    GREETINGS_RECEIVED_MASK = 0x2; 
    public static final int    GREETINGS_SENDING_MASK = 0x4; 
    
    public static final String JSON_MARITAL = "marital";
    public static final String JSON_CONSTITUTION = "constitution";
    public static final String JSON_HIV = "hiv";
    public static final String JSON_TRIBES = "tribes";
    
    public static final String JSON_LOGIN = "login";
    
    public static final String JSON_PHONE_NUMBER = "msisdn";
    public static final String JSON_BIRTHDAY = "birth";
    
    public static final String JSON_REQUEST_PAYMENT_PRICE = "price";
    public static final String JSON_TERMS = "terms_url";
    
    /**
     * Identifier and value for the application config dictionary request.
     */
    public static final String URL_CONST_DICTIONARY_ID = "conf_id";
    public static final String URL_CONST_DICTIONARY_VALUE = "android_partner";
    /**
     * Form keys for loadLocation: the location type and the partial name to match.
     */
    public static final String LOCATION_FILTER_TYPE = "type";
	public static final String LOCATION_SUGGESTION = "name";
	
	public static final String JSON_REQUEST_ANSWER_STATUS = "status";
	public static final String JSON_DELETE_PHOTO = "photo_delete";
	public static final String JSON_DELETE_REASON_DESCRIPTION = "text";

	public static final String JSON_SET_LANGUAGE= "system_language";
	
	public static final String JSON_APP_CONFIG_OPTIONS = "options";

	public static final String JSON_USE_LAST_CHANCE_VIP = "use_last_chance_vip";

	/**
	 * skip_hidden=1 is added to both meeting list requests.
	 */
	public static final String JSON_SKIP_HIDDEN = "skip_hidden";//get-spotlights
	public static final String JSON_BUY_GIFT_ID = "gift_id";
	public static final String JSON_BUY_VIP_ITEM_ID = "purchase_item_id";

	/**
	 * Keys for creating a meeting, and for naming the meeting to update by its id.
	 */
	public static final String JSON_REQUEST_MEETING_DATA = "spotlight_info";
	public static final String JSON_CREATE_MEETING_LAT = "lat";
	public static final String JSON_CREATE_MEETING_LNG = "lng";
	public static final String JSON_MEETING_TO_UPDATE_ID = "id";

	/**
	 * authUser sends these keys when deep-link or bind data is present. They also feed the request
	 * signature.
	 */
	public static final String JSON_DEEP_LINK_USER_ID = "user_id";
	public static final String JSON_DEEP_LINK_SECRET = "secret";

	public static final String JSON_ANALYTICS_EVENT_NAME = "name";
	public static final String JSON_ANALYTICS_PARAMS = "params";

	public static final String JSON_DELETE_DATA_TAGS = "data_tags";

	private static final String TAG = AccountService.class.getSimpleName();

	/**
	 * Static, so it is shared by all instances. connectionGone sets it to true on its first call,
	 * and nothing in this class sets it back, so later calls launch no further
	 * NoConnectionActivity while it stays true.
	 */
	public static boolean noInternetStubAlreadyShown = false;

	/**
	 * The constructor does not create HttpUtil or InternetStatus; both appear on the first
	 * getHttpUtil call.
	 */
	public AccountService() {
		getUser();//чтобы инициализировать из настроек профиль (кеш)
	}


	/**
	 * @see {@link HttpUtil}
	 */
	private HttpUtil mHttp;
	/**
	 * Created together with mHttp inside getHttpUtil, so it is null until the first request. The
	 * async loaders read it in onPostExecute without a null check, which works because their
	 * doInBackground has already gone through getHttpUtil.
	 */
	private InternetStatus mInternetStatus;
	/**
	 * In-memory copy of the own profile, backed by Settings.getOwnUser/setOwnUser. Null means it
	 * has not been loaded yet or was cleared by logoutUser or clearUser.
	 */
	private OwnUser mUser;
	/**
	 * Cached settings, loaded lazily from Settings by getSettingsData and replaced by loadSettings
	 * or setSettingsData.
	 */
	private SettingsData mSettingsData;

	/**
	 * Synchronized, so concurrent first calls from background tasks create a single HttpUtil. The
	 * listener passed in is how HttpUtil reports session and server states back to this class.
	 */
	public synchronized HttpUtil getHttpUtil() {
		if (mHttp == null) {
			mHttp = new HttpUtil(new HttpUtil.HttpStateListener() {
				
                @Override
                public PartnerResponse reAuth() {
                    // Called by HttpUtil when the session must be renewed. authUser(null, null)
                    // falls back to any saved deep-link data, and its response is handed back to
                    // HttpUtil.
                    LogUtil.d(TAG, "about to call reAuth()");
                    return PartnerApplication.getInstance().
                            getAccountService().
                            authUser(null, null);
                }
                @Override
                public synchronized void connectionGone() {
                    // Synchronized on the listener object, so two failing requests cannot both
                    // pass the flag check. The flag is set before the top-activity check, so it
                    // stays true even when that check returns early.
                    LogUtil.d(TAG, "about to call connectionGone()");
                    if (!noInternetStubAlreadyShown) {
                        noInternetStubAlreadyShown = true;
                        try {
                            // getRunningTasks(1) yields the foreground task. If
                            // NoConnectionActivity is already on top, nothing new is started. Any
                            // exception from this lookup is swallowed and the activity is launched
                            // anyway.
                            ActivityManager am = ((ActivityManager) PartnerApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE));
                            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                            LogUtil.d( "topActivity", "CURRENT Activity ::"+ taskInfo.get(0).topActivity.getClassName()+ " NoConnectionActivity.class.getSimpleName():"+NoConnectionActivity.class.getCanonicalName());

                            if (NoConnectionActivity.class.getCanonicalName().equals(taskInfo.get(0).topActivity.getClassName())) {
                                return;
                            }
                        } catch (Exception e) {
                        }

                        Intent intent = new Intent(PartnerApplication.getInstance(), NoConnectionActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the Application context rather than from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PartnerApplication.getInstance().startActivity(intent);
                    }
                }
                
                @Override
                public void worksOnServerStub() {
                    // Pending requests are cancelled first so no further calls run against a
                    // server that has announced maintenance.
                    LogUtil.d(TAG, "about to call worksOnServerStub()");
                    
                    cancelAllHttpRequests();
                    
                    // APP_STATUS_STUB marks the maintenance state; the async dictionary loaders
                    // stop retrying once they see it. Nothing more happens only when the status is
                    // already APP_STATUS_STUB and there is no home activity. Otherwise the status is
                    // set to APP_STATUS_STUB and the stub is shown again.
                    if(PartnerApplication.getInstance().getApplicationStatus() != PartnerApplication.APP_STATUS_STUB
                        || PartnerApplication.getInstance().getUserHomeActivity() != null){
                      PartnerApplication.getInstance().setApplicationStatus(PartnerApplication.APP_STATUS_STUB);  
                    }else{
                        return;
                    }
                    
                    // The listener can be called on a worker thread, so the activity launch is
                    // posted to the main looper. NEW_TASK plus CLEAR_TASK removes the existing
                    // back stack, so the user cannot navigate back into the app behind the stub.
                    Handler handler = new Handler(Looper.getMainLooper());
                    
                    handler.post(new Runnable() {
                        public void run() {
                            Intent wosIntent = new Intent(PartnerApplication.getInstance(), WorksOnServerStub.class);
                            wosIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            PartnerApplication.getInstance().startActivity(wosIntent);
                        }
                    });
                }
                
                @Override
                public synchronized void doLogout() {
                    // After cancelling requests, logoutTask is started only when the home activity
                    // exists and the task has not been executed yet. An AsyncTask that is RUNNING
                    // or FINISHED cannot be executed again, and the start is posted to the main
                    // thread.
                    LogUtil.d(TAG, "about to call doLogout()");
                    cancelAllHttpRequests();
                    
                    if (PartnerApplication.getInstance().getUserHomeActivity() != null
                        && UserHomeActivity.getInstance().logoutTask != null
                        && UserHomeActivity.getInstance().logoutTask.getStatus() != AsyncTask.Status.RUNNING
                        && UserHomeActivity.getInstance().logoutTask.getStatus() != AsyncTask.Status.FINISHED)
                    {
                        Handler h = new Handler(Looper.getMainLooper()); 
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                PartnerApplication.getInstance().
                                    getUserHomeActivity().
                                    logoutTask.
                                    executeInThreadPool();
                            }
                        });
                    }
                }

                // Actions embedded in server responses are not acted on here.
                @Override
                public void processActions(JSONObject res) {
                }
                 
            });
			mInternetStatus = new InternetStatus(PartnerApplication.getInstance());
		}
		return mHttp;
	}

	/**
	 * Auth user on Partner server
	 * @param bindUserId id of the user to bind, or null to use the saved deep link data
	 * @param bindSecret secret of the user to bind, or null to use the saved deep link data
	 * @return {@link PartnerResponse}
	 */
	public PartnerResponse authUser(String bindUserId, String bindSecret) {

		// With a complete bind pair, bind=1 is sent with those values. Otherwise the saved
		// deep-link id and secret are used, and either may be null.
		String url = URL_AUTH_USER;
	    ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();

	    String deepLinkUserId = null, deepLinkSecret = null;
	    if (bindUserId == null || bindSecret == null || bindUserId.isEmpty() || bindSecret.isEmpty()) {
            deepLinkUserId = Settings.getDeepLinkUserId();
            deepLinkSecret = Settings.getDeepLinkSecret();
	    } else {
            postParams.add(new BasicNameValuePair(JSON_BIND, String.valueOf(1)));
            deepLinkUserId = bindUserId;
            deepLinkSecret = bindSecret;
	    }
        postParams.add(new BasicNameValuePair(JSON_DEVICE_ID, PartnerApplication.android_id));
        // The default signature is the precomputed MD5 of the device id. When both deep-link
        // values exist, the signature becomes the MD5 of device id + user id + secret + the fixed
        // suffix string, and both values are sent. Example: with no bind arguments and nothing
        // saved, the form holds only android_id and sig.
        String signature = PartnerApplication.android_id_md5;
	    if (deepLinkUserId != null && deepLinkSecret != null) {
	        signature = PartnerApplication.md5(
                    PartnerApplication.android_id + 
                    deepLinkUserId + 
                    deepLinkSecret + 
                    "SIGNATURE_SALT_PLACEHOLDER");
            postParams.add(new BasicNameValuePair(JSON_DEEP_LINK_USER_ID, deepLinkUserId));
            postParams.add(new BasicNameValuePair(JSON_DEEP_LINK_SECRET, deepLinkSecret));
	    }
        postParams.add(new BasicNameValuePair(JSON_AUTH_SIGNATURE, signature));
		
        // R.string.err_internet_failed is passed as the error text id that HttpUtil uses when the
        // request fails.
        PartnerResponse response = httpRequestWrapper(url, postParams, R.string.err_internet_failed, true);
        // CONNECTION_GONE keeps the code and server text but swaps the message for the local
        // connection-gone string.
        if (response.errno == PartnerResponse.CONNECTION_GONE) {
            String appErrorMessage = PartnerApplication.getInstance().getString(R.string.err_connection_gone);
            return new PartnerResponse(response.errno, appErrorMessage, response.strServerResponse);
        } else if (response.errno == PartnerResponse.ERR_CODE_NONE) {
            // After a successful authorization the saved deep-link data is cleared, so a later
            // reAuth does not send the binding data again.
            Settings.setDeepLinkUserId(null);
            Settings.setDeepLinkSecret(null);
        }
        // The result is rebuilt from the error code, error text and raw body of the HttpUtil
        // response.
        return new PartnerResponse(response.errno, response.strErr, response.strServerResponse);
	}
	
	/**
	 * The caller builds the parameters. editMainBlock is the main producer of these lists.
	 */
	public PartnerResponse updateUserProfile(ArrayList<NameValuePair> params) {
		return httpRequestWrapper(URL_UPDATE_PROFILE, params, R.string.err_internet_failed, true);
	}
	
	/**
	 * Sends caller-built search filters to the search-apply endpoint with protection on.
	 */
	public PartnerResponse updateSearchSettings(ArrayList<NameValuePair> params) {
		return httpRequestWrapper(URL_UPDATE_SEARCH_SETTINGS, params, R.string.err_internet_failed, true);
	}
	
	/**
	 * The token is sent with the Android platform marker and R.string.err_remind as the failure
	 * text.
	 */
	public PartnerResponse registerPushTokenOnServer(String token) {
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		
        params.add(new BasicNameValuePair(JSON_TOKEN, token));
		params.add(new BasicNameValuePair(JSON_PUSH_TOKEN_PLATFORM_ID, PUSH_TOKEN_ANDROID_ID));
        
        return httpRequestWrapper(URL_REGISTER_GCM_TOKEN, params, R.string.err_remind, true);
	}
	
	/**
	 * Coordinates and distance=true are added only when the cached latitude and longitude are both
	 * non-zero. For example, lat 0.0 with lng 30.5 sends no location, so the server receives all=1
	 * without distance sorting. The filter argument does not enter the request.
	 */
	public PartnerResponse loadMeetings(int filter, int offset, int limit) {
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		
		Location lastLocation = Settings.getLastLocation();
	 					
		params.add(new BasicNameValuePair(JSON_OFFSET, String.valueOf(offset)));
		params.add(new BasicNameValuePair(JSON_LIMIT, String.valueOf(limit)));
		
		if (lastLocation.getLatitude() != 0D && lastLocation.getLongitude() != 0D) {
		    params.add(new BasicNameValuePair(JSON_GET_MEETINGS_LAT, 
		            String.valueOf(lastLocation.getLatitude())));
		    params.add(new BasicNameValuePair(JSON_GET_MEETINGS_LNG, 
		            String.valueOf(lastLocation.getLongitude())));
		    params.add(new BasicNameValuePair("distance", String.valueOf(true)));
		}
		
    	params.add(new BasicNameValuePair(JSON_GET_WITHOUT_FILTRATION, String.valueOf(1)));
    	
    	params.add(new BasicNameValuePair(JSON_SKIP_HIDDEN, String.valueOf(1)));//get-spotlights
    	
    	String strUrl = URL_GET_MEETINGS;
    	LogUtil.d("datingsTag", "loadMeetings -> " + strUrl + ", params: " + params);
		return httpRequestWrapper(strUrl, params, false);
	}
	
	/**
	 * Unlike loadMeetings, distance mode here sends the cached coordinates even when they are zero
	 * and uses "1" for the distance flag. Activity mode sends sort=activity and no coordinates.
	 */
	public PartnerResponse loadMeetingsMixed(boolean sortByDistance, int offset, int limit) {
	    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        Location lastLocation = Settings.getLastLocation();
        
        params.add(new BasicNameValuePair(JSON_OFFSET, String.valueOf(offset)));
        params.add(new BasicNameValuePair(JSON_LIMIT, String.valueOf(limit)));
        
        if (sortByDistance) {
            params.add(new BasicNameValuePair(JSON_GET_MEETINGS_LAT, 
                    String.valueOf(lastLocation.getLatitude())));
            params.add(new BasicNameValuePair(JSON_GET_MEETINGS_LNG, 
                    String.valueOf(lastLocation.getLongitude())));
            params.add(new BasicNameValuePair("distance", String.valueOf(1)));
        } else {
            params.add(new BasicNameValuePair(JSON_SORT, JSON_SORT_BY_ACTIVITY));
        }

        params.add(new BasicNameValuePair(JSON_SKIP_HIDDEN, String.valueOf(1)));//get-spotlights
        
        String strUrl = URL_GET_MEETINGS;
        LogUtil.d("datingsTag", "loadMeetingsMixed -> " + strUrl 
                + ", " + (sortByDistance ? "sort by DISTANCE" : "sort by ACTIVITY") 
                + ", params: " + params);
        return httpRequestWrapper(strUrl, params, false);
	}
	
	/**
	 * Feed page request; only offset and limit are sent.
	 */
	public PartnerResponse loadFeed(int offset, int limit) {
	    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
	    params.add(new BasicNameValuePair(JSON_OFFSET, String.valueOf(offset)));
        params.add(new BasicNameValuePair(JSON_LIMIT, String.valueOf(limit)));
	    return httpRequestWrapper(URL_GET_FEED, params, false);
	}
	
	/**
	 * Logout user from Partner service.
	 * Clears the cached user and the stored cookies.
	 * @return {@link PartnerResponse}
	 */
	public PartnerResponse logoutUser() {
		// mUser is dropped before the request, but the stored copy in Settings is kept; clearUser
		// removes both. Cookies are cleared after the call, so the logout request itself still
		// carries the session cookies, and they are cleared whatever the server answered.
		mUser = null;
		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		
		PartnerResponse response = httpRequestWrapper(URL_LOGOUT, postParams, false);
		CookieManager.getInstance().clearCookiesFromClientsAndPref();
		return response;
	}
	
	/**
	 * The cached user is updated and persisted before the server call, so local state moves even
	 * if the request fails. Example: lat 50.45, lng 30.52 becomes geo={"lat":50.45,"lng":30.52}.
	 */
	public PartnerResponse updateLocation(double lat, double lng) {
	    LogUtil.d(TAG, "about to update location on server to latitude "
	            + lat + ", longitude " + lng);
	    OwnUser user = getUser();
		if (user != null && user.getUserData() != null) {
		    user.getUserData().setLat(lat);
		    user.getUserData().setLng(lng);
		    saveUser(user);
		    
		    JSONObject json = new JSONObject();
			try {
			    json.put(JSON_UPDATE_GEO_POSITION_LAT, lat);
			    json.put(JSON_UPDATE_GEO_POSITION_LNG, lng);
			} catch (Exception e) {
				LogUtil.e("accountServiceTag", ""+e);
			}
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		    params.add(new BasicNameValuePair(JSON_UPDATE_GEO_POSITION, json.toString()));
		    return httpRequestWrapper(URL_MAP_POS, params, true);
		}
		// Without a cached user, no request is made and UNKNOWN_ERROR with an empty message is
		// returned.
		return new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, "", "");
	}
	
	/**
	 * Posts the given coordinates as decimal strings to add-spot-light.
	 */
	public PartnerResponse createMeeting(double lat, double lng) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(JSON_CREATE_MEETING_LAT, String.valueOf(lat)));
		params.add(new BasicNameValuePair(JSON_CREATE_MEETING_LNG, String.valueOf(lng)));
		return httpRequestWrapper(URL_CREATE_MEETING, params, true);
	}
	
	/**
	 * No parameters are sent. The server decides which meeting to remove.
	 */
	public PartnerResponse deleteMeeting() {
		return httpRequestWrapper(URL_DELETE_MEETING, null, true);
	}
	
	/**
	 * Synchronized so overlapping refreshes do not interleave. A pending local profile edit is
	 * pushed first, so the fetched user already reflects it. The edit's response is ignored and
	 * the flag is cleared regardless.
	 */
	public synchronized PartnerResponse initUser(boolean getCounters) {
	    if (PartnerApplication.getInstance().isProfileChanged()) {
	        // in case user has just changed his profile, send it before loading the user
	        editMainBlock();
	        PartnerApplication.getInstance().setProfileIsChanged(false);
	    }

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (getCounters) {
			// with_counters=1 makes the server include the Counters block, which feeds the unread
			// badges below.
			params.add(new BasicNameValuePair(JSON_WITH_COUNTERS, String.valueOf(1)));
		}
		PartnerResponse response = httpRequestWrapper(URL_INIT_USER, params, false);
		if (response.ok) {
			try {
			    if (response.strServerResponse != null) {
			        LogUtil.d("startTag", "Data for user: " + response.strServerResponse);
			        // saveUser merges the parsed user into the cache, so blocks missing from this
			        // response keep their earlier values.
			        OwnUser user = response.getParser().parseData(OwnUser.class);
		            LogUtil.d("accountServiceTag", "Inited user: " + user);
		            LogUtil.d("startTag", "Inited user: " + user);
		            if (user != null) {
			            saveUser(user);
			            if (user.getCounters() != null) {
				            Counters counters = user.getCounters();
				            // Badge counts live in static fields of UserHomeActivity. Sympathies
				            // are incoming plus mutual likes, for example 3 + 2 = 5.
				            UserHomeActivity.newMessagesCount = counters.getNewMessageCounter();
				            UserHomeActivity.newSympathiesCount = counters.getNewLikesIn() + counters.getNewLikesMutual();
			            }
			            if (user.getUserData() != null) {
			                UserData userData = user.getUserData();
			                // The server's coordinates become the cached last location that
			                // loadMeetings and loadMeetingsMixed read.
			                Location lastLocation = new Location("last_geo");

			                double lat = userData.getLat();
			                double lng = userData.getLng();
			                lastLocation.setLatitude(lat);
			                lastLocation.setLongitude(lng);
		                    Settings.setLastLocation(lastLocation);
		                    LogUtil.d("datingsTag", "Cached location on init: lat - " 
		                            + lat + ", lng - " + lng);
			            }
		            }
			    }
			    
			    // This runs even when the body was empty. Any exception here or in parsing turns
			    // the whole result into UNKNOWN_ERROR with the unknown-error text, even though the user may
			    // already be saved.
			    updateBillingInfo();
			    
			    // Posted after the user is saved, so subscribers that call getUser see the new
			    // data.
			    EventBus.getDefault().post(new NewUserEvent());
			} catch (Exception e) {
				LogUtil.e(TAG, ""+e);
				return new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, PartnerApplication.getInstance().getString(R.string.err_unknown), response.strServerResponse);
			}
		}
		return response;
	}
	
	/**
	 * Removes the user from memory and from Settings; getUser then returns null until a user is
	 * saved again.
	 */
	public void clearUser() {
		mUser = null;
		Settings.setOwnUser(null);
	}
	
	/**
	 * With no user in memory or storage, the given object is kept as is. Otherwise its non-null
	 * blocks (user data, rating, counters, search) are copied into the existing mUser, and the
	 * merged object is persisted. Example: a response with only counters updates the badges and
	 * leaves the profile data untouched.
	 */
	public void saveUser(OwnUser user) {
	    if (getUser() == null) {
	        mUser = user;
	        Settings.setOwnUser(user);
	    } else {
	        // save only blocks which are present
	        if (user.getUserData() != null) {
	            mUser.setUserData(user.getUserData());
	        }
	        
	        if (user.getRating() != null) {
	            mUser.setRating(user.getRating());
	        }
	        
	        if (user.getCounters() != null) {
	            mUser.setCounters(user.getCounters());
	        }
	        
	        if (user.getUserSearch() != null) {
	            mUser.setUserSearch(user.getUserSearch());
	        }
	        Settings.setOwnUser(mUser);
	    }
	}
	
	public void updateBillingInfo() {
        // stores the expiry time of a paused or on-hold Google Play subscription, or resets it
        PartnerResponse billingInfoResp = httpRequestWrapper(URL_GET_BILLING_INFO, null, false);
        LogUtil.d("fixSubsTag", "updateBillingInfo -> " + billingInfoResp);
        JSONObject respJson = billingInfoResp.jsResponse;
        // A missing vip_subscription or googleplay object, or autoRenewing false, falls through to
        // the reset below.
        JSONObject vipSubJson = respJson.optJSONObject("vip_subscription");
        LogUtil.d("fixSubsTag", "updateBillingInfo -> vipSubJson: " + vipSubJson);
        if (vipSubJson != null) {
            JSONObject jsGooglePlay = vipSubJson.optJSONObject("googleplay");
            LogUtil.d("fixSubsTag", "updateBillingInfo -> googleplay: " + jsGooglePlay);
            if (jsGooglePlay != null) {
                boolean isAutoRenewing = jsGooglePlay.optBoolean("autoRenewing");
                LogUtil.d("fixSubsTag", "updateBillingInfo -> isAutoRenewing == " + isAutoRenewing);
                if (isAutoRenewing) {
                    String expiryTimeMillisStr = jsGooglePlay.optString("expiryTimeMillis");
                    // optInt defaults to -1 when paymentState is absent. The expiry is stored when
                    // expiryTimeMillis is non-empty and either paymentState is 0 or
                    // autoResumeTimeMillis is non-empty. Example: "12345" with state 0 stores
                    // 12345; "12345" with state 1 and no resume time resets to -1.
                    int paymentState = jsGooglePlay.optInt("paymentState", -1);
                    String autoResumeTimeMillisStr = jsGooglePlay.optString("autoResumeTimeMillis");
                    LogUtil.d("fixSubsTag", "updateBillingInfo -> expiryTimeMillis == " + expiryTimeMillisStr
                            + ", paymentState == " + paymentState
                            + ", autoResumeTimeMillisStr == " + autoResumeTimeMillisStr);
                    if (!expiryTimeMillisStr.isEmpty() 
                            && (paymentState == 0 
                            || !autoResumeTimeMillisStr.isEmpty())) {
                        try {
                            long expiryTimeMillis = Long.parseLong(expiryTimeMillisStr);
                            Settings.setExpiryPauseTimeMillis(expiryTimeMillis);
                            return;
                        } catch (NumberFormatException e) {
                            LogUtil.e("fixSubsTag", "expiryTimeMillis parsing error: " + e);
                        }
                    }
                }
            }
        }
        // Reached when no expiry was stored, including when expiryTimeMillis could not be parsed
        // as a long. -1 marks that no pause expiry applies.
        LogUtil.e("fixSubsTag", "reset setExpiryPauseTimeMillis to -1");
        Settings.setExpiryPauseTimeMillis(-1L);
	}
	
	/**
	 * Uses the same get-user endpoint as initUser, with user_id selecting another profile. The
	 * result is returned without being cached.
	 */
	public PartnerResponse loadOtherUser(long userId, boolean withSpotlight) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(JSON_USER_ID, String.valueOf(userId))); 
		if (withSpotlight) {
			params.add(new BasicNameValuePair(JSON_WITH_SPOTLIGHT, String.valueOf(1)));
		}
		return httpRequestWrapper(URL_INIT_USER, params, false);
	}
	
	/**
	 * The attachment decides the endpoint: an ImageAttach goes to send-photo with its photo id, a
	 * VideoAttach to send-video with its video id. Any other attachment type, or none, leaves
	 * params empty and falls through to plain text.
	 */
	public PartnerResponse sendMessage(long userId, ChatMessage chatMessage) {
	    AnalyticsEvent messageType = AnalyticsEvent.MESSAGE_ANSWER;
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		String urlToUse = URL_SEND_MESSAGE;
		{
    		{
    		    BaseAttach chatAttach = chatMessage.getAttach();
    		    if (chatAttach != null) {
    		        if (chatAttach instanceof ImageAttach) {
                        ImageAttach imAttach = (ImageAttach) chatAttach;
                        urlToUse = URL_SEND_PHOTO_MESSAGE;
                        params.add(new BasicNameValuePair(JSON_SEND_PHOTO_ID, String.valueOf(imAttach.getPhotoId())));
                        messageType = AnalyticsEvent.MESSAGE_PHOTO;
    		        } else if (chatAttach instanceof VideoAttach) {
                        VideoAttach videoAttach = (VideoAttach) chatAttach;
                        urlToUse = URL_SEND_VIDEO_MESSAGE;
                        params.add(new BasicNameValuePair(JSON_SEND_VIDEO_ID, String.valueOf(videoAttach.getVideoId())));
                        messageType = AnalyticsEvent.MESSAGE_VIDEO;
    		        }
    		    }
    		}
    		// Text is sent only when no attachment id was added. Square brackets are replaced with
    		// marker strings, for example "[hi]" becomes "§LSB§hi§RSB§". getMessage must not be
    		// null here, because replace is called on it.
    		if (params.size() == 0) {
                String message = chatMessage.getMessage();
                message = message.replace("[", "§LSB§");
                message = message.replace("]", "§RSB§");
                params.add(new BasicNameValuePair(JSON_MSG, message));
    		}
		}
		params.add(new BasicNameValuePair(JSON_USER_ID_TO, String.valueOf(userId))); 
		
		// The analytics event type follows the send path chosen above, and it is reported only
		// after the server accepts the message.
		PartnerResponse response = httpRequestWrapper(urlToUse, params, true);
		
		if (response.ok) {
		    AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), messageType);
		}
		return response;
		
	}
	
	/**
	 * With a user id, marks that one conversation as read. The no-argument overload marks
	 * everything read.
	 */
	public PartnerResponse markAllMessagesAsReaded(long userId) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(JSON_USER_ID_TO, String.valueOf(userId))); 
		return httpRequestWrapper(URL_MARK_AS_READED, params, true);
	}
	
	public PartnerResponse markAllMessagesAsReaded() {
		return httpRequestWrapper(URL_MARK_ALL_GREETINGS_AS_READED, null, true);
	}
	
	/**
	 * Loads one page of the conversation with the given user; offset and limit page through it.
	 */
	public PartnerResponse loadMessages(long userId, int offset, int limit) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(JSON_USER_ID_TO, String.valueOf(userId)));
		params.add(new BasicNameValuePair(JSON_OFFSET, String.valueOf(offset)));
		params.add(new BasicNameValuePair(JSON_LIMIT, String.valueOf(limit)));
		return httpRequestWrapper(URL_GET_MESSAGES, params, true);
	}
	
	/**
	 * Creates a contact with the user. manageBlockContact calls this first.
	 */
	public PartnerResponse createContact(long userId) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(JSON_USER_ID_TO, String.valueOf(userId)));
		return httpRequestWrapper(URL_CREATE_CONTACT, params, true);
	}
	
	/**
	 * with_last_message=1 asks the server to include each contact's latest message in the list.
	 */
	public PartnerResponse loadContacts(int offset, int limit) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(JSON_OFFSET, String.valueOf(offset)));
        params.add(new BasicNameValuePair(JSON_LIMIT, String.valueOf(limit)));
        params.add(new BasicNameValuePair(JSON_WITH_LAST_MESSAGE, String.valueOf(1)));
        return httpRequestWrapper(URL_CONTACT_LIST, params, false);
	}
	
	/**
	 * Fetches the avatar choices. setAvatar posts the chosen id back.
	 */
	public PartnerResponse loadAvatars() {
	    return httpRequestWrapper(URL_AVATARS_LIST, null, false);
	}
	
	public PartnerResponse setAvatar(String avatarId) {
        ArrayList<NameValuePair> avatarParams = new ArrayList<NameValuePair>();
        avatarParams.add(new BasicNameValuePair(JSON_AVATAR_ID, avatarId));
        return httpRequestWrapper(URL_SET_AVATAR, avatarParams, true);
    }
	
	/**
	 * Fetches a single contact record for the given user id.
	 */
	public PartnerResponse loadContact(long userId) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(JSON_USER_ID_TO, String.valueOf(userId)));
		return httpRequestWrapper(URL_CONTACT, params, false);
	}
	
	public PartnerResponse manageBlockContact(long userId, int blockContact) {
        // The contact is created first. If that fails, its response is returned and no block call
        // is made. blockContact 1 blocks; any other value unblocks.
        PartnerResponse createResponse = PartnerApplication.
                getInstance().
                getAccountService().
                createContact(userId);
        if (!createResponse.ok) {
            return createResponse;
        } else {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair(JSON_USER_ID_TO, String.valueOf(userId)));
            return httpRequestWrapper(
                    blockContact == 1 ? URL_BLOCK_CONTACT : URL_UNBLOCK_CONTACT, 
                    params, 
                    true);
        }
    }
	
	/**
	 * isAdd 0 sends remove=1; any other value adds the contact to favorites.
	 */
	public PartnerResponse manageFavoriteContact(long userId, int isAdd) {
       
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(JSON_USER_ID_TO, String.valueOf(userId)));
        if (isAdd == 0) {
            params.add(new BasicNameValuePair(JSON_REMOVE, String.valueOf(1)));
        }
        return httpRequestWrapper(URL_MANAGE_FAVORITE_CONTACT, params, true);        
    }
	
	/**
	 * Filters are fixed rather than taken from the user's search settings: v=2, sex_type M, ages
	 * 18 to 80, online=1. The argument order is limit then offset, the reverse of most loaders
	 * here.
	 */
	public PartnerResponse getOnline(int limit, int offset) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		String version = "2";
		String sexType = "M";
		String ageFrom = "18";
		String ageTo = "80";

		params.add(new BasicNameValuePair(JSON_VERSION, version));
		params.add(new BasicNameValuePair(JSON_SEX_TYPE, sexType));
		params.add(new BasicNameValuePair(JSON_AGE_FROM, ageFrom));
		params.add(new BasicNameValuePair(JSON_AGE_TO, ageTo));
		params.add(new BasicNameValuePair(JSON_ONLINE, "1"));
		params.add(new BasicNameValuePair(JSON_LIMIT, String.valueOf(limit)));
		params.add(new BasicNameValuePair(JSON_OFFSET, String.valueOf(offset)));
		return httpRequestWrapper(URL_SEARCH, params, false);
	}
	
	/**
	 * listType 0 selects get-my-votes, 1 selects get-my-likes, and any other value selects the
	 * mutual list.
	 */
	public PartnerResponse loadSympathy(int listType, int offset, int limit) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(JSON_LIMIT, String.valueOf(limit)));
		params.add(new BasicNameValuePair(JSON_OFFSET, String.valueOf(offset))); 
		return httpRequestWrapper(listType == 0 ? URL_GET_SYMPATHY_I_LIKED_LIST : 
						 				listType == 1 ? URL_GET_SYMPATHY_I_LIKE_LIST : URL_GET_SYMPATHY_MUTUAL_LIST
								  , params, false);
	}
	
	/**
	 * Reports that the user viewed the given profile.
	 */
	public PartnerResponse doUserView(long userId) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(JSON_USER_ID_TO, String.valueOf(userId))); 
		return httpRequestWrapper(URL_DO_VIEW, params, true);
	}
	
	/**
	 * Fetches the page of users who viewed the profile.
	 */
	public PartnerResponse loadViews(int offset, int limit) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(JSON_LIMIT, String.valueOf(limit)));
		params.add(new BasicNameValuePair(JSON_OFFSET, String.valueOf(offset)));
		
		return httpRequestWrapper(URL_VIEWS_LIST, params, false);
	}
	
	/**
	 * Same endpoint as loadSympathy with list type 0.
	 */
	public PartnerResponse loadIncomingLikes(int offset, int limit) {
		ArrayList<NameValuePair> likesParams = new ArrayList<NameValuePair>();
		likesParams.add(new BasicNameValuePair(JSON_LIMIT, String.valueOf(limit)));
		likesParams.add(new BasicNameValuePair(JSON_OFFSET, String.valueOf(offset)));
		return httpRequestWrapper(URL_MY_VOTES, likesParams, false);
	}
	
	/**
	 * Suggested contacts, requested with each entry's last message.
	 */
	public PartnerResponse loadGreetings(int offset, int limit) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(JSON_OFFSET, String.valueOf(offset)));
		params.add(new BasicNameValuePair(JSON_LIMIT, String.valueOf(limit)));
		params.add(new BasicNameValuePair(JSON_WITH_LAST_MESSAGE, String.valueOf(1)));
		return httpRequestWrapper(URL_GREETINGS_LIST, params, false);
	}
	
	/**
	 * String.valueOf on a null String yields the text "null", so a null filter type is sent as
	 * that word.
	 */
	public PartnerResponse loadLocation(String locationFilterType, String filter) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(LOCATION_FILTER_TYPE, String.valueOf(locationFilterType)));
		params.add(new BasicNameValuePair(LOCATION_SUGGESTION, filter));
		
		return httpRequestWrapper(URL_GET_LOCATION_LIST, params, false);
	}
	
	/**
	 * Uses "android" as the description text.
	 */
	public PartnerResponse deleteAccount(String reason) {
		return deleteAccount(reason, "android");
	}
	
	/**
	 * Returns null, not a PartnerResponse, when no cached user with user data exists, so callers
	 * must check for null. The uid comes from the cached profile.
	 */
	public PartnerResponse deleteAccount(String reason, String reasonDescription) {
        OwnUser mineUser = getUser();
		if (mineUser != null && mineUser.getUserData() != null) {
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair(JSON_USER_ID, String.valueOf(mineUser.getUserData().getUid())));
			params.add(new BasicNameValuePair(JSON_DELETE_REASON, reason)); 
			params.add(new BasicNameValuePair(JSON_DELETE_REASON_DESCRIPTION, reasonDescription)); 
	        return httpRequestWrapper(URL_DELETE_ACCOUNT, params, true);
		}
		LogUtil.e("accountServiceTag", "Attempr to work with null user!");
		return null;
	}
	
	/**
	 * The data tags are serialized to a JSON string with Gson and sent in one form field.
	 */
	public PartnerResponse deleteAccountData(DeleteData data) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		String tags = PartnerApplication.GSON.toJson(data.getDataTags());
		params.add(new BasicNameValuePair(JSON_DELETE_DATA_TAGS, tags));
        return httpRequestWrapper(URL_DELETE_DATA, params, true);
	}
	
	/**
	 * Posts to use-last-chance-vip with no parameters and protection on.
	 */
	public PartnerResponse useLastChanceVIP() {
        return httpRequestWrapper(URL_USE_LAST_CHANCE_VIP, null, true);
	}
	
	/**
	 * Lazily loads from Settings. If storage is also empty, mUser stays null and the load is
	 * retried on the next call.
	 */
	public OwnUser getUser() {
	    if (mUser == null) {
	    	mUser = Settings.getOwnUser();
	    	LogUtil.v("accountServiceTag", "mUser:"+mUser);
	    }
	    return mUser;
	}

	/**
	 * Needs user data with an AboutUser block, otherwise it logs and returns null. Name and age
	 * are sent unconditionally. Each single-choice field is sent as its IdText id only when set,
	 * and the multi-choice fields are sent as JSON arrays of ids.
	 */
	public PartnerResponse editMainBlock() {
        OwnUser mineUser = getUser();
		if (mineUser != null && mineUser.getUserData() != null && mineUser.getUserData().getAboutUser() != null) {
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair(JSON_NAME, mineUser.getUserData().getName()));
			params.add(new BasicNameValuePair(JSON_AGE, String.valueOf(mineUser.getUserData().getAge())));

			AboutUser about = mineUser.getUserData().getAboutUser();
			
			if(about.getPosition() != null) {
				params.add(new BasicNameValuePair(JSON_POSITION, String.valueOf(about.getPosition().getId())));
			}
			
			if(about.getMarital() != null) {
			    params.add(new BasicNameValuePair(JSON_MARITAL, String.valueOf(about.getMarital().getId())));
			}
			
			if(about.getHiv() != null) {
			    params.add(new BasicNameValuePair(JSON_HIV, String.valueOf(about.getHiv().getId())));
			}
			
			if (about.getHeight() != null) {
			    params.add(new BasicNameValuePair(JSON_HEIGHT, String.valueOf(about.getHeight().getId())));
			}
			
			if (about.getPartnerInterestedMeet() != null) {
			    params.add(new BasicNameValuePair(JSON_PARTNER_INTERESTED_MEET, 
			            String.valueOf(about.getPartnerInterestedMeet().getId())));
			}
			
			if (about.getPartnerBodyType() != null) {
			    params.add(new BasicNameValuePair(JSON_PARTNER_BODY_TYPE, 
			            String.valueOf(about.getPartnerBodyType().getId())));
			}
			
			if (about.getPartnerEthnicity() != null) {
                params.add(new BasicNameValuePair(JSON_PARTNER_ETHNICITY, 
                        String.valueOf(about.getPartnerEthnicity().getId())));
            }
			
			if (about.getPartnerBodyHair() != null) {
                params.add(new BasicNameValuePair(JSON_PARTNER_BODY_HAIR, 
                        String.valueOf(about.getPartnerBodyHair().getId())));
            }
			
			if (about.getPartnerCircumcised() != null) {
                params.add(new BasicNameValuePair(JSON_PARTNER_CIRCUMCISED, 
                        String.valueOf(about.getPartnerCircumcised().getId())));
            }
			
			if (about.getPartnerTattoos() != null) {
                params.add(new BasicNameValuePair(JSON_PARTNER_TATTOOS, 
                        String.valueOf(about.getPartnerTattoos().getId())));
            }
			
			if (about.getPartnerHideOrientation() != null) {
                params.add(new BasicNameValuePair(JSON_PARTNER_HIDE_ORIENTATION, 
                        String.valueOf(about.getPartnerHideOrientation().getId())));
            }
			
			if (about.getPartnerBeginning() != null) {
                params.add(new BasicNameValuePair(JSON_PARTNER_BEGINNING, 
                        String.valueOf(about.getPartnerBeginning().getId())));
            }
			
			if (about.getPartnerSaferSex() != null) {
                params.add(new BasicNameValuePair(JSON_PARTNER_SAFER_SEX, 
                        String.valueOf(about.getPartnerSaferSex().getId())));
            }
			
			if (about.getPartnerOpenTo() != null) {
			    String openTo = addMultiChoiceParam(about.getPartnerOpenTo());
                params.add(new BasicNameValuePair(JSON_PARTNER_OPENTO, openTo));
			}
			
			if (about.getPartnerOrientation() != null) {
			    String partnerOrientation = addMultiChoiceParam(about.getPartnerOrientation());
	            params.add(new BasicNameValuePair(JSON_PARTNER_ORIENTATION, partnerOrientation));
	        }
			
			if (about.getTribes() != null) {
			    LogUtil.d("editProfileTag", "adding tribes - " + about.getTribes());
				String tribes = addMultiChoiceParam(about.getTribes());
			    params.add(new BasicNameValuePair(JSON_TRIBES, tribes));
			}

            LogUtil.d("editProfileTag", "updateUserProfile with params: " + params);
            // Routed through the application's AccountService to updateUserProfile, which posts to
            // update-profile with protection.
            PartnerResponse response = PartnerApplication.
	                                            getInstance().
	                                            getAccountService().
	                                            updateUserProfile(params);
			
			return response;
		} else {
			LogUtil.e("accountServiceTag", "Attempt to work with null user!");
			return null;
		}
	}
	
	/**
	 * Null entries are skipped, so a three-item list whose middle entry is null gives a
	 * two-element array. If the loop throws, the ids collected so far are still returned. An empty
	 * list gives "[]".
	 */
	public String addMultiChoiceParam(ArrayList<IdText> choices) {
        LogUtil.d("editProfileTag", "addMultiChoiceParam: " + choices);
	    JSONArray array = new JSONArray();
		try {
		    for (IdText item : choices) {
		        if(item != null) {
                    array.put(item.getId());
		        }
		    }
		} catch (Exception e) {
		    LogUtil.e("accountServiceTag", "addMultiChoiceParam -> " + e);
		    LogUtil.e("editProfileTag", "addMultiChoiceParam -> " + e);
		}
        return array.toString();
    }
	
	public PartnerResponse addPhoto(File photoFile, int albumId, boolean hiddenAlbum) {
		// The default result is UNKNOWN_ERROR with the internet-failed text. It is returned when
		// the constant dictionary has no photo_write_server or when the upload throws.
		String fileServerUrl = "";
		PartnerResponse response = new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, 
		        PartnerApplication.getInstance().getString(R.string.err_internet_failed),"");
		try {
			LogUtil.v("accountServiceTag", "PartnerApplication.constantDictionary:"+PartnerApplication.constantDictionary);
			if (PartnerApplication.constantDictionary != null && PartnerApplication.constantDictionary.has("photo_write_server")) {
				fileServerUrl = PartnerApplication.constantDictionary.optString("photo_write_server");
			}

			if (!fileServerUrl.isEmpty()) {
				String urlToUse = fileServerUrl;
				
				if (albumId > 0) {
					urlToUse += "&album_id=" + albumId;
				}
				if(hiddenAlbum) {
				    urlToUse += "&hidden=1";
				}
				// mHttp is read directly instead of through getHttpUtil, so a request must have
				// created it beforehand.
				response = mHttp.sendMultiPart("https://" + urlToUse,
				        new Object[]{"file", photoFile},
				        1);
			}
		} catch(Exception e) {
			LogUtil.e("accountServiceTag", "addPhoto error -> " + e);
		}
		return response;
	}

	/**
	 * Same flow as addPhoto but reads video_write_server and has no hidden option.
	 */
	public PartnerResponse addVideo(File videoFile, int albumId) {
		String fileServerUrl = "";
		PartnerResponse response = new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, 
		        PartnerApplication.getInstance().getString(R.string.err_internet_failed),"");
		try {
			LogUtil.v("accountServiceTag", "PartnerApplication.constantDictionary:"+PartnerApplication.constantDictionary);
			if (PartnerApplication.constantDictionary != null && PartnerApplication.constantDictionary.has("video_write_server")) {
				fileServerUrl = PartnerApplication.constantDictionary.optString("video_write_server");
			}

			if (!fileServerUrl.isEmpty()) {
				String urlToUse = fileServerUrl;
				
				if (albumId > 0) {
					urlToUse += "&album_id=" + albumId;
				}
				response = mHttp.sendMultiPart("https://" + urlToUse,
				        new Object[]{"file", videoFile},
				        1);
			}
		} catch(Exception e) {
			LogUtil.e("accountServiceTag", "addVideo error -> " + e);
		}
		return response;
	}
	
	/**
	 * Toggles visibility: a public photo is sent to the hide endpoint and a hidden one to the
	 * make-public endpoint.
	 */
	public PartnerResponse convertPhoto(Photo photo) {
	    boolean shouldConvertToHidden = !photo.isHidden();
	    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
	    params.add(new BasicNameValuePair(JSON_SEND_PHOTO_ID, String.valueOf(photo.getId())));
	    return httpRequestWrapper(shouldConvertToHidden ? URL_CONVERT_PHOTO_TO_HIDDEN : URL_CONVERT_PHOTO_TO_PUBLIC, params, true);
	}
	
	/**
	 * Sets the main photo by sending its id as photo_main to update-profile.
	 */
	public PartnerResponse setProfilePhoto(Photo photo) {
	    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
	    params.add(new BasicNameValuePair(JSON_PROFILE_PHOTO, String.valueOf(photo.getId())));
	    return httpRequestWrapper(URL_UPDATE_PHOTO, params, true);
	}
	
	/**
	 * photo_delete takes a JSON array of ids; here it holds the single given id.
	 */
	public PartnerResponse deletePhoto(Photo photo) {
	    JSONArray array = new JSONArray();
        try {
            array.put(photo.getId());
        } catch (Exception e) {
            LogUtil.e("accountServiceTag", "deletePhoto error -> " + e);
        }
        
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(JSON_DELETE_PHOTO, array.toString()));
	    return httpRequestWrapper(URL_UPDATE_PHOTO, params, true);
	}

	/**
	 * Fire-and-forget loader. The result is applied to the statics inside
	 * getGreetingTextDictionary, and onPostExecute only schedules retries.
	 */
	public void getGreetingTextDictionaryAsync() {
		LogUtil.v("accountServiceTag", "getGreetingTextDictionaryAsync()");
		LPAsyncTask<Object, Void, PartnerResponse> task = new LPAsyncTask<Object, Void, PartnerResponse>(PartnerApplication.getInstance()) {
			protected void onPreExecute() {
				showDialog = false;//пока не показываем
				super.onPreExecute();
			}
			// Runs on a pool thread; the synchronous loader below performs the request and caches
			// the result.
			@Override
			protected PartnerResponse doInBackground(Object... arg0) {
				return getGreetingTextDictionary();
			}
			protected void onPostExecute(final PartnerResponse result) {
				super.onPostExecute(result);
				if(mInternetStatus.isOnline()
						&& PartnerApplication.getInstance().getApplicationStatus() != PartnerApplication.APP_STATUS_STUB) {
				  // A failed load retries every 5 seconds with no limit, while the device is
				  // online and the app is not in the APP_STATUS_STUB maintenance state.
				  if (!result.ok) {
					// new Handler() binds to the calling thread's looper, and onPostExecute runs
					// on the main thread, so the retry is scheduled there.
					new android.os.Handler().postDelayed(
						new Runnable() {
							public void run() {
								getGreetingTextDictionaryAsync();
							}
						}, 5000L);
					}
				}
			}				
		};
		task.executeInThreadPool();
	}
	
	/**
	 * Calls HttpUtil directly with an error code of -1, an empty string and the
	 * "un_cancelable_tag" tag instead of the local wrappers. On success the "data" array is kept
	 * in a static and persisted. An exception while storing is logged, and the response is still
	 * returned.
	 */
	public PartnerResponse getGreetingTextDictionary() {
		LogUtil.v("accountServiceTag", "getGreetingTextDictionary()");

		PartnerResponse response = getHttpUtil().httpRequestWrapper(URL_GET_GREETING_TEXT_LIST, null, -1,"", "un_cancelable_tag", false);
		LogUtil.v("accountServiceTag", "getGreetingTextDictionary:"+response.ok);
		try {
			if (response.ok) {
				PartnerApplication.greetingTextDictionary = response.jsResponse.optJSONArray("data");
				Settings.putGreetingsTextDictionary(PartnerApplication.greetingTextDictionary.toString());
				LogUtil.v("accountServiceTag", "Updating greeting text dictionary from server is completed"+PartnerApplication.greetingTextDictionary);
			}
		} catch (Exception e) {
			LogUtil.e("accountServiceTag", "getGreetingTextDictionary error -> " + e);
		}
		return response;
	}

    /**
     * The whole response object becomes the constant dictionary, which addPhoto and addVideo read
     * for their upload hosts. It is also persisted, and the last-chance VIP option is extracted
     * from it.
     */
    public PartnerResponse getConstantDictionary() {
        LogUtil.v("accountServiceTag", "getConstantDictionary()");

        PartnerResponse response = getHttpUtil().httpRequestWrapper(URL_CONST_DICTIONARY,
                null,
                -1,
                "",
                "un_cancelable_tag",
                false);
        LogUtil.v("accountServiceTag", "getConstantDictionary:" + response.ok);
        try {
            if (response.ok) {
                PartnerApplication.constantDictionary = response.jsResponse;
                Settings.putConstDictionary(PartnerApplication.constantDictionary.toString());
                saveUseLastChanceVIP(response.jsResponse);
                
                LogUtil.v("accountServiceTag", "Updating constant dictionary from server is completed" 
                        + PartnerApplication.constantDictionary);
            }
        } catch (Exception e) {
            LogUtil.e("accountServiceTag", "getConstantDictionary error -> " + e);
        }
        return response;
    }
    
    /**
     * Settings are written only when options contains the key, so a response without it keeps the
     * previously stored value.
     */
    private void saveUseLastChanceVIP(JSONObject json) {
        JSONObject optionsObj = json.optJSONObject(JSON_APP_CONFIG_OPTIONS);
        if (optionsObj != null && optionsObj.has(JSON_USE_LAST_CHANCE_VIP)) {
            Settings.saveUseLastChanceVip(optionsObj.optBoolean(JSON_USE_LAST_CHANCE_VIP, false));
        }
    }

    /**
     * Same pattern as getConstantDictionary, for the profile field dictionary.
     */
    public PartnerResponse getProfileDictionary() {
        LogUtil.v("accountServiceTag", "getProfileDictionary()");

        PartnerResponse response = getHttpUtil().httpRequestWrapper(URL_PROFILE_CONFIG,
                null,
                -1,
                "",
                "un_cancelable_tag",
                false);
        LogUtil.v("accountServiceTag", "getProfileDictionary:" + response.ok);
        try {
            if (response.ok) {
                PartnerApplication.profileDictionary = response.jsResponse;
                Settings.putProfileDictionary(PartnerApplication.profileDictionary.toString());
                LogUtil.v("accountServiceTag", "Updating profile dictionary from server is completed:"
                        + PartnerApplication.profileDictionary);
            }
        } catch (Exception e) {
            LogUtil.e("accountServiceTag", "getProfileDictionary error -> " + e);
        }
        return response;
    }
	
	 /**
	  * Background wrapper around getConstantDictionary with a 5-second retry.
	  */
	 public void getConstantDictionaryAsync() {
        LogUtil.v("accountServiceTag", "getConstantDictionaryAsync()");
        LPAsyncTask<Object, Void, PartnerResponse> task = new LPAsyncTask<Object, Void, PartnerResponse>(PartnerApplication.getInstance()) {
            @Override
            protected void onPreExecute() {
                showDialog = false;//пока не показываем
                super.onPreExecute();
            }

            @Override
            protected PartnerResponse doInBackground(Object... arg0) {
                return getConstantDictionary();
            }

            @Override
            protected void onPostExecute(final PartnerResponse result) {
                super.onPostExecute(result);
                // Same retry rule as the greeting dictionary: every 5 seconds while online and not
                // in the APP_STATUS_STUB state.
                if (mInternetStatus.isOnline()
                        && PartnerApplication.getInstance().getApplicationStatus() != PartnerApplication.APP_STATUS_STUB) {
                    if (!result.ok) {
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        getConstantDictionaryAsync();
                                    }
                                }, 5000L);
                    }
                }
            }
        };
        task.executeInThreadPool();
    }

    /**
     * Background wrapper around getProfileDictionary with the same retry.
     */
    public void getProfileDictionaryAsync() {
        LogUtil.v("accountServiceTag", "getProfileDictionaryAsync()");
        LPAsyncTask<Object, Void, PartnerResponse> task = new LPAsyncTask<Object, Void, PartnerResponse>(PartnerApplication.getInstance()) {
            @Override
            protected void onPreExecute() {
                showDialog = false;//пока не показываем
                super.onPreExecute();
            }

            @Override
            protected PartnerResponse doInBackground(Object... arg0) {
                return getProfileDictionary();
            }

            @Override
            protected void onPostExecute(final PartnerResponse result) {
                super.onPostExecute(result);
                // Same 5-second retry rule while online and not in the APP_STATUS_STUB state.
                if (mInternetStatus.isOnline() && PartnerApplication.getInstance().getApplicationStatus() != PartnerApplication.APP_STATUS_STUB) {
                    if (!result.ok) {
                        new android.os.Handler().postDelayed(new Runnable() {
                            public void run() {
                                getProfileDictionaryAsync();
                            }
                        }, 5000L);
                    }
                }
            }
        };
        task.executeInThreadPool();
    }

    /**
     * Background wrapper around loadSettings with the same retry.
     */
    public void loadSettingsAsync() {
        LogUtil.v("accountServiceTag", "getSettingsAsync()");
        LPAsyncTask<Object, Void, PartnerResponse> task = new LPAsyncTask<Object, Void, PartnerResponse>(PartnerApplication.getInstance()) {
            @Override
            protected void onPreExecute() {
                showDialog = false;//пока не показываем
                super.onPreExecute();
            }

            @Override
            protected PartnerResponse doInBackground(Object... arg0) {
                return loadSettings();
            }

            @Override
            protected void onPostExecute(final PartnerResponse result) {
                super.onPostExecute(result);
                // Same 5-second retry rule while online and not in the APP_STATUS_STUB state.
                if (mInternetStatus.isOnline()
                        && PartnerApplication.getInstance().getApplicationStatus() != PartnerApplication.APP_STATUS_STUB) {
                    if (!result.ok) {
                        new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                loadSettingsAsync();
                            }
                        }, 5000L);
                    }
                }
            }
        };
        task.executeInThreadPool();
    }
	 
	/**
	 * On success the parsed SettingsData replaces the cache and storage. A null parse result
	 * leaves the previous settings in place.
	 */
	public PartnerResponse loadSettings() {
        PartnerResponse response = getHttpUtil().httpRequestWrapper(URL_GET_SETTINGS,
                null,
                -1,
                "",
                "un_cancelable_tag",
                false);
        LogUtil.v("accountServiceTag", "getSettings:" + response.ok);
        if (response != null && response.ok) {
            SettingsData data = response.getParser().parseData(SettingsData.class);
            LogUtil.d("accountServiceTag", "Inited settingsData: " + data);
            if (data != null) {
                mSettingsData = data;
                Settings.setSettingsData(mSettingsData);
            }
        }
        return response;
    }
	
	/**
	 * Lazy read from Settings storage; this may return null when nothing was ever stored.
	 */
	public SettingsData getSettingsData() {
	    if (mSettingsData == null) {
	        mSettingsData = Settings.getSettingsData();
	        LogUtil.d("accountServiceTag", "mSettingsData: " + mSettingsData);
	    }
	    return mSettingsData;
	}
	
	/**
	 * Changes only the local copy and storage. updateNotificationSettings or updateSettings must
	 * be called to send it to the server.
	 */
	public void setSettingsData(SettingsData data) {
	    mSettingsData = data;
        Settings.setSettingsData(mSettingsData);
        LogUtil.d("accountServiceTag", "mSettingsData set: " + mSettingsData);
	}
	 
	/**
	 * On success the raw JSON is kept in a static and persisted. getStickersDictionaryAsync then
	 * rebuilds the sticker data from it.
	 */
	public PartnerResponse getStickersDictionary() {
        PartnerResponse response = getHttpUtil().httpRequestWrapper(URL_GET_STICKERS_LIST,
                null,
                -1,
                "",
                "un_cancelable_tag",
                false);
        if (response.ok) {
            PartnerApplication.stikersDictionary = response.jsResponse;
            Settings.setStickersDictionary(PartnerApplication.stikersDictionary);
        }
        return response;
    }

    /**
     * Background wrapper around getStickersDictionary.
     */
    public void getStickersDictionaryAsync() {
        LogUtil.v("accountServiceTag", "getStickersDictionaryAsync()");
        LPAsyncTask<Object, Void, PartnerResponse> task = new LPAsyncTask<Object, Void, PartnerResponse>(PartnerApplication.getInstance()) {
            @Override
            protected void onPreExecute() {
                showDialog = false;//пока не показываем
                super.onPreExecute();
            }

            @Override
            protected PartnerResponse doInBackground(Object... arg0) {
                return getStickersDictionary();
            }

            @Override
            protected void onPostExecute(final PartnerResponse result) {
                super.onPostExecute(result);
                // On success the sticker data is rebuilt from the new dictionary. A failure
                // retries every 5 seconds while online and not in the APP_STATUS_STUB state.
                if (result.ok) {
                    PartnerApplication.getInstance().getStickersData();
                } else if (mInternetStatus.isOnline()
                        && PartnerApplication.getInstance().getApplicationStatus() != PartnerApplication.APP_STATUS_STUB) {
                    if (!result.ok) {
                        new android.os.Handler().postDelayed(new Runnable() {
                            public void run() {
                                getStickersDictionaryAsync();
                            }
                        }, 5000L);
                    }
                }
            }
        };
        task.executeInThreadPool();
    }
	
    /**
     * The whole SettingsData is serialized with Gson and sent in the single "settings" field.
     */
    public PartnerResponse updateNotificationSettings() {
        SettingsData data = getSettingsData();
        // With no settings cached or stored, no request is made and UNKNOWN_ERROR with an empty message
        // is returned.
        if (data == null) {
            return new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, "", "");
        }
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(JSON_UPDATE_SETTINGS, PartnerApplication.GSON.toJson(data)));
        return httpRequestWrapper(URL_UPDATE_SETTINGS, params, true);
    }

    /**
     * Requests the bind password with no parameters and protection on.
     */
    public PartnerResponse getPassword() {
        return httpRequestWrapper(URL_GET_PASSWORD, null, true);
    }
	
	/**
	 * Reports offline when InternetStatus has not been created yet, that is, before the first
	 * getHttpUtil call.
	 */
	public boolean isOnline(boolean needToastIfNetIsOff){
	    boolean res = mInternetStatus != null && mInternetStatus.isOnline();
		if(!res && needToastIfNetIsOff) {
			PartnerApplication.getInstance().showToast(PartnerApplication.getInstance().
					getString(R.string.err_connection_gone), Toast.LENGTH_SHORT);
		}
		return res;
	}
	
	/**
	 * Nothing happens unless Play Services are available and the billing client is ready. A
	 * subscription on pause or hold opens the fix dialog. Otherwise remote config chooses between
	 * TryVipActivity and the older fragments, where the trial flag picks the trial or the
	 * subscription screen. The callback reaches only the fragment screens.
	 */
	public void requestBuyVip(final BillingHelper.IBillingCallback callback, TryVipActivity.LaunchType launchType, Parcelable data) {
        if (BillingHelper.isGooglePlayServicesAvailable()) {
            if (BillingHelper.getInstance().isClientReady()) {
            	if (getUser() != null && getUser().checkIsSubsOnPauseOrHold()) {
                    UserHomeActivity.openFixDialog();
                } else {
            		if (FireBaseRemoteConfigHelper.isNeededNewLogic(true)) {
                        if (UserHomeActivity.getInstance() != null) {
                            Intent openTryVipIntent = TryVipActivity.intent(launchType, data);
                            UserHomeActivity.getInstance().startActivity(openTryVipIntent);
                        }
                    } else {
                        if (Settings.getTrialIsEnabled())	{
                            TrialVIPFragmentNew tvipfn = new TrialVIPFragmentNew();
                            tvipfn.modalMode = false;
                            tvipfn.isRootFragment = false;
                            tvipfn.setBillingCallback(callback);
                            UserHomeActivity.addFragment(tvipfn, UserHomeActivity.TRIAL_VIP_NEW_TAG, false);
                        } else {
                            SubscriptionsVIPFragmentNew svipfn = new SubscriptionsVIPFragmentNew();
                            svipfn.modalMode = false;
                            svipfn.isRootFragment = false;
                            svipfn.setBillingCallback(callback);
                            UserHomeActivity.addFragment(svipfn, UserHomeActivity.BUY_SUBSCRIPTION_VIP_TAG, false);
                        }
                    }
            	}
            }
        }
    }

    /**
     * tryCount is the total number of attempts: 3 gives the first call plus two retries 60 seconds
     * apart. The task is created with a null context.
     */
    public void makePaymentConfirmation(final String SKU, final Purchase purchase,
                                        final int tryCount, final BillingHelper.IBillingCallback billingCallback) {
        LPAsyncTask<String, Void, PartnerResponse> t =
                new LPAsyncTask<String, Void, PartnerResponse>(null) {
                    @Override
                    protected PartnerResponse doInBackground(String... params) {
                        return approveService(SKU, purchase.getPurchaseToken());
                    }

                    @Override
                    protected void onPostExecute(PartnerResponse response) {
                        super.onPostExecute(response);
                        LogUtil.v("accountServiceTag", "SKU:" + SKU + " makePaymentConfirmation answer:" + response.strServerResponse);
                        if (response.ok) {
                            OwnUser user = getUser();

                            // Acknowledgment and the local VIP grant happen only for a purchase
                            // not yet acknowledged, but the success callback fires in both cases.
                            if (!purchase.isAcknowledged()) {
                                BillingHelper.getInstance().acknowledgePurchase(SKU, purchase);
                                // set a temporary VIP status for one day
                                if (user != null && user.getUserData() != null) {
                                    try {
                                        user.getUserData().setVip(true);
                                        long timestampCurr = PartnerApplication.getUTCdatetimeAsTimeStamp();
                                        // 24 * 60 * 60 * 1000 = 86,400,000 ms added to the current
                                        // UTC timestamp sets paid-till one day ahead until the
                                        // server's own data replaces it.
                                        long timestampNew = timestampCurr + 24 * 60 * 60 * 1000L;
                                        String newDate = PartnerApplication.dateToStringDate(new Date(timestampNew));
                                        user.getUserData().setPaidTillTs(newDate);
                                        saveUser(user);
                                    } catch (Exception e) {
                                        LogUtil.e("accountServiceTag", "Set temporary VIP error: " + e);
                                    }
                                }
                            }

                            if (billingCallback != null)
                                billingCallback.onSubsPaymentConfirmSuccess(SKU);
                        } else {
                            // Error 24 is treated as final: it shows the market-token toast,
                            // reports failure to the callback and skips retries.
                            if (response.errno == 24) {
                                PartnerApplication.getInstance().showToast(R.string.err_market_token_error, Toast.LENGTH_LONG);
                                if (billingCallback != null)
                                    billingCallback.onBillingFailed(SKU);
                                return;
                            }

                            // Server error text may contain HTML, which Html.fromHtml reduces to
                            // plain text. An empty text falls back to the market-token message.
                            String errorText = response.strErr.toString();
                            if (errorText.length() > 0) {
                                PartnerApplication.getInstance().showToast(Html.fromHtml(errorText).toString(), Toast.LENGTH_LONG);
                            } else {
                                PartnerApplication.getInstance().showToast(R.string.err_market_token_error, Toast.LENGTH_LONG);
                            }
                            // Retries with tryCount - 1 while that stays above 0. After the last
                            // failed attempt the callback is not told of the failure.
                            if (tryCount - 1 > 0 && response.errno != 24) {
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                LogUtil.v("accountServiceTag", "try to RECONFIRM purchase - tryCount:" + tryCount);
                                                makePaymentConfirmation(SKU, purchase, tryCount - 1, billingCallback);
                                            }
                                        },
                                        60000L);
                            }
                        }
                    }
                };
        t.executeInThreadPool();
    }

    /**
     * The token is optional; with a null token only the SKU is posted.
     */
    public PartnerResponse approveService(String sku, String token) {

        final String url = URL_APPROVE_PAYMENT;
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(JSON_GOOGLE_SKU_ID, sku));
        if (token != null) {
            params.add(new BasicNameValuePair(JSON_GOOGLE_PURCHASE_TOKEN, token));
        }

        LogUtil.d("fixSubsTag", "Approved -> sku: " + sku);
        PartnerResponse response = httpRequestWrapper(url, params, true);
        LogUtil.v("accountServiceTag", "PURCHASE response:" + response.strServerResponse);
        return response;
    }
	
	/**
	 * Asks the given user for access to their hidden photos.
	 */
	public PartnerResponse requestHiddenPhotos(long userId) {
        final String url = URL_HIDDEN_PHOTO_REQUEST;
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(JSON_USER_ID_TO, String.valueOf(userId)));
        return httpRequestWrapper(url, params, true);
    }
	
	/**
	 * The status value is passed through as the answer to the other user's hidden-photo request.
	 */
	public PartnerResponse processHiddenPhotosRequest(long userId, int status) {
        final String url = URL_PROCESS_HIDDEN_PHOTO_REQUEST;
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(JSON_USER_ID_TO, String.valueOf(userId)));
        params.add(new BasicNameValuePair(JSON_REQUEST_ANSWER_STATUS, String.valueOf(status)));
        return httpRequestWrapper(url, params, true);
    }
	
	/**
	 * Cancels the queued and running calls on the dispatcher of the application's shared HTTP
	 * client.
	 */
	public void cancelAllHttpRequests() {
	    PartnerApplication.getHttpClient().dispatcher().cancelAll();
	}
	
	/**
     * Wrapper for default http request.
     * @param strUrl server url for request
     * @param postParams the list of post parameters
     * @param needProtection passed on to {@link HttpUtil}
     * @return {@link PartnerResponse}
     */
    public PartnerResponse httpRequestWrapper(final String strUrl, final ArrayList<NameValuePair> postParams
            , boolean needProtection) {
        // Main entry for requests in this class. getHttpUtil creates the client and listener on
        // first use.
        return getHttpUtil().httpRequestWrapper(strUrl, postParams, needProtection);
    }
	
	/**
	 * Adds the error code argument and passes it to the matching HttpUtil overload.
	 */
	public PartnerResponse httpRequestWrapper(final String strUrl, final ArrayList<NameValuePair> postParams,
			int errCode, boolean needProtection) {
	    return getHttpUtil().httpRequestWrapper(strUrl, postParams, errCode, needProtection);
	}

	/**
	 * Posts the given user id to the block-user endpoint.
	 */
	public PartnerResponse abuseUser(long userId) {
	    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
	    params.add(new BasicNameValuePair(JSON_USER_ID_TO, String.valueOf(userId)));
	    return httpRequestWrapper(URL_ABUSE_USER, params, true);
	}
	
	/**
	 * Fetches the next dating candidates; no parameters are sent.
	 */
	public PartnerResponse loadDatingPeople() {
        return httpRequestWrapper(URL_GET_DATING_PEOPLE, null, false);
    }
	
	/**
	 * to_id names the user being voted on and vote carries newVote as a decimal string.
	 */
	public PartnerResponse setLike(long userId, int newVote) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(JSON_VOTE_TO_USER_ID, String.valueOf(userId)));
        params.add(new BasicNameValuePair(JSON_LIKES, String.valueOf(newVote)));
        return httpRequestWrapper(URL_DATING_VOTE, params, true);
    }
	
	public PartnerResponse sendWink(long userId) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(JSON_USER_ID_TO, String.valueOf(userId)));
        return httpRequestWrapper(URL_DATING_SEND_WINK, params, true);
    }
	
	/**
	 * The sticker id is sent as the given string.
	 */
	public PartnerResponse sendSticker(long userId, String stickerId) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(JSON_STICKER_ID, String.valueOf(stickerId)));
        params.add(new BasicNameValuePair(JSON_USER_ID_TO, String.valueOf(userId)));
        return httpRequestWrapper(URL_DATING_SEND_STICKER, params, true);
    }
	
	/**
	 * Same endpoint as getGreetingTextDictionary but through the protected wrapper, and the result
	 * is not cached.
	 */
	public PartnerResponse getGreetingTextList() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        return httpRequestWrapper(URL_GET_GREETING_TEXT_LIST, params, true);
    }
	
	/**
	 * Sends the caller's settings without touching mSettingsData or storage.
	 */
	public PartnerResponse updateSettings(SettingsData settings) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(JSON_UPDATE_SETTINGS, PartnerApplication.GSON.toJson(settings)));
        return httpRequestWrapper(URL_UPDATE_SETTINGS, params, true);
	}
	
	/**
	 * Parameters are sent as the HashMap's toString form rather than JSON. For example, a Bundle
	 * holding screen="home" becomes "{screen=home}". A null bundle sends the event name alone.
	 */
	public PartnerResponse sendAnalyticsEventToServer(String event, Bundle bundle) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(JSON_ANALYTICS_EVENT_NAME, event));
        if (bundle != null) {
            params.add(new BasicNameValuePair(JSON_ANALYTICS_PARAMS, bundleToMap(bundle).toString()));
        }
        return getHttpUtil().httpRequestWrapper(URL_SEND_EVENT_TO_SERVER,
                params,
                0,
                R.string.err_unknown,
                "get",
                true);
    }
	
	/**
	 * Bundle.getString returns null for values that are not strings, so an int entry maps to null
	 * and prints as "key=null". The map does not keep the bundle's key order.
	 */
	public static HashMap<String, String> bundleToMap(Bundle extras) {
        HashMap<String, String> map = new HashMap<String, String>();

        Set<String> ks = extras.keySet();
        Iterator<String> iterator = ks.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            map.put(key, extras.getString(key));
        }

        return map;
    }
	
	/**
	 * Applies a user payload the same way initUser does after its fetch, but without the billing
	 * refresh or the NewUserEvent.
	 */
	public void updateUserData(PartnerResponse response) {
        OwnUser user = response.getParser().parseData(OwnUser.class);
        LogUtil.d("accountServiceTag", "updateUserData -> user: " + user);
        if (user != null) {
            saveUser(user);
            if (user.getCounters() != null) {
                Counters counters = user.getCounters();
                UserHomeActivity.newMessagesCount = counters.getNewMessageCounter();
                UserHomeActivity.newSympathiesCount = counters.getNewLikesIn() + counters.getNewLikesMutual();
            }
            if (user.getUserData() != null) {
                UserData userData = user.getUserData();
                Location lastLocation = new Location("last_geo");

                double lat = userData.getLat();
                double lng = userData.getLng();
                lastLocation.setLatitude(lat);
                lastLocation.setLongitude(lng);
                Settings.setLastLocation(lastLocation);
                LogUtil.d("datingsTag", "Cached location on init: lat - " 
                        + lat + ", lng - " + lng);
            }
        }
    }
}

/*
 * Static accessors that read and write app state in one private SharedPreferences file, reached
 * through the application instance on every call. Each setter edits a single key and uses apply(),
 * so later reads in the process see the new value at once while the disk write happens in the
 * background. Getters fall back to fixed defaults when a key is absent, and several of those
 * defaults act as "never set" markers. Structured values (blocked ids, own user, settings data,
 * stickers) are kept as JSON text and parsed again on every read. Methods marked synchronized
 * share the class lock; the others take no lock.
 */
package com.galvofen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.models.settings.SettingsData;
import com.galvofen.mvvm.models.user.OwnUser;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Settings {


    /**
     * File name shared by every key in this class, so clearPrefs erases all of them together,
     * including the per-stack push counters built in setPushStackDataCount.
     */
    private static final String TWINK_SETTINGS = "twink_settings";
    private static final String PREF_FIRST_LAUNCH = "firstlaunch-0.0";
    private static final String PREF_WANT_TO_MEET_STATE = "pref_want_to_meet_state";
    private static final String PREF_APP_VOTE = "app_vote";
    private static final String PREF_GREETINGS_TEXT_DICTIONARY = "greet_dictionary";
    private static final String PREF_CONSTANT_DICTIONARY = "const_dictionary";
    private static final String PREF_STICKERS_LIST_DICTIONARY = "pref_gift_list_dictionary";
    private static final String PREF_PROFILE_DICTIONARY = "profile_dictionary";
    private static final String PREF_ONBOARDING_PASSED = "pref_onboarding_passed";
    private static final String PREF_LAST_LATITUDE = "last_latitude";
    private static final String PREF_LAST_LONGITUDE = "last_longitude";
    private static final String PREF_LAST_USER_LOGIN_2 = "last_user_login_2";
    private static final String PREF_LAST_USER_LOGIN = "last_user_login";
    private static final String PREF_DEVICE_ID = "pref_device_id";
    private static final String PREF_DEEP_LINK_USER_ID = "deep_user_id";
    private static final String PREF_DEEP_LINK_SECRET = "deep_secret";
    private static final String PREF_PAUSE_EXPIRY_TIME = "pause_expiry_time";
    private static final String PREF_CURRENT_SKU = "current_sku";
    private static final String PREF_CURRENT_SKU_TOKEN = "current_sku_token";
    private static final String PREF_LAST_GEO_CODING_LATITUDE = "last_geocoding_latitude";
    private static final String PREF_LAST_GEO_CODING_LONGITUDE = "last_geocoding_longitude";
    private static final String PREF_LIKES_IN_CACHE = "likes_in_cache";
    private static final String PREF_NEW_VIEWS_IN_CACHE = "new_views_in_cache";
    private static final String PREF_VIEWS_IN_CACHE = "views_in_cache";
    public static final String PREF_SPLIT_SPOTLIGHT_IS_USED = "split_spotlight_mix";
    private static final String PREF_BLOCKED_CACHE = "blocked_cache";
    private static final String PREF_SHOW_RATE_TIME = "show_rate_time";
    private static final String PREF_NEED_SHOW_RATE = "need_show_rate";
    private static final String PREF_OWN_USER = "own_user_cache";
    private static final String PREF_SETTINGS_DATA = "settings_data_cache";
    private static final String PREF_ARE_NEW_VIEWS_AVAILABLE = "are_new_views_available";
    private static final String PREF_USE_LAST_CHANCE = "pref_use_last_chance";
    public static final String PREF_TRIAL_IS_USED = "trial_is_used";
    /**
     * Used only as the suffix of per-stack keys, never on its own as a key.
     */
    public static final String PREF_PUSH_STACK_DATA = "push_stack_data";
    public static final String PREF_CARD_SWIPE_LIMIT_TIMESTAMP = "card_swipe_limit_timestamp";
    public static final String PREF_CARD_SWIPE_LIMIT_COUNT = "card_swipe_limit_count";
    private static final String PREF_SEND_LOCATION_PERMISSION = "send_location_permission";
    private static final String PREF_SKU_DETAILS_CACHE = "pref_sku_details_cache";

    /**
     * MODE_PRIVATE keeps the file readable by this app only. The platform hands back the same
     * cached instance for the same name within a process, so calling this on every access does not
     * reopen the file.
     */
    public static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences(TWINK_SETTINGS, Context.MODE_PRIVATE);
    }

    /**
     * Used only for the blocked-id set; the own-user and settings-data caches go through
     * PartnerApplication.GSON instead.
     */
    private static final Gson gson = new Gson();
    public static final String SETTINGS_TAG = "settingsTag";

    public static void setSplitSpotlightIsUsed(int status) {
        getPreference(PartnerApplication.getInstance()).edit().putInt(PREF_SPLIT_SPOTLIGHT_IS_USED, status).apply();
    }

    /**
     * Returns -1 until setSplitSpotlightIsUsed has stored a status.
     */
    public static int getSplitSpotlightIsUsed() {
        return getPreference(PartnerApplication.getInstance()).getInt(PREF_SPLIT_SPOTLIGHT_IS_USED, -1);
    }

    public static boolean getSendUserLocationPermissionIsEnabled() {
        return getPreference(PartnerApplication.getInstance()).getBoolean(PREF_SEND_LOCATION_PERMISSION, false);
    }

    public static void setSendUserLocationPermissionIsEnabled(boolean enabled) {
        getPreference(PartnerApplication.getInstance()).edit().putBoolean(PREF_SEND_LOCATION_PERMISSION, enabled).apply();
    }


    /**
     * The string is returned exactly as stored and is null when nothing has been saved; parsing is
     * left to the caller.
     */
    public synchronized static String getConstDictionary() {
        return getPreference(PartnerApplication.getInstance()).getString(PREF_CONSTANT_DICTIONARY, null);
    }

    public synchronized static void putConstDictionary(String dictionary) {
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_CONSTANT_DICTIONARY, dictionary).apply();
    }

    public synchronized static String getProfileDictionary() {
        return getPreference(PartnerApplication.getInstance()).getString(PREF_PROFILE_DICTIONARY, null);
    }

    public synchronized static void putProfileDictionary(String dictionary) {
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_PROFILE_DICTIONARY, dictionary).apply();
    }

    /**
     * Defaults to true, so a fresh install, or one after clearPrefs, counts as a first launch
     * until setFirstLaunch(false) is called.
     */
    public synchronized static Boolean isFirstLaunch() {
        LogUtil.v("startTag", "isFirstLaunch get");
        return getPreference(PartnerApplication.getInstance()).getBoolean(PREF_FIRST_LAUNCH, true);
    }

    public synchronized static void setFirstLaunch(boolean isFirstLaunch) {
        LogUtil.v("TEST", "isFirstLaunch set:" + isFirstLaunch);
        getPreference(PartnerApplication.getInstance()).edit().putBoolean(PREF_FIRST_LAUNCH, isFirstLaunch).apply();
    }

    /**
     * Defaults to false until setOnboardingPassed(true) is stored.
     */
    public synchronized static Boolean isOnboardingPassed() {
        return getPreference(PartnerApplication.getInstance()).getBoolean(PREF_ONBOARDING_PASSED, false);
    }

    public synchronized static void setOnboardingPassed(boolean onboardingPassed) {
        getPreference(PartnerApplication.getInstance()).edit().putBoolean(PREF_ONBOARDING_PASSED, onboardingPassed).apply();
    }

    /**
     * Both coordinates are narrowed to float, which keeps about seven significant digits:
     * 55.7558321 is stored as roughly 55.75583. The location must not be null.
     */
    public synchronized static void setLastGeoCeodingLocation(Location location) {
        getPreference(PartnerApplication.getInstance()).edit().putFloat(PREF_LAST_GEO_CODING_LATITUDE, (float) location.getLatitude()).apply();
        getPreference(PartnerApplication.getInstance()).edit().putFloat(PREF_LAST_GEO_CODING_LONGITUDE, (float) location.getLongitude()).apply();
    }

    /**
     * Never returns null: if nothing was stored, the result is a location at 0,0 under the
     * provider name "last_geo", which callers cannot tell apart from a real point at 0,0.
     */
    public synchronized static Location getLastGeoCeodingLocation() {
        Location location = new Location("last_geo");
        location.setLatitude(getPreference(PartnerApplication.getInstance()).getFloat(PREF_LAST_GEO_CODING_LATITUDE, 0.0f));
        location.setLongitude(getPreference(PartnerApplication.getInstance()).getFloat(PREF_LAST_GEO_CODING_LONGITUDE, 0.0f));
        return location;
    }

    /**
     * A null location is only logged, and the previously cached coordinates are kept. Coordinates
     * are stored as String.valueOf text, so unlike the geocoding cache they keep full double
     * precision.
     */
    public synchronized static void setLastLocation(Location location) {
        LogUtil.d("datingsTag", "-> set location cache - " + location);
        if (location == null) {
            return;
        }
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_LAST_LATITUDE, String.valueOf(location.getLatitude())).apply();
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_LAST_LONGITUDE, String.valueOf(location.getLongitude())).apply();
    }

    /**
     * Each coordinate is parsed on its own, and missing or unparseable text becomes 0.0. For
     * example, a stored "55.75" gives 55.75, while text that is not a number leaves that
     * coordinate at 0.0 and the other unaffected.
     */
    public synchronized static Location getLastLocation() {
        Location location = new Location("last_loc");
        String latitudeString = getPreference(PartnerApplication.getInstance()).getString(PREF_LAST_LATITUDE, "0.0");
        double latitude = 0.0;
        try {
            latitude = Double.parseDouble(latitudeString);
        } catch (NumberFormatException ignored) {
        }
        location.setLatitude(latitude);
        String longitudeString = getPreference(PartnerApplication.getInstance()).getString(PREF_LAST_LONGITUDE, "0.0");
        double longitude = 0.0;
        try {
            longitude = Double.parseDouble(longitudeString);
        } catch (NumberFormatException ignored) {
        }
        location.setLongitude(longitude);
        LogUtil.d("datingsTag", "-> get location cache - " + location);
        return location;
    }

    public synchronized static void setExpiryPauseTimeMillis(long time) {
        getPreference(PartnerApplication.getInstance()).edit().putLong(PREF_PAUSE_EXPIRY_TIME, time).apply();
    }

    /**
     * -1 means no pause expiry has been stored.
     */
    public synchronized static long getExpiryPauseTimeMillis() {
        return getPreference(PartnerApplication.getInstance()).getLong(PREF_PAUSE_EXPIRY_TIME, -1);
    }

    /**
     * The pair's name goes under the SKU key and its value under the token key. The pair must not
     * be null.
     */
    public synchronized static void setLastPurchasedProduct(BasicNameValuePair pair) {
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_CURRENT_SKU, pair.getName()).apply();
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_CURRENT_SKU_TOKEN, pair.getValue()).apply();
    }

    /**
     * Putting null through the editor removes the key, so getLastPurchasedSku returns null
     * afterwards.
     */
    public synchronized static void clearPurchasedSku() {
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_CURRENT_SKU, null).apply();
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_CURRENT_SKU_TOKEN, null).apply();
    }

    /**
     * Only a missing name yields null; if the name exists but the token does not, the pair is
     * returned with a null value.
     */
    public synchronized static BasicNameValuePair getLastPurchasedSku() {
        String name = getPreference(PartnerApplication.getInstance()).getString(PREF_CURRENT_SKU, null);
        if (name == null) {
            return null;
        }
        String value = getPreference(PartnerApplication.getInstance()).getString(PREF_CURRENT_SKU_TOKEN, null);
        return new BasicNameValuePair(name, value);
    }

    public static String getDeepLinkUserId() {
        return getPreference(PartnerApplication.getInstance()).getString(PREF_DEEP_LINK_USER_ID, null);
    }

    public static void setDeepLinkUserId(String id) {
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_DEEP_LINK_USER_ID, id).apply();
    }

    public static String getDeepLinkSecret() {
        return getPreference(PartnerApplication.getInstance()).getString(PREF_DEEP_LINK_SECRET, null);
    }

    public static void setDeepLinkSecret(String secret) {
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_DEEP_LINK_SECRET, secret).apply();
    }

    public static final synchronized Boolean getWantToMeetState() {
        return getPreference(PartnerApplication.getInstance()).getBoolean(PREF_WANT_TO_MEET_STATE, true);
    }

    public static final synchronized void setWantToMeetState(boolean wantToMeetState) {
        getPreference(PartnerApplication.getInstance()).edit().putBoolean(PREF_WANT_TO_MEET_STATE, wantToMeetState).apply();
    }

    /**
     * Defaults to an empty string rather than null.
     */
    public static String getLastUserLogin() {
        return getPreference(PartnerApplication.getInstance()).getString(PREF_LAST_USER_LOGIN, "");
    }

    public static void setLastUserLogin(String value) {
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_LAST_USER_LOGIN, value).apply();
    }

    public static String getLastUserLogin2() {
        return getPreference(PartnerApplication.getInstance()).getString(PREF_LAST_USER_LOGIN_2, "");
    }

    public static void setLastUserLogin2(String value) {
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_LAST_USER_LOGIN_2, value).apply();
    }

    /**
     * The key is the stack number joined to the suffix, so stack 3 is stored under
     * "3_push_stack_data".
     */
    public static void setPushStackDataCount(int stackData, int count) {
        getPreference(PartnerApplication.getInstance()).edit().putInt(stackData + "_" + PREF_PUSH_STACK_DATA, count).apply();
    }

    /**
     * A stack with no stored count reads as 1, not 0.
     */
    public static int getPushStackDataCount(int stackData) {
        return getPreference(PartnerApplication.getInstance()).getInt(stackData + "_" + PREF_PUSH_STACK_DATA, 1);
    }

    public synchronized static String getGreetingsTextDictionary() {
        return getPreference(PartnerApplication.getInstance()).getString(PREF_GREETINGS_TEXT_DICTIONARY, null);
    }

    public synchronized static void putGreetingsTextDictionary(String dictionary) {
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_GREETINGS_TEXT_DICTIONARY, dictionary).apply();
    }

    /**
     * Removes every key in the file, including the device id, the blocked set and the first-launch
     * flag, so isFirstLaunch reports true again and getDevId falls back to ANDROID_ID.
     */
    public synchronized static void clearPrefs() {
        getPreference(PartnerApplication.getInstance()).edit().clear().apply();
    }

    public static void setCardSwipeLimitCount(int limitCount) {
        getPreference(PartnerApplication.getInstance()).edit().putInt(PREF_CARD_SWIPE_LIMIT_COUNT, limitCount).apply();
    }

    /**
     * Reads 0 until a limit count is stored.
     */
    public static int getCardSwipeLimitCount() {
        return getPreference(PartnerApplication.getInstance()).getInt(PREF_CARD_SWIPE_LIMIT_COUNT, 0);
    }

    public static void setCardSwipeTimestamp(long id) {
        getPreference(PartnerApplication.getInstance()).edit().putLong(PREF_CARD_SWIPE_LIMIT_TIMESTAMP, id).apply();
    }

    /**
     * Reads 0 until a timestamp is stored.
     */
    public static long getCardSwipeTimestamp() {
        return getPreference(PartnerApplication.getInstance()).getLong(PREF_CARD_SWIPE_LIMIT_TIMESTAMP, 0);
    }

    /**
     * Defaults to true until setTrialIsEnabled stores a value.
     */
    public static boolean getTrialIsEnabled() {
        return getPreference(PartnerApplication.getInstance()).getBoolean(PREF_TRIAL_IS_USED, true);
    }

    public static void setTrialIsEnabled(boolean trialIsUsed) {
        getPreference(PartnerApplication.getInstance()).edit().putBoolean(PREF_TRIAL_IS_USED, trialIsUsed).apply();
    }

    /**
     * Stores the object's toString() JSON text. The object must not be null.
     */
    public static synchronized void setStickersDictionary(JSONObject object) {
        getPreference(PartnerApplication.getInstance()).edit()
                .putString(PREF_STICKERS_LIST_DICTIONARY, object.toString()).apply();
    }

    /**
     * Parses the stored text into a new object on every call. A missing key or malformed text
     * throws inside the try, which is caught, so the method returns null in both cases.
     */
    public static JSONObject getStickersDictionary() {
        String jsonString = getPreference(PartnerApplication.getInstance())
                .getString(PREF_STICKERS_LIST_DICTIONARY, null);
        try {
            return new JSONObject(jsonString);
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized void setLikesIn(int likes) {
        getPreference(PartnerApplication.getInstance()).edit().putInt(PREF_LIKES_IN_CACHE, likes).apply();
    }

    /**
     * Views, new views and likes are separate counters that default to 0 and are read without the
     * class lock.
     */
    public static int getLikesIn() {
        return getPreference(PartnerApplication.getInstance()).getInt(PREF_LIKES_IN_CACHE, 0);
    }

    public static synchronized void setViewsIn(int views) {
        getPreference(PartnerApplication.getInstance()).edit().putInt(PREF_VIEWS_IN_CACHE, views).apply();
    }

    public static int getViewsIn() {
        return getPreference(PartnerApplication.getInstance()).getInt(PREF_VIEWS_IN_CACHE, 0);
    }

    public static synchronized void setNewViewsIn(int newViews) {
        getPreference(PartnerApplication.getInstance()).edit().putInt(PREF_NEW_VIEWS_IN_CACHE, newViews).apply();
    }

    public static int getNewViewsIn() {
        return getPreference(PartnerApplication.getInstance()).getInt(PREF_NEW_VIEWS_IN_CACHE, 0);
    }

    public static synchronized void setAreNewViewsAvailable(boolean areNewViewsAvailable) {
        getPreference(PartnerApplication.getInstance()).edit().putBoolean(PREF_ARE_NEW_VIEWS_AVAILABLE, areNewViewsAvailable).apply();
    }

    /**
     * Defaults to false.
     */
    public static boolean getAreNewViewsAvailable() {
        return getPreference(PartnerApplication.getInstance()).getBoolean(PREF_ARE_NEW_VIEWS_AVAILABLE, false);
    }

    /**
     * Replaces the whole stored set with this one, written as a JSON array such as [12,34].
     */
    public static synchronized void cacheBlocked(Set<Long> userIds) {
        String json = gson.toJson(userIds, new TypeToken<Set<Long>>() {
        }.getType());
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_BLOCKED_CACHE, json).apply();
        LogUtil.d(SETTINGS_TAG, "-> Settings cached blocked: " + json);
    }

    /**
     * Read-modify-write that adds one id. Both cacheBlocked overloads hold the class lock, and
     * apply() updates memory at once, so two concurrent adds do not overwrite each other. Adding
     * an id that is already present leaves the set unchanged.
     */
    public static synchronized void cacheBlocked(Long userId) {
        Set<Long> userIds = loadBlocked();
        userIds.add(userId);
        cacheBlocked(userIds);
    }

    /**
     * Each call parses a fresh set, so changing the returned set does not touch storage until it
     * is passed back to cacheBlocked. A missing key reads as "" and gives an empty HashSet.
     */
    public static Set<Long> loadBlocked() {
        String json = getPreference(PartnerApplication.getInstance()).getString(PREF_BLOCKED_CACHE, "");
        Set<Long> result;
        if (json.isEmpty()) {
            result = new HashSet<>();
        } else {
            result = gson.fromJson(json, new TypeToken<Set<Long>>() {
            }.getType());
        }
        LogUtil.d(SETTINGS_TAG, "-> Settings loaded blocked: " + result);
        return result;
    }

    /**
     * Defaults to true, so the rate prompt is enabled until setShowRateEnabled(false) is stored.
     */
    public static synchronized boolean isShowRateEnabled() {
        boolean res = getPreference(PartnerApplication.getInstance()).getBoolean(PREF_NEED_SHOW_RATE, true);
        LogUtil.d("rateTag", "Settings - isShowRateEnabled - " + res);
        return res;
    }

    public static synchronized void setShowRateEnabled(boolean isEnabled) {
        LogUtil.d("rateTag", "Settings - setShowRateEnabled - " + isEnabled);
        getPreference(PartnerApplication.getInstance()).edit().putBoolean(PREF_NEED_SHOW_RATE, isEnabled).apply();
    }

    /**
     * -1 means no rate-prompt time has been stored.
     */
    public static synchronized long getShowRateTimestamp() {
        long res = getPreference(PartnerApplication.getInstance()).getLong(PREF_SHOW_RATE_TIME, -1);
        LogUtil.d("rateTag", "DataKeeper - getShowRateTimestamp - " + res);
        return res;
    }

    public static synchronized void setShowRateTimestamp(long showTime) {
        // The Date is built only for the log message; the raw millisecond value is what gets
        // stored.
        LogUtil.d("rateTag", "Settings - setShowRateTimestamp - " + showTime + ", date - " + new Date(showTime));
        getPreference(PartnerApplication.getInstance()).edit().putLong(PREF_SHOW_RATE_TIME, showTime).apply();
    }

    /**
     * Gson returns null for a null string, so this yields null when no user has been cached.
     */
    public static synchronized OwnUser getOwnUser() {
        return PartnerApplication.GSON.fromJson(
                getPreference(PartnerApplication.getInstance()).getString(PREF_OWN_USER, null),
                OwnUser.class);
    }

    /**
     * A null user is written as the JSON text "null", which getOwnUser later reads back as null.
     */
    public static synchronized void setOwnUser(OwnUser ownUser) {
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_OWN_USER, PartnerApplication.GSON.toJson(ownUser)).apply();
    }

    /**
     * Returns null when no settings data has been cached.
     */
    public static synchronized SettingsData getSettingsData() {
        return PartnerApplication.GSON.fromJson(
                getPreference(PartnerApplication.getInstance()).getString(PREF_SETTINGS_DATA, null),
                SettingsData.class);
    }

    public static synchronized void setSettingsData(SettingsData settingsData) {
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_SETTINGS_DATA, PartnerApplication.GSON.toJson(settingsData)).apply();
    }

    /**
     * ANDROID_ID is looked up on every call but used only as the fallback. Once setDevId stores a
     * value, that value wins. The fallback itself is never saved, so it returns after clearPrefs.
     */
    public static String getDevId() {
        String generatedId = android.provider.Settings.Secure.getString(PartnerApplication.getInstance().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return getPreference(PartnerApplication.getInstance()).getString(PREF_DEVICE_ID, generatedId);
    }

    public static void setDevId(String value) {
        getPreference(PartnerApplication.getInstance()).edit().putString(PREF_DEVICE_ID, value).apply();
    }

    /**
     * The flag is stored under the last-chance key and reads back as false until it is set.
     */
    public static void saveUseLastChanceVip(boolean isFreeVipEnabled) {
        LogUtil.e("deleteAccountTag", "saving isFreeVipEnabled - " + isFreeVipEnabled);
        getPreference(PartnerApplication.getInstance()).edit().putBoolean(PREF_USE_LAST_CHANCE, isFreeVipEnabled).apply();
    }

    public static boolean isUsingLastChanceVip() {
        return getPreference(PartnerApplication.getInstance()).getBoolean(PREF_USE_LAST_CHANCE, false);
    }
}

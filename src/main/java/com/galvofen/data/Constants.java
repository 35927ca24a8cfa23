/*
 * Central store of compile-time constants: tag strings, preference and user-field keys, age
 * bounds, a photo count limit, private-photo status codes and permission request codes. These are
 * static final primitives and strings, so the compiler copies their values into each class that
 * reads them. Changing a value therefore requires recompiling those classes.
 */
package com.galvofen.data;

public class Constants {
    public static final int MAX_PHOTO_QUANTITY = 7;
    public static final String ATTACH_TAG = "attachTag";
    public static final String DESCRIBE_TAG = "describeTag";
    public static final String BILLING_TAG = "billingTag";
    public static final String URL_TAG = "urlTag";
    /**
     * Holds the same string as VIEWS_TAG, so anything that matches by value cannot tell the two
     * tags apart.
     */
    public static final String SEARCH_PAGE_ADAPTER_TAG = "viewsTag";
    public static final String CARDS_PAGE_ADAPTER_TAG = "cardsTag";
    /**
     * For each key below, the string value is what matters. Renaming a constant is harmless, but
     * editing its string changes the key itself, so every reader and writer of that key must agree
     * on it.
     */
    public static final String PREF_SEARCH_NAME = "searchData";
    public static final String PREF_SEARCH_ONLINE = "searchOnline";
    public static final String PREF_SEARCH_WHO = "searchWho";
    public static final String PREF_SEARCH_NEAR = "searchNear";
    public static final String PREF_SEARCH_PURP = "searchPurp";
    public static final String PREF_SEARCH_START_AGE = "bage";
    public static final String PREF_SEARCH_GMAP_ID = "gmapID";
    public static final String PREF_SEARCH_GMAP_TITLE = "gmapTitle";
    public static final String PREF_SEARCH_FINISH_AGE = "tage";
    public static final String PREF_SEARCH_COUNTRY_ID = "countryID";
    public static final String PREF_SEARCH_COUNTRY_NAME = "countryName";
    public static final String PREF_SEARCH_REGION_ID = "regionID";
    public static final String PREF_SEARCH_REGION_NAME = "regionName";
    public static final String PREF_SEARCH_CITY_ID = "citiID";
    public static final String PREF_SEARCH_CITY_NAME = "citiName";
    /**
     * MIN_AGE and MAX_AGE bound an age range of 18 to 80. Whether either end is inclusive depends
     * on the comparisons that use them.
     */
    public static final int MIN_AGE = 18;
    public static final int MAX_AGE = 80;
    public static final String PREF_NOTIFICATIONS = "notificationsstore";
    public static final String PREF_LAST_NOTIFICATION_TIMESTAMP = "lastNotificationTimestamp";
    public static final String START_TAG = "startTag";
    public static final String STARTED_FROM_MASTER = "started_from_master";
    public static final String PARSE_TAG = "parseTag";
    public static final String CONTACTS_TAG = "contactsTag";
    public static final String VIEWS_TAG = "viewsTag";
    public static final String PROFILE_PAGER_TAG = "profilePagerTag";
    public static final String CHAT_MESS_TAG = "chatTag";
    public static final String MESSAGE_TAG = "messageTag";
    public static final String GEO_IS_ABSENT_POPUP_INFO_TAG = "geoIsAbsentPopup";
    public static final String ACC_SERVICE_TAG = "accountServiceTag";
    public static final String OTHER_PROFILE_TAG = "otherProfileTag";
    public static final String CREATE_USER_PLACE = "place";
    public static final String CREATE_USER_AGE = "age";
    public static final String CREATE_USER_HEIGHT = "height";
    public static final String CREATE_USER_RELATIONSHIP_STATUS = "relationship_status";
    public static final String CREATE_USER_HIV_STATUS = "hiv_status";
    public static final String CREATE_USER_TRIBES = "tribes";
    public static final String CREATE_USER_CAR = "car";
    public static final String CREATE_USER_POSITION = "position";
    public static final String CREATE_USER_ABOUT = "about";
    public static final String CREATE_USER_SEX = "sex";
    public static final String CREATE_USER_NICKNAME = "nickname";
    /**
     * Four distinct private-photo states coded 0 to 3. NONE is 0, which is also the default value
     * of an unset int field.
     */
    public static final int PRIVATE_PHOTO_STATUS_NONE = 0;
    public static final int PRIVATE_PHOTO_STATUS_REQUESTED = 1;
    public static final int PRIVATE_PHOTO_STATUS_ALLOWED = 2;
    public static final int PRIVATE_PHOTO_STATUS_DISALLOWED = 3;

    public static final String GCM_REGISTRATION_COMPLETE = "registrationComplete";
    public static final String GCM_TOKEN = "gcm_token";
    public static final String PREF_USER_PHONE_NUMBER = "phoneNumber";

    /**
     * Two distinct request codes, so a permission result can be matched back to the request that
     * asked for it. Both are small non-negative values, as Android requires of permission request
     * codes.
     */
    public static final int PERMISSION_REQ_ID_WRITE_ACCESS_FINE_LOCATION = 8001;
    public static final int PERMISSION_REQ_ID_WRITE_ACCESS_COARSE_LOCATION = 8002;
}

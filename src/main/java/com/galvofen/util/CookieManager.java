/*
 * Process-wide cookie handler that mirrors its in-memory cookie store into SharedPreferences so
 * cookies survive restarts. Each response passes through put, which updates the store and then
 * rewrites the whole saved string. Each request passes through get, which first reloads the saved
 * cookies under the base server URI. Cookies are saved as one string of bracketed key: value
 * fields per cookie, joined by semicolons, and parseCookie turns that string back into HttpCookie
 * objects. Changes to the session cookie are tracked in prevSession, currSession and
 * lastSessionUpdate, which decide whether a save is skipped.
 */
package com.galvofen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galvofen.app.PartnerApplication;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

public class CookieManager extends java.net.CookieManager {
    private static final String TAG = "COOKIE";
    public static final String COOKIE_PREF = "Cookie";
    public static final String COOKIE_PARAM = "Cookie";
    public static final String SESSION_PARAM_NAME = "hiplersess";
    private static CookieManager instance;
    /**
     * Time in ms of the last session cookie change; 0 means no change since creation or since the
     * last clear.
     */
    private long lastSessionUpdate;

    public String prevSession = null;

    public String currSession = null;

    private CookieManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create just one shared instance.
     */
    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    public synchronized void setupCookieFromPersistStorage() {
        SharedPreferences cookiePrefs = PartnerApplication.getInstance().getSharedPreferences(
                COOKIE_PREF, Context.MODE_PRIVATE);
        String cookieStr = cookiePrefs.getString(COOKIE_PARAM, null);
        if (cookieStr == null)
            return;
        try {
            URI uri = new URI(PartnerApplication.BASE_SERVER_API_URL);
            // Every restored cookie is registered under the base API URI. A matching cookie
            // already held for that URI is replaced, so reloading on each request does not add
            // duplicates. Any parse or URI error is swallowed, and the store keeps what it had.
            for (HttpCookie cookie : parseCookie(cookieStr))
                getCookieStore().add(uri, cookie);
        } catch (Exception e) {
        }
    }

    @Override
    public synchronized void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // The store is updated first so that the save below sees the cookies from this response.
        super.put(uri, responseHeaders);
        saveCookieToPersistStorage();
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // Reloading before each request moves the saved cookies into the store before the request
        // headers are built.
        setupCookieFromPersistStorage();
        return super.get(uri, responseHeaders);
    }

    public synchronized void saveCookieToPersistStorage() {
        // Rebuilt from scratch each time; an empty store writes an empty string, which restores no
        // cookies.
        String cookieStr = "";
        for (HttpCookie cookie : getCookieStore().getCookies()) {

            if (cookie.getName().equals(SESSION_PARAM_NAME)) {
                // the previous session value seen within the last 10 minutes leaves the stored cookies untouched
                if (lastSessionUpdate != 0 &&
                        cookie.getValue().equals(prevSession)
                        && lastSessionUpdate + 600000L >
                        System.currentTimeMillis()) {
                    return;
                }
                else {
                    // Only a real change rotates the values, so repeated saves with the same
                    // session keep the first timestamp. Example: with currSession A and the store
                    // now holding B, prevSession becomes A, currSession becomes B and the clock
                    // restarts. If the store holds A again within 600000 ms, the early return
                    // above keeps B as the saved value.
                    if (!cookie.getValue().equals(currSession)) {
                        prevSession = currSession;
                        lastSessionUpdate = System.currentTimeMillis();
                        currSession = cookie.getValue();
                    }
                }
            }
            // Each cookie becomes one entry of six bracketed fields, such as [name: id][value:
            // 42][max-age: -1], ending in a semicolon. These field names must match the keys that
            // parseCookie reads.
            cookieStr += "[version: " + cookie.getVersion() + "]"
                    + "[name: " + cookie.getName() + "]"
                    + "[value: " + cookie.getValue() + "]"
                    + "[domain: " + cookie.getDomain() + "]"
                    + "[path: " + cookie.getPath() + "]"
                    + "[max-age: " + cookie.getMaxAge() + "]" + ";";
        }
        // commit writes synchronously, so the preferences hold the new string when this method
        // returns.
        PartnerApplication.getInstance().getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE).edit()
                .putString(COOKIE_PARAM, cookieStr)
                .commit();
    }

    public synchronized void clearCookiesFromClientsAndPref() {
        LogUtil.v(TAG, "COOKIE IS CLEARED!!");
        // Pending HTTP requests are cancelled first, before the preferences and the store are
        // emptied.
        PartnerApplication.getInstance().getAccountService().cancelAllHttpRequests();
        PartnerApplication.getInstance().getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE).edit()
                .clear()
                .commit();
        getCookieStore().removeAll();
        lastSessionUpdate = 0;
        currSession = null;
    }

    public ArrayList<HttpCookie> parseCookie(String cookieStr) {
        ArrayList<HttpCookie> result = new ArrayList<HttpCookie>();
        if (cookieStr != null) {
            // Entries are split on semicolons, and then each [key: value] group is collected.
            // Splitting with a limit of 2 keeps any later ": " inside the value.
            String[] split = TextUtils.split(cookieStr, ";");
            for (int i = 0; i < split.length; i++) {
                final Pattern pattern = Pattern
                        .compile("\\[(.*?)\\]");
                final Matcher matcher = pattern.matcher(split[i]);
                HashMap<String, String> fields = new HashMap<String, String>(6);
                while (matcher.find()) {
                    String rawString = matcher.group(1);
                    String value[] = rawString.split(": ", 2);
                    fields.put(value[0], value[1]);
                }
                // Entries without a name field are skipped, which also drops the empty piece after
                // the final semicolon.
                if (fields.get("name") != null) {
                    HttpCookie cookie = new HttpCookie(fields.get("name"), fields.get("value"));

                    if (fields.get("version") != null) cookie.setVersion(Integer.parseInt(fields.get("version")));
                    if (fields.get("domain") != null) cookie.setDomain(fields.get("domain"));
                    if (fields.get("path") != null) cookie.setPath(fields.get("path"));

                    // A stored "null" leaves the cookie's default max-age in place, and a
                    // non-numeric value falls back to 518400 seconds, which is six days.
                    if (fields.get("max-age") != null && !fields.get("max-age").equals("null")) {
                        try {
                            cookie.setMaxAge(Long.parseLong(fields.get("max-age")));
                        } catch (NumberFormatException e) {
                            cookie.setMaxAge(518400L);
                        }
                    }
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    /**
     * cookieStr is not read. The date comes only from an "expiry" entry in fields, and a missing
     * map, a missing key or an unparsable date each give null.
     */
    public Date parseDate(String cookieStr, HashMap<String, String> fields) {
        Date date = null;
        if (fields != null && fields.containsKey("expiry")) {
            try {
                date = DateUtils.parseDate(fields.get("expiry"));
            } catch (DateParseException e) {
                // do nothing
            }
        }
        return date;
    }

    /**
     * Reads the saved string rather than the in-memory store, and returns the first cookie with
     * the given name, or null when none matches or nothing is saved.
     */
    public HttpCookie getCookieFromStorage(String name) {
        SharedPreferences cookiePrefs = PartnerApplication.getInstance().getSharedPreferences(
                COOKIE_PREF, Context.MODE_PRIVATE);
        String cookieStr = cookiePrefs.getString(COOKIE_PARAM, null);

        for (HttpCookie cookie : parseCookie(cookieStr))
            if (cookie.getName().equals(name))
                return cookie;
        return null;
    }


    /**
     * Return cookie from cookieStore. If cookie is expired returns null.
     */
    public HttpCookie getCookie(String name) {
        // A null name throws inside the try and is logged, so the method returns null instead of
        // failing.
        try {
            for (HttpCookie cookie : getCookieStore().getCookies()) {
                if (name.equals(cookie.getName())) {
                    return cookie;
                }
            }
        } catch (Exception e) {
            LogUtil.v(TAG, e.toString());
        }
        return null;
    }

    public long getLastSessionUpdate() {
        return lastSessionUpdate;
    }
}

/*
 * A single process-wide java.net.CookieManager that mirrors its cookie store into
 * SharedPreferences. After each response, put stores the cookies and, if the session cookie is
 * present, serializes the whole store into one string of bracketed fields. Before each request,
 * get parses that string back and adds its cookies under the base API URI, then does the default
 * lookup. currSession, prevSession and lastSessionUpdate track changes of the session value, so a
 * value replaced within the last ten minutes is not written back.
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

@SuppressWarnings("deprecation")
public class LPCookieManager extends java.net.CookieManager {

	public final static String COOKIE_PARAM = "Cookie";
	public final static String COOKIE_PREF = "Cookie";

	/**
	 * Cookie whose presence decides whether saveCookieToPersistStorage writes anything.
	 */
	public static final String SESSION_PARAM_NAME = "hiplersess";

	private static LPCookieManager instance;

	private static final String TAG = "COOKIE";

	/**
	 * Time currSession last changed; 0 means no change since start or since
	 * clearCookiesFromClientsAndPref.
	 */
	private long lastSessionUpdate;
	public String prevSession = null;
	public String currSession = null;

	private LPCookieManager() {
	}

	public static synchronized LPCookieManager getInstance() {
		if (instance == null) {
			instance = new LPCookieManager();
		}
		return instance;
	}

	/**
	 * Cookies are added under the base API URI whatever domain they were saved with. URI and parse
	 * errors are swallowed, leaving the store as it was.
	 */
	public synchronized void setupCookieFromPersistStorage() {

		String cookie = PartnerApplication.getInstance().getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE).getString(COOKIE_PARAM, null);

		LogUtil.v(TAG, "setupCookieFromPersistStorage, stored: " + (cookie != null));
		if (cookie == null) {
			LogUtil.i(TAG, "no cookie to set");
			return;
		}

		try {
			URI uri = new URI(PartnerApplication.BASE_SERVER_API_URL);
			for (HttpCookie c : parseCookie(cookie)) {
				getCookieStore().add(uri, c);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public synchronized void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
		// The superclass stores the response cookies first, so the save sees them.
		super.put(uri, responseHeaders);
		saveCookieToPersistStorage();
	}

	@Override
	public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
		// Each request reloads the persisted cookies first, so the store picks up the latest saved
		// values.
		setupCookieFromPersistStorage();
		return super.get(uri, requestHeaders);
	}

	public synchronized void saveCookieToPersistStorage() {

		String cookieToSave = "";
		boolean containSess = false;

		for (HttpCookie c : getCookieStore().getCookies()) {
			if (c.getName().equals(SESSION_PARAM_NAME)) {
				containSess = true;

				// the previous session value seen within the last 10 minutes is not saved again
				if (lastSessionUpdate != 0 && c.getValue().equals(prevSession)
						&& lastSessionUpdate + 10 * 60 * 1000 > System.currentTimeMillis()) {
					LogUtil.v(TAG, "Ignore session save for " + (lastSessionUpdate + 10 * 60 * 1000 - System.currentTimeMillis()) / 1000L + " sec.");
					return;
				}

				// Example: currSession is A and the server sends B, so prevSession becomes A,
				// currSession B, and the time is stamped. If A returns within ten minutes, the
				// whole save is skipped and B stays persisted; after that window A is saved and
				// becomes currSession.
				if (!c.getValue().equals(currSession)) {
					prevSession = currSession;
					lastSessionUpdate = System.currentTimeMillis();
					currSession = c.getValue();
					LogUtil.v(TAG, "Set new session value");
				}
			}

			// Each cookie becomes bracketed fields such as [name: x][value: y], ended by ';', the
			// format parseCookie reads back.
			cookieToSave += "[version: " + c.getVersion() + "]" + "[name: " + c.getName() + "]" + "[value: " + c.getValue() + "]" + "[domain: " + c.getDomain() + "]"
					+ "[path: " + c.getPath() + "]" + "[max-age: " + c.getMaxAge() + "]" + ";";
		}

		// Without the session cookie, preferences keep the last saved string.
		if (containSess) {
			PartnerApplication.getInstance().getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE).edit().putString(COOKIE_PARAM, cookieToSave).commit();
			LogUtil.v(TAG, "NEW COOKIES saved");
		} else {
			LogUtil.v(TAG, "SESSION COOKIE IS ABSENT");
		}
	}

	public synchronized void clearCookiesFromClientsAndPref() {
		LogUtil.v(TAG, "COOKIE IS CLEARED!!");

		// Requests are cancelled before the cookies are cleared.
		PartnerApplication.getInstance().getAccountService().cancelAllHttpRequests();

		// clear from pref
		PartnerApplication.getInstance().getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE).edit().clear().commit();

		// clear from clients
		getCookieStore().removeAll();
		lastSessionUpdate = 0;
		currSession = null;
	}

	public ArrayList<HttpCookie> parseCookie(String cookieToGet) {

		ArrayList<HttpCookie> list = new ArrayList<HttpCookie>();

		if (cookieToGet == null)
			return list;

		// Each part becomes one HttpCookie; parts without a name field are skipped.
		String[] cookies = TextUtils.split(cookieToGet, ";");

		for (int i = 0; i < cookies.length; i++) {
			Pattern pattern = Pattern.compile("\\[(.*?)\\]");
			Matcher matcher = pattern.matcher(cookies[i]);

			Map<String, String> args = new HashMap<String, String>(6);
			while (matcher.find()) {
				String pair = matcher.group(1);
				// Splits at the first ": " only, so a value that itself contains ": " stays whole.
				String[] splitted = pair.split(": ", 2);
				args.put(splitted[0], splitted[1]);
			}

			String name = null;

			if ((name = args.get("name")) != null) {
				String value = args.get("value");
				HttpCookie c = new HttpCookie(name, value);
				if (args.get("version") != null) {
					Integer ver = Integer.parseInt(args.get("version"));
					c.setVersion(ver);
				}
				if (args.get("domain") != null) {
					String domain = args.get("domain");
					c.setDomain(domain);
				}
				if (args.get("path") != null) {
					String path = args.get("path");
					c.setPath(path);
				}
				if (args.get("max-age") != null) {
					// A max-age stored as the text null is skipped, leaving the HttpCookie
					// default.
					if (!args.get("max-age").equals("null")) {
						Long maxAge = Long.valueOf(args.get("max-age"));
						c.setMaxAge(maxAge);
					}
				}
				list.add(c);
			}
		}
		return list;
	}

	/**
	 * Null when fields lacks "expiry" or the value does not parse.
	 */
	public Date parseDate(String date, HashMap<String, String> fields) {
		Date expTime = null;
		if (fields != null && fields.containsKey("expiry")) {
			try {
				expTime = DateUtils.parseDate(fields.get("expiry"));
			} catch (DateParseException e) {
				expTime = null;
			}
		}
		return expTime;

	}

	/**
	 * Reads the persisted string, not the live store, and returns the first cookie with the given
	 * name or null.
	 */
	public HttpCookie getCookieFromStorage(String cookieName) {
		SharedPreferences pref = PartnerApplication.getInstance().getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE);
		String cookieToGet = pref.getString(COOKIE_PARAM, null);
		ArrayList<HttpCookie> cookies = parseCookie(cookieToGet);
		for (HttpCookie c : cookies) {
			if (c.getName().equals(cookieName)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Searches the live store for the first cookie with this name. Any exception while searching,
	 * including from a null cookieName when the store has cookies, is logged and gives null.
	 */
	public HttpCookie getCookie(String cookieName) {
		HttpCookie resultCookie = null;
		try {
			List<HttpCookie> cookies = getCookieStore().getCookies();
			for (HttpCookie httpCookie : cookies) {
				if (cookieName.equals(httpCookie.getName())) {
					resultCookie = httpCookie;
					break;
				}
			}
		} catch (Exception e) {
			LogUtil.v(TAG, e.toString());
		}
		return resultCookie;
	}

	public long getLastSessionUpdate() {
		return lastSessionUpdate;
	}
}

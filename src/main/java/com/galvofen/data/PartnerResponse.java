/*
 * Wraps one server reply: an error number, an error text, the raw reply string and two JSON
 * objects. Success is derived rather than passed in: ok is true exactly when errno equals
 * ERR_CODE_NONE. The raw string can later be turned into a ResponseParser through the
 * application's shared Gson instance. Equality and hashing look only at errno, ok and strErr, so
 * replies with different bodies but the same error compare equal.
 */
package com.galvofen.data;

import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.models.ResponseParser;
import com.galvofen.util.LogUtil;

import org.json.JSONObject;

/**
 * Server response with error code, error text and raw response data.
 *
 */
public class PartnerResponse {
    /* PartnerResponse */
    public static final int UNKNOWN_ERROR = -1;
    /**
     * Zero is the only errno that makes ok true. Every other code, including UNKNOWN_ERROR,
     * CONNECTION_GONE and WORKS_ON_SERVER, yields a failed response.
     */
    public static final int ERR_CODE_NONE = 0;

    /* errno */
    /* User */
    public static final int ERR_CODE_NOT_FOUND = 3;
    public static final int ERR_CODE_ACCESS_DENIED = 7;
    public static final int ERR_CODE_INVALID_REQUEST = 8;
    public static final int ERR_CODE_INVALID_PARAM= 9; // invalid data
    public static final int ERR_CODE_OPERATION_NOT_PERMITTED = 10;
    public static final int ERR_CODE_BLOCKED = 11; // user is blocked
    public static final int ERR_CODE_VIP_REQUIRED = 12; // action is for VIP users only
    public static final int ERR_CODE_DELETED = 15;
    public static final int ERR_CODE_TARGET_BLOCKED = 16;
    public static final int ERR_CODE_TARGET_DELETED = 17;

    /* Payments */
    public static final int ERR_CODE_PAYMENT_REQUIRED = 18;
    public static final int ERR_CODE_INVALID_PAYMENT = 24;
    public static final int ERR_CODE_PAYMENT_FOR_SPOTLIGHT_REQUIRED = 25;

    /* Data */
    public static final int ERR_CODE_IMAGE_TOO_SMALL = 21;
    /**
     * Codes in this group are not in numeric order. Check for an existing value before adding a
     * code, since two constants sharing a number could not be told apart.
     */
    public static final int ERR_CODE_ALREADY_EXISTS = 19;
    public static final int ERR_CODE_PROFILE_PHOTO_IS_ABSENT = 26;
    public static final int ERR_CODE_PARTYMEET_REQUIRED = 20;
    public static final int ERR_CODE_RATELIMIT = 22;
    public static final int ERR_CODE_GEO_NOT_FOUND = 23;
    public static final int ERR_CODE_INTERNAL_SERVER_ERROR = 500;
    public static final int WORKS_ON_SERVER = 1000;
    public static final int CONNECTION_GONE = 100;

    public final CharSequence strErr;
    public final boolean ok;
    public final int errno;
    public final String strServerResponse;
    public final JSONObject jsResponse;
    public final JSONObject jsActions;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + errno;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. Example: errno
        // 0, ok true and strErr null give 31, then 31*31+1231 = 2192, then 31*2192+0 = 67952.
        result = prime * result + (ok ? 1231 : 1237);
        result = prime * result + ((strErr == null) ? 0 : strErr.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PartnerResponse other = (PartnerResponse) obj;
        if (errno != other.errno)
            return false;
        if (ok != other.ok)
            return false;
        // strErr is compared with its own equals, so a String and a StringBuilder holding the same
        // text are not equal.
        if (strErr == null) {
            if (other.strErr != null)
                return false;
        } else if (!strErr.equals(other.strErr))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "PartnerResponse{" +
                "ok=" + ok +
                ", errno=" + errno +
                ", strErr=" + strErr +
                ", strServerResponse='" + strServerResponse + '\'' +
                ", jsResponse=" + jsResponse +
                ", jsActions=" + jsActions +
                '}';
    }

    public PartnerResponse(int errno, CharSequence errText, String serverResponse) {
        this.errno = errno;
        this.strErr = errText;
        this.ok = errno == ERR_CODE_NONE;

        this.strServerResponse = serverResponse;
        // Both JSON fields get fresh empty objects here, so a response built this way never holds
        // null for them. The five-argument constructor differs: it stores whatever objects it is
        // given.
        this.jsResponse = new JSONObject();
        this.jsActions = new JSONObject();
    }

    public PartnerResponse(int errno, CharSequence errText, String serverResponse, JSONObject response, JSONObject actions) {
        this.errno = errno;
        this.strErr = errText;
        this.ok = errno == ERR_CODE_NONE;

        this.strServerResponse = serverResponse;
        this.jsResponse = response;
        this.jsActions = actions;
    }

    // Empty successful response
    public PartnerResponse() {
        ok = true;
        errno = ERR_CODE_NONE;
        strErr = "";
        strServerResponse = "";
        jsResponse = new JSONObject();
        jsActions = new JSONObject();
    }

    public ResponseParser getParser() {
        // A null raw string is logged and yields null rather than being handed to Gson. Malformed
        // JSON in a non-null string makes fromJson throw JsonSyntaxException.
        if(strServerResponse == null) {
            LogUtil.e(Constants.PARSE_TAG, "strServerResponse is null!");
            return null;
        }

        return PartnerApplication.GSON.fromJson(strServerResponse, ResponseParser.class);
    }
}

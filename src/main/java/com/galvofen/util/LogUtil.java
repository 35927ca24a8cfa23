/*
 * Each method forwards to the same level of android.util.Log only when the build's ENABLE_LOG flag
 * is true; otherwise it does nothing, though callers still build the message string.
 */
package com.galvofen.util;

import android.util.Log;

import com.galvofen.app.BuildConfig;

/**
 * Logs through {@link Log} only when the build enables logging.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        if (BuildConfig.ENABLE_LOG) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.ENABLE_LOG) Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.ENABLE_LOG) Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (BuildConfig.ENABLE_LOG) Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (BuildConfig.ENABLE_LOG) Log.w(tag, msg);
    }
}

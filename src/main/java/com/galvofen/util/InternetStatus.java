/*
 * Reports network state from the system ConnectivityManager. The Wi-Fi NetworkInfo is read once at
 * construction, while isOnline asks for the active network on every call.
 */
package com.galvofen.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetStatus {

    private static final String TAG = "InternetStatus";
    private final ConnectivityManager connectivity;
    private final Context context;
    private NetworkInfo wifiInfo;
    private NetworkInfo mobileInfo;
    private NetworkInfo networkInfo;

    public InternetStatus(Context _context) {
        this.context = _context;
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the service is missing, wifiInfo stays null, so both isEnabledWifi and isOnline
        // return false.
        if (connectivity != null) {
            wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } else {
            LogUtil.d(TAG, "no connectivity");
        }
    }

    public boolean isEnabledWifi() {
        // Uses the snapshot taken in the constructor, so later Wi-Fi changes need a new instance
        // to show up.
        return wifiInfo == null ? false : wifiInfo.isAvailable();
    }

    public boolean isOnline() {
        if (connectivity == null)  return false;
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        // Online means the active network is both available and connected.
        boolean connected = networkInfo != null
                && networkInfo.isAvailable()
                && networkInfo.isConnected();

        if (!connected) {
            LogUtil.d(TAG, "online " + connected);
        }

        return connected;
    }
}

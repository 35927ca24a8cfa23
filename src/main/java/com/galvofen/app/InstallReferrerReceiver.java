/*
 * Handles the install referrer broadcast: it first passes the intent on to the analytics campaign
 * receiver, then reads user_id and secret from the referrer string and stores them in Settings
 * only when both are present.
 */
package com.galvofen.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.galvofen.util.Settings;

public class InstallReferrerReceiver extends BroadcastReceiver {
    private static final String TAG = "TEST";

    @Override
    public void onReceive(Context context, Intent intent) {
        new CampaignTrackingReceiver().onReceive(context, intent);

        try {
            String referralProperties = intent.getStringExtra("referrer");
            // Prefixing the base URL and "?" lets Uri parse the raw referrer as a query string;
            // any exception here is printed and ignored.
            String testUrl = PartnerApplication.BASE_SERVER_API_URL + "?" + referralProperties;
            Uri uri = Uri.parse(testUrl);
            String userId = uri.getQueryParameter("user_id");
            String secret = uri.getQueryParameter("secret");

            if (userId != null && secret != null) {
                Settings.setDeepLinkUserId(userId);
                Settings.setDeepLinkSecret(secret);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

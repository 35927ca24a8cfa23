// Stand-in for Google Analytics' install-referrer receiver (com.google.android.gms:play-services-analytics
// before 17.0.0, where it was removed; the served 17.0.0 lacks it). It reads the campaign referrer of
// an INSTALL_REFERRER broadcast and logs its campaign fields; nothing is reported remotely.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (referrer == null || referrer.isEmpty()) {
            Log.w("CampaignTracking", "no referrer in " + intent);
            return;
        }
        Uri campaign = Uri.parse("campaign://?" + referrer);
        Log.i("CampaignTracking", "campaign source=" + campaign.getQueryParameter("utm_source")
                + " medium=" + campaign.getQueryParameter("utm_medium")
                + " name=" + campaign.getQueryParameter("utm_campaign"));
    }
}

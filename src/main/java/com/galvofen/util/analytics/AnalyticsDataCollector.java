/*
 * Sends one analytics event to every constant of this enum, and each constant forwards it to a
 * single destination: the account service's server call or Firebase Analytics. The static
 * sendEventToAll methods start a background thread that loops over values(), so the caller never
 * waits on network work. Each override calls the empty base sendEvent first and then its own sink.
 */
package com.galvofen.util.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvofen.app.PartnerApplication;

public enum AnalyticsDataCollector {
    /**
     * Gets the account service from the application singleton and passes it the event's name and
     * the params, which are null when the two-argument sendEventToAll is used.
     */
    BASESERVER_ANALYTICS() {
        @Override
        public void sendEvent(final Context context, AnalyticsEvent analyticsEvent, Bundle params) {
            super.sendEvent(context, analyticsEvent, params);
            PartnerApplication.getInstance().getAccountService()
                .sendAnalyticsEventToServer(analyticsEvent.getName(), params);
        }
    },
    /**
     * Logs through the FirebaseAnalytics instance for the given context, using the event's name
     * string as the event name.
     */
    FIREBASE_ANALYTICS() {
        @Override
        protected void sendEvent(final Context context, AnalyticsEvent analyticsEvent, Bundle params) {
            super.sendEvent(context, analyticsEvent, params);
            FirebaseAnalytics.getInstance(context).logEvent(analyticsEvent.getName(), params);
        }
    };

    public static final String ANALYTICS_EVENT = "analyticsEvent";

    /** отправляет событие во все системы аналитики */
    public static void sendEventToAll(final Context context, final AnalyticsEvent analyticsEvent) {
        // The loop runs in declaration order, base server first and Firebase second; an exception
        // thrown by the first sink ends run() before Firebase is reached.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for(AnalyticsDataCollector analyticsDataCollector : AnalyticsDataCollector.values()) {
                    analyticsDataCollector.sendEvent(context, analyticsEvent, null);
                }
            }
        }).start();
    }

    public static void sendEventToAll(final Context context, final AnalyticsEvent analyticsEvent, final Bundle params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for(AnalyticsDataCollector analyticsDataCollector : AnalyticsDataCollector.values()) {
                    analyticsDataCollector.sendEvent(context, analyticsEvent, params);
                }
            }
        }).start();
    }

    /**
     * Does nothing, so a new constant that overrides it and calls super adds one sink with no
     * further wiring.
     */
    protected void sendEvent(Context context, AnalyticsEvent analyticsEvent, Bundle params) {}

}

package com.galvofen.mvvm.viewmodels.rate;

import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.IRateAppNavigator;
import com.galvofen.util.Settings;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

/**
 * Buttons of the rate prompt. "No" turns the prompt off for good; "not now" only closes it, so it
 * may show again a day after this showing.
 */
public class RateAppViewModel extends BaseViewModel<IRateAppNavigator> {

    public void onRate() {
        AnalyticsDataCollector.sendEventToAll(context, AnalyticsEvent.RATE_APP_RATE);
        if (navigator != null) {
            navigator.onRate();
        }
    }

    public void onNo() {
        AnalyticsDataCollector.sendEventToAll(context, AnalyticsEvent.RATE_APP_SKIP);
        Settings.setShowRateEnabled(false);
        onClose();
    }

    public void onNotNow() {
        AnalyticsDataCollector.sendEventToAll(context, AnalyticsEvent.RATE_APP_LATER);
        onClose();
    }

    public void onClose() {
        if (navigator != null) {
            navigator.onClose();
        }
    }
}

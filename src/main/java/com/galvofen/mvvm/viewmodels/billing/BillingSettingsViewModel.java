/*
 * Backs a billing settings screen. The support and terms actions read URLs from the application's
 * constant dictionary and open them in a WebViewActivity. The account settings and close actions
 * go to the navigator. A bindable string combines a version label with the signed-in user's uid.
 */
package com.galvofen.mvvm.viewmodels.billing;

import androidx.databinding.Bindable;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.IBillingSettingsNavigator;
import com.galvofen.mvvm.views.web.WebViewActivity;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

public class BillingSettingsViewModel extends BaseViewModel<IBillingSettingsNavigator> {
    public void onSupport() {

        String url = PartnerApplication.constantDictionary.optString("support_url");

        // An empty URL or a missing context skips both the page launch and the support analytics
        // event, so the event is recorded only when the page opens.
        if (!url.isEmpty() && context != null) {
            context.startActivity(WebViewActivity.intent(url));
            AnalyticsDataCollector.sendEventToAll(context, AnalyticsEvent.SUPPORT);
        }
    }

    public void onTerms() {

        String url = PartnerApplication.constantDictionary.optString("terms_url");

        if (!url.isEmpty() && context != null) {
            context.startActivity(WebViewActivity.intent(context.getString(R.string.str_terms_of_usage_title),
                    url));
        }
    }

    public void onAccountSettings() {
        if (navigator != null)
            navigator.onAccountSettings();
    }

    public void onClose() {
        if (navigator != null)
            navigator.onClose();
    }

    @Bindable
    public String getLoginString() {
        OwnUser user = PartnerApplication.getInstance().getAccountService().getUser();
        // Returns an empty string instead of formatting when there is no context, user or user
        // data, so the bound view shows nothing in those cases.
        if (context == null || user == null || user.getUserData() == null) return "";

        return context.getString(R.string.str_version_login_string,
                "1.2.1",
                String.valueOf(user.getUserData().getUid()));
    }
}

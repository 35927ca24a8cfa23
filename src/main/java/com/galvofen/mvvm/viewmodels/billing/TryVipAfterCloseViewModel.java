/*
 * Drives an offer screen built around one fixed product, "vip_subs_new_week_with_7_day_trial". Its
 * price strings start as placeholders and change only when loadPrices runs after the billing
 * helper reports product details ready; loadPrices then hides the progress indicator. onTry sends
 * two analytics events and starts the billing flow for that product, with a callback that routes
 * progress to this view model. A confirmed purchase posts the launch type's success event on the
 * default EventBus before the navigator is asked to finish, so the opener of the screen learns of
 * the purchase.
 */
package com.galvofen.mvvm.viewmodels.billing;

import android.app.Activity;
import android.os.SystemClock;

import androidx.databinding.Bindable;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.ITryVipAfterCloseNavigator;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.billing.TryVipActivity;
import com.galvofen.mvvm.views.billing.TryVipAfterCloseActivity;
import com.galvofen.mvvm.views.billing.VipScreenType;
import com.galvofen.mvvm.views.web.WebViewActivity;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import org.greenrobot.eventbus.EventBus;

public class TryVipAfterCloseViewModel extends BaseViewModel<ITryVipAfterCloseNavigator> {
    /**
     * Placeholder shown by the binding until loadPrices fills in formatted prices; the two fields
     * below follow the same rule.
     */
    private String priceText = "loading...";
    private String aboutText = "loading...";
    private String subsInfoText = "loading...";

    /**
     * Returns the navigator as an Activity when it is a TryVipAfterCloseActivity, otherwise null,
     * and onTry hands this value to the billing flow.
     */
    private Activity getActivity() {
        if (navigator instanceof TryVipAfterCloseActivity) {
            return ((TryVipAfterCloseActivity) navigator);
        }
        return null;
    }

    /**
     * Read only on a confirmed purchase to pick the event to post; a null launch type or a null
     * success event skips posting.
     */
    private TryVipActivity.LaunchType launchType;

    @Bindable
    public TryVipActivity.LaunchType getLaunchType() {
        return launchType;
    }

    public void setLaunchType(TryVipActivity.LaunchType launchType) {
        this.launchType = launchType;
        notifyPropertyChanged(BR.launchType);
    }

    /**
     * Both fixed events are sent together each time onTry runs with a context, before the billing
     * flow starts.
     */
    private final AnalyticsEvent selectEvent = AnalyticsEvent.REGISTRATION_TRIAL_TRY;
    private final AnalyticsEvent selectEvent2 = AnalyticsEvent.TRIAL_TRY_AFTERCLOSE;

    @Bindable
    public String getSubsInfoText() {
        return subsInfoText;
    }

    public void setSubsInfoText(String subsInfoText) {
        this.subsInfoText = subsInfoText;
        notifyPropertyChanged(BR.subsInfoText);
    }

    @Bindable
    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
        notifyPropertyChanged(BR.priceText);
    }

    @Bindable
    public String getAboutText() {
        return aboutText;
    }

    public void setAboutText(String aboutText) {
        this.aboutText = aboutText;
        notifyPropertyChanged(BR.aboutText);
    }

    public void loadPrices() {
        LogUtil.d("tryVipTag", "-> loadPrices called!");
        // Returns early without touching the placeholders or the progress indicator when details
        // are not ready, so it must be called again once they are.
        if (!BillingHelper.getInstance().isProductSubsDetailsReady) {
            LogUtil.d("tryVipTag", "loadPrices -> !isSKUSubsDetailsReady()");
            return;
        }
        // The trial product's price feeds all three strings. The subscription info string also
        // takes the weekly, monthly and six-month prices, in that order, as format arguments.
        String beenPrice = BillingHelper.getPriceText("vip_subs_new_week_with_7_day_trial");
        setPriceText(PartnerApplication.getInstance().getString(R.string.str_buy_trial_then_per_week,
                beenPrice));
        setAboutText(PartnerApplication.getInstance().getString(R.string.str_buy_trial_about,
                beenPrice));
        setSubsInfoText(PartnerApplication.getInstance().getString(R.string.str_buy_trial_subs_info,
                beenPrice,
                BillingHelper.getPriceText("vip_subs_new_week"),
                BillingHelper.getPriceText("vip_subs_new_month"),
                BillingHelper.getPriceText("vip_subs_new_6_months")));
        hideProgress();
    }

    public void onClose() {
        if (navigator != null)
            navigator.onClose();
    }

    private static final long CLICK_THRESHOLD_TIME = 1000;

    private long lastClickTime = 0;


    public void onSettings() {
        // Ignores taps within one second of the last accepted tap. With the last accepted tap at
        // 5000 ms, a tap at 5400 ms gives 400 < 1000 and is dropped; a tap at 6000 ms gives
        // exactly 1000, passes, and becomes the new reference.
        if (SystemClock.elapsedRealtime() - lastClickTime < CLICK_THRESHOLD_TIME)
            return;
        lastClickTime = SystemClock.elapsedRealtime();

        if (navigator != null)
            navigator.onSettings();
    }

    public void onLose() {
        if (navigator != null) {
            navigator.finishOnLose();
        }
    }

    public void onTry() {
        // Without a context nothing happens: no analytics events are sent and no billing flow
        // starts.
        if (context != null) {
            AnalyticsDataCollector.sendEventToAll(context, selectEvent);
            AnalyticsDataCollector.sendEventToAll(context, selectEvent2);

            BillingHelper.IBillingCallback callback = new BillingHelper.IBillingCallback() {
                @Override
                public void showBillingProgress() {
                    showProgress();
                }

                @Override
                public void hideBillingProgress() {
                    hideProgress();
                }

                @Override
                public void onSubsPaymentConfirmSuccess(String sku) {
                    // Runs the interface's default handling first, then posts the success event,
                    // then finishes through the navigator.
                    BillingHelper.IBillingCallback.super.onSubsPaymentConfirmSuccess(sku);
                    if (launchType != null && launchType.getSuccessEvent() != null) {
                        LogUtil.d("tryVipTag", "onSuccess -> sending event -> " + launchType.getSuccessEvent());
                        EventBus.getDefault().post(launchType.getSuccessEvent());
                    }
                    if (navigator != null) navigator.finishOnSuccess();
                }

                @Override
                public void onBillingFailed(String errorMessage) {
                    BillingHelper.IBillingCallback.super.onBillingFailed(errorMessage);
                }

                // The screen type and the chosen product identify this screen and its fixed
                // product to the billing helper.
                @Override
                public VipScreenType getScreenType() {
                    return VipScreenType.NEW_VIP_TRIAL_BACK;
                }

                @Override
                public String getChosenProduct() {
                    return "vip_subs_new_week_with_7_day_trial";
                }
            };

            // The product id passed here is the same one getChosenProduct returns, so the flow and
            // the callback refer to one product.
            BillingHelper.getInstance().launchBillingFlow("vip_subs_new_week_with_7_day_trial",
                    callback,
                    getActivity());
        }
    }

    public void onTerms() {
        // An empty URL or a missing context skips opening the page; onPrivacy follows the same
        // rule with its own key and title.
        String url = PartnerApplication.constantDictionary.optString("terms_url");

        if (!url.isEmpty() && context != null) {
            context.startActivity(WebViewActivity.intent(context.getString(R.string.str_terms_of_usage_title), url));
        }
    }

    public void onPrivacy() {
        String url = PartnerApplication.constantDictionary.optString("privacy_url");

        if (!url.isEmpty() && context != null) {
            context.startActivity(WebViewActivity.intent(context.getString(R.string.str_settings_privacy_policy), url));
        }
    }
}

/*
 * Drives a plan selection screen whose three cards map to the weekly, monthly and six-month
 * subscription products. setSelectedCard updates the bindable selection and the navigator's
 * animations, then recomputes the product id and the pair of analytics events. onContinue later
 * reads those to send the events and start the billing flow. loadPrices replaces the placeholder
 * price strings once the billing helper reports product details ready, then hides progress. A
 * confirmed purchase posts the launch type's success event on the default EventBus, then asks the
 * navigator to finish.
 */
package com.galvofen.mvvm.viewmodels.billing;

import android.app.Activity;
import android.os.SystemClock;

import androidx.databinding.Bindable;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.base.BaseViewModel;
import com.galvofen.mvvm.views.base.navigators.ITryVipNavigator;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.billing.TryVipActivity;
import com.galvofen.mvvm.views.billing.VipScreenType;
import com.galvofen.mvvm.views.web.WebViewActivity;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import org.greenrobot.eventbus.EventBus;

public class TryVipViewModel extends BaseViewModel<ITryVipNavigator> {
    /**
     * Placeholders shown by the binding until loadPrices formats real prices.
     */
    private String sevenDaysPriceText = "loading...";
    private String oneMonthPriceText = "loading...";
    private String sixMonthsPriceText = "loading...";
    private String subsInfoText = "loading...";
    /**
     * Product id for the billing flow. It stays null until setSelectedCard runs, even though
     * selectedCard starts at SECOND_CARD, and while it is null onContinue does nothing.
     */
    private String selectedProduct;

    private TryVipActivity.LaunchType launchType;

    @Bindable
    public TryVipActivity.LaunchType getLaunchType() {
        return launchType;
    }

    public void setLaunchType(TryVipActivity.LaunchType launchType) {
        this.launchType = launchType;
        notifyPropertyChanged(BR.launchType);
    }

    @Bindable
    public String getSevenDaysPriceText() {
        return sevenDaysPriceText;
    }

    public void setSevenDaysPriceText(String sevenDaysPriceText) {
        this.sevenDaysPriceText = sevenDaysPriceText;
        notifyPropertyChanged(BR.sevenDaysPriceText);
    }

    @Bindable
    public String getOneMonthPriceText() {
        return oneMonthPriceText;
    }

    public void setOneMonthPriceText(String oneMonthPriceText) {
        this.oneMonthPriceText = oneMonthPriceText;
        notifyPropertyChanged(BR.oneMonthPriceText);
    }

    @Bindable
    public String getSixMonthsPriceText() {
        return sixMonthsPriceText;
    }

    public void setSixMonthsPriceText(String sixMonthsPriceText) {
        this.sixMonthsPriceText = sixMonthsPriceText;
        notifyPropertyChanged(BR.sixMonthsPriceText);
    }

    @Bindable
    public String getSubsInfoText() {
        return subsInfoText;
    }

    public void setSubsInfoText(String subsInfoText) {
        this.subsInfoText = subsInfoText;
        notifyPropertyChanged(BR.subsInfoText);
    }


    /**
     * Positions of the plan cards: FIRST_CARD, SECOND_CARD and THIRD_CARD map to the weekly,
     * monthly and six-month products and to the PAYMENT_SELECT_1, 2 and 3 events.
     */
    public enum Card{FIRST_CARD,SECOND_CARD,THIRD_CARD}
    private Card selectedCard = Card.SECOND_CARD;

    public void loadPrices() {
        LogUtil.d("tryVipTag", "-> loadPrices called!");
        // Returns early without touching the placeholders or the progress indicator when details
        // are not ready, so it must be called again once they are.
        if (!BillingHelper.getInstance().isProductSubsDetailsReady) {
            LogUtil.d("tryVipTag", "loadPrices -> !isSKUSubsDetailsReady()");
            return;
        }
        setSevenDaysPriceText(PartnerApplication.getInstance().getString(R.string.str_buy_trial_per_week,
                BillingHelper.getPriceText("vip_subs_new_week")));
        setOneMonthPriceText(PartnerApplication.getInstance().getString(R.string.str_buy_trial_per_month,
                BillingHelper.getPriceText("vip_subs_new_month")));
        setSixMonthsPriceText(PartnerApplication.getInstance().getString(R.string.str_buy_trial_per_six_months,
                BillingHelper.getPriceText("vip_subs_new_6_months")));
        // The subscription info string takes the trial, weekly, monthly and six-month prices in
        // that order; the trial price appears only in this string.
        setSubsInfoText(PartnerApplication.getInstance().getString(R.string.str_buy_trial_subs_info,
                BillingHelper.getPriceText("vip_subs_new_week_with_7_day_trial"),
                BillingHelper.getPriceText("vip_subs_new_week"),
                BillingHelper.getPriceText("vip_subs_new_month"),
                BillingHelper.getPriceText("vip_subs_new_6_months")));
        hideProgress();
    }

    @Bindable
    public Card getSelectedCard() {
        return selectedCard;
    }

    public void setSelectedCard(Card selectedCard) {
        // Each call notifies the binding and updates the navigator's animations, then recomputes
        // the product id and events; setting the same card again repeats all of these steps.
        this.selectedCard = selectedCard;
        notifyPropertyChanged(BR.selectedCard);
        if(navigator!=null){
            navigator.updateAnimations(selectedCard);
        }
        updateSelectedProduct();
        updateEvents();
    }

    /**
     * Analytics events for the current card, sent by onContinue. They stay null until a card is
     * set, and a null event is simply not sent.
     */
    private AnalyticsEvent selectEvent;
    private AnalyticsEvent selectEvent2;

    private void updateSelectedProduct() {
        // A null card leaves selectedProduct at its previous value.
        if (selectedCard != null) {
            switch (selectedCard) {
                case FIRST_CARD:
                    selectedProduct = "vip_subs_new_week";
                    break;
                case SECOND_CARD:
                    selectedProduct = "vip_subs_new_month";
                    break;
                case THIRD_CARD:
                    selectedProduct = "vip_subs_new_6_months";
                    break;
            }
        }
    }

    private void updateEvents(){
        // Example: choosing THIRD_CARD sets PAYMENT_SELECT_3 and PAYMENT_SELECT_3_NEW, which are
        // sent only when onContinue later starts the flow.
        switch (selectedCard){
            case FIRST_CARD:
                selectEvent = AnalyticsEvent.PAYMENT_SELECT_1;
                selectEvent2 = AnalyticsEvent.PAYMENT_SELECT_1_NEW;
                break;
            case SECOND_CARD:
                selectEvent = AnalyticsEvent.PAYMENT_SELECT_2;
                selectEvent2 = AnalyticsEvent.PAYMENT_SELECT_2_NEW;
                break;
            case THIRD_CARD:
                selectEvent = AnalyticsEvent.PAYMENT_SELECT_3;
                selectEvent2 = AnalyticsEvent.PAYMENT_SELECT_3_NEW;
                break;
        }
    }

    public void onClose() {
        if (navigator != null)
            navigator.onClose();
    }

    private static final long CLICK_THRESHOLD_TIME = 1000;

    private long lastClickTime = 0;

    public void onSettings() {
        // Ignores taps within one second of the last accepted tap. Because lastClickTime starts at
        // 0, the first tap passes once elapsedRealtime reaches 1000 ms; a tap 400 ms after an
        // accepted one is dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime < CLICK_THRESHOLD_TIME)
            return;
        lastClickTime = SystemClock.elapsedRealtime();

        if (navigator != null)
            navigator.onSettings();
    }

    public void onContinue() {
        String selProduct = selectedProduct != null ? selectedProduct : null;
        // Requires both a chosen product and a context; otherwise no events are sent and no flow
        // starts.
        if (selProduct != null && context != null) {
            if (selectEvent != null)
                AnalyticsDataCollector.sendEventToAll(context, selectEvent);

            if (selectEvent2 != null)
                AnalyticsDataCollector.sendEventToAll(context, selectEvent2);

            // Copied into a final local so the callback reports the product chosen at this tap,
            // even if the selected card changes while billing is in progress.
            final String chosenProduct = selProduct;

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

                @Override
                public VipScreenType getScreenType() {
                    // Reports this screen as NEW_VIP_SUBS, while the product comes from the
                    // current card.
                    return VipScreenType.NEW_VIP_SUBS;
                }

                @Override
                public String getChosenProduct() {
                    return chosenProduct;
                }
            };

            BillingHelper.getInstance().launchBillingFlow(selProduct,
                    callback,
                    getActivity());
        }
    }

    /**
     * Returns the navigator as an Activity when it is a TryVipActivity, otherwise null, and
     * onContinue hands this value to the billing flow.
     */
    private Activity getActivity() {
        if (navigator instanceof TryVipActivity) {
            return ((TryVipActivity) navigator);
        }
        return null;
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

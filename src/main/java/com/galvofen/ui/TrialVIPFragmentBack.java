/*
 * Shows a trial subscription offer screen inside UserHomeActivity, replacing the action bar with a
 * custom bar that has a settings icon and wiring a terms link and a continue button. The continue
 * button starts billing only after setTrialPrice has chosen a product. That happens only once
 * BillingHelper reports subscription details ready, which is checked at view creation and again on
 * each BillingSubsDataReadyEvent. The fragment receives those events through EventBus only between
 * onViewCreated and onDestroyView. Billing results pass through a wrapper callback that toggles
 * progressStub and forwards success or failure to the callback given via setBillingCallback.
 */
package com.galvofen.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.user.OwnUser;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.billing.BillingSettingsActivity;
import com.galvofen.mvvm.views.billing.BillingSubsDataReadyEvent;
import com.galvofen.mvvm.views.billing.VipScreenType;
import com.galvofen.util.LogUtil;
import com.galvofen.util.RepeatAnimationListener;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrialVIPFragmentBack extends BaseFragment {
    /**
     * Read each time setUpActionBar runs; when true the bar gets no home/up button and no close
     * icon, so set it before the view is created for the first bar to match.
     */
    public boolean modalMode = false;
    private OwnUser user;
    /**
     * May stay null; results then reach only the interface's default handlers.
     */
    private BillingHelper.IBillingCallback billingCallback; //При нажатии на кнопку покупки сюда передаются колбэки успеха\провала.
    WeakReference<TrialVIPFragmentBack> instance;

    public TrialVIPFragmentBack() {
        LogUtil.d(UserHomeActivity.TRIAL_BACK_TAG,"TrialVIPFragmentBack -> Constructor called");
        if (modalMode) {
            isRootFragment = true;
        }

        // The account's user is taken once, when the fragment is constructed.
        user = PartnerApplication.getInstance().getAccountService().getUser();
        instance = new WeakReference<TrialVIPFragmentBack>(this);
    }

    /**
     * Stays null until setTrialPrice succeeds; while null, taps on the continue button do nothing.
     */
    private String selectedProduct;
    /**
     * Sent to analytics just before the billing flow is launched.
     */
    AnalyticsEvent selectEvent;



    /**
     * Overlay whose visibility doubles as a "billing in progress" flag for the settings icon.
     */
    private View progressStub;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(UserHomeActivity.TRIAL_BACK_TAG,"TrialVIPFragmentBack -> onCreateView");

        super.onCreateView(inflater, container, savedInstanceState);
        // Reconnect billing before setTrialPrice reads the readiness flag below.
        BillingHelper.safeReconnect();

        // Hidden first; setUpActionBar shows it again a few lines later with this screen's custom
        // view.
        UserHomeActivity.getInstance().getSupportActionBar().hide(); //прячем ActionBar

        PartnerApplication.hideSoftKeyboard(UserHomeActivity.getInstance(), 0);
        root = inflater.inflate(R.layout.fragment_trial_vip_on_back, null);

        progressStub = root.findViewById(R.id.payment_process_progress);
        setUpActionBar();
        // Published so the activity knows which root is currently shown.
        UserHomeActivity.currentInflatedRoot = root;

        getChildFragmentManager().beginTransaction();



        // The terms view gets a click listener only when the constant dictionary holds a
        // terms_url.
        if (PartnerApplication.constantDictionary != null && PartnerApplication.constantDictionary.has("terms_url")) {
            final String openURL = PartnerApplication.constantDictionary.optString("terms_url");
            root.findViewById(R.id.terms_of_use).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the flag after opening stops a quick second tap from adding another
                    // WebViewFragment.
                    if (isAllowItemClick()) {
                        WebViewFragment getStartedFragment = new WebViewFragment();
                        getStartedFragment.setLoadURL(openURL);
                        getStartedFragment.setPageTitle(getString(R.string.str_terms_of_usage_title));
                        UserHomeActivity.addFragment(getStartedFragment, UserHomeActivity.SYSTEM_SETTINGS_TAG, false);
                        setAllowItemClick(false);
                        AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.TERMS);
                    }
                }
            });
        }

        root.findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new wrapper is built on every tap, so it reads billingCallback at result time,
                // not at tap time.
                BillingHelper.IBillingCallback billingHelperCallback = new BillingHelper.IBillingCallback() {
                    @Override
                    public void showBillingProgress() {
                        progressStub.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void hideBillingProgress() {
                        progressStub.setVisibility(View.GONE);
                    }

                    @Override
                    public VipScreenType getScreenType() {
                        // Tells BillingHelper which screen started the purchase.
                        return VipScreenType.OLD_VIDEO_TRIAL;
                    }

                    @Override
                    public void onSubsPaymentConfirmSuccess(String ref) {
                        // The interface default runs first, then the outer listener is notified.
                        BillingHelper.IBillingCallback.super.onSubsPaymentConfirmSuccess(ref);
                        if (billingCallback != null){
                            billingCallback.onSubsPaymentConfirmSuccess(ref);
                        }
                    }

                    @Override
                    public void onBillingFailed(String message) {
                        BillingHelper.IBillingCallback.super.onBillingFailed(message);
                        if (billingCallback != null){
                            billingCallback.onBillingFailed(message);
                        }
                    }

                    @Override
                    public String getChosenProduct() {
                        // No product override; the interface default is used.
                        return BillingHelper.IBillingCallback.super.getChosenProduct();
                    }
                };

                String productID = selectedProduct != null ? selectedProduct : null;
                // Example: before subscription details are ready, selectedProduct is null and the
                // tap is ignored; once ready, the fixed weekly trial product is launched.
                if (productID != null) {
                    if (getActivity() != null) {
                        // The analytics event is optional; a null event skips only the analytics,
                        // not the purchase.
                        if (selectEvent != null) {
                            AnalyticsDataCollector.sendEventToAll(getActivity(), selectEvent);
                        }
                        BillingHelper.getInstance().launchBillingFlow(productID, billingHelperCallback, getActivity());

                    }
                }
            }
        });

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.trial_new_item_button);
        // The listener receives the same view the animation is started on.
        animation.setAnimationListener(new RepeatAnimationListener(root.findViewById(R.id.btn_continue_anim)));
        root.findViewById(R.id.btn_continue_anim).startAnimation(animation);
        LogUtil.d(UserHomeActivity.TRIAL_BACK_TAG,"TrialVIPFragmentBack -> started animation");

        // First attempt; if details aren't ready it returns early and loadPrices retries when the
        // event arrives.
        setTrialPrice();

        //блокировка кликов на progressStub
        progressStub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        return root;
    }

    //выбор продукта пробного периода, когда данные подписок готовы
    private void setTrialPrice(){
        LogUtil.d(UserHomeActivity.TRIAL_BACK_TAG,"TrialVIPFragmentBack -> setTrialPrice");
        // Events can arrive while the fragment is detached, so nothing is touched unless it is
        // added and the activity exists.
        if (UserHomeActivity.getInstance() != null && isAdded()) {
            // Returning here leaves selectedProduct null and progressStub unchanged.
            if (!BillingHelper.getInstance().isProductSubsDetailsReady) {
                LogUtil.d("tryVipTag", "loadPrices -> !isSKUSubsDetailsReady()");
                return;
            }
            // The product id is fixed and does not depend on the loaded prices.
            selectedProduct = "vip_subs_new_week_with_7_day_trial";
            selectEvent = AnalyticsEvent.TRIAL_TRY_NEW;

            // Once a product is chosen, the progress overlay is hidden.
            progressStub.setVisibility(View.GONE);
        }
    }

    public View getRoot() {
        return root;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackEvent() {
        // Returning to this fragment restores its action bar, which other screens may have
        // changed.
        setUpActionBar();
    }

    public void setUpActionBar() {
        LogUtil.d(UserHomeActivity.TRIAL_BACK_TAG,"TrialVIPFragmentBack -> setUpActionBar");
        // A fresh custom view is inflated on each call, so every call replaces the bar's
        // listeners.
        LayoutInflater inflator = (LayoutInflater) PartnerApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewGroup v = (ViewGroup) inflator.inflate(R.layout.action_bar_common, null);
        ActionBar actionBar = UserHomeActivity.getInstance().getSupportActionBar();
        // Example: with modalMode true, both flags are false and the close indicator below is
        // skipped.
        actionBar.setDisplayShowHomeEnabled(!modalMode);
        actionBar.setDisplayHomeAsUpEnabled(!modalMode);
        actionBar.show();
        if (!modalMode) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_subs_close);
        }
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(v);
        actionBar.setBackgroundDrawable(null);
        // Frame padding is removed so the content fills the area under the transparent bar.
        UserHomeActivity.getInstance().frame.setPadding(0, 0, 0, 0);

        v.findViewById(R.id.center_container).setVisibility(View.GONE);

        //region setUpActionBar
        ImageView right = ((ImageView) v.findViewById(R.id.right_action_icon));
        right.setImageResource(R.drawable.icon_trial_settings);
        // The icon is sized to 32dp, converted to pixels for the layout params.
        right.getLayoutParams().width = PartnerApplication.getInstance().convertDPtoPX(32);
        right.getLayoutParams().height = PartnerApplication.getInstance().convertDPtoPX(32);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAllowItemClick()) {
                    // Settings stay closed while the billing overlay is visible.
                    if (progressStub.getVisibility() != View.VISIBLE) {
                        startActivity(BillingSettingsActivity.intent());
                        setAllowItemClick(false);
                    }
                }
            }
        });
        right.setVisibility(View.VISIBLE);
        //endregion

        if (UserHomeActivity.getInstance().bottomMenuView != null) {
            // The bottom menu and its shadow are hidden only when the menu exists.
            UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
            UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
        }

        // The upper shadow is hidden whether or not a bottom menu exists.
        UserHomeActivity.getInstance().upperShadow.setVisibility(View.GONE);

    }

    /**
     * Can be set any time before a billing result arrives, since the wrapper reads the field when
     * the result comes in.
     */
    public void setBillingCallback(BillingHelper.IBillingCallback billingCallback) {
        this.billingCallback = billingCallback;
    }

    /**
     * Nothing extra to release here; the EventBus registration is undone in onDestroyView.
     */
    @Override
    public void cleanUp() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies this screen's bar on resume, for example after coming back from
        // BillingSettingsActivity.
        setUpActionBar();
    }

    /**
     * Delivered on the main thread, so setTrialPrice can safely change progressStub.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadPrices(BillingSubsDataReadyEvent event) {
        LogUtil.e("billingTag", "TryVipMasterFragment -> detected BillingSubsDataReadyEvent");
        setTrialPrice();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration waits until the view exists, because the handler reaches progressStub.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }
}

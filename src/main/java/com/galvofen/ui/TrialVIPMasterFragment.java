/*
 * Shows a subscription paywall offering a weekly plan with a seven-day trial. onCreateView
 * inflates the layout, sets up the action bar and wires the buy button to BillingHelper. It also
 * starts a four-page auto-scrolling slider, a rising match counter and a looping shine sweep over
 * the button. setTrialPrice fills in prices, once at creation and again whenever EventBus delivers
 * a BillingSubsDataReadyEvent, which only arrives between onViewCreated and onDestroyView.
 * Purchase results and back navigation are passed on to an optional outer callback set with
 * setBillingCallback.
 */
package com.galvofen.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.mvvm.views.billing.BillingSubsDataReadyEvent;
import com.galvofen.mvvm.views.billing.VipScreenType;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;
import com.galvofen.view.autoscrollviewpager.AutoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrialVIPMasterFragment extends BaseFragment {
    private static final String TAG = "TrialVIPMasterFragment";
    public static final int MENU_ID_SEARCH = 1;

    /**
     * Drives the adapter's page count, the number of dots and the offscreen limit; slideTexts must
     * hold at least this many entries because instantiateItem indexes it by position.
     */
    private final int PAGE_NUMBER = 4;
    private AutoScrollViewPager viewPager;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private MasterTrialSlidesPagerAdapter slidesViewPagerAdapter;
    /**
     * Overlay shown while billing runs; besides blocking touches, its visibility is read by the
     * settings icon to refuse navigation mid-purchase.
     */
    private View progressStub;
    public boolean modalMode=false;
    /**
     * First page shown and first dot highlighted; it must lie in 0..PAGE_NUMBER-1 because
     * addBottomDots indexes the dots array with it, and setStartPage only has effect if called
     * before onCreateView.
     */
    private int startPage = 0;
    private final int[] slideImages = {
            R.drawable.img_create_master_1_1,
            R.drawable.img_create_master_1_2,
            R.drawable.img_create_master_1_3,
            R.drawable.img_create_master_1_1
    };
    private final int[] slideTexts = {
            R.string.str_buy_subscription_slider_text_1,
            R.string.str_buy_subscription_slider_text_2,
            R.string.str_buy_subscription_slider_text_3,
            R.string.str_buy_subscription_slider_text_4,
    };

    /**
     * Counter state mutated on every tick: the first tick shows 185 and moves to 185+129=314 with
     * step 130, the next shows 314 and moves to 444 with step 131, so the gaps widen by one each
     * time.
     */
    private int matchCount = 185;
    private int incrementStep = 129;
    /**
     * Optional outer listener; it may stay null, so every use is null-checked, and it is read when
     * a result arrives rather than when the button is clicked.
     */
    private BillingHelper.IBillingCallback billingCallback;
    private Context mContext;

    public TrialVIPMasterFragment() {
        if (modalMode)
            isRootFragment=true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        BillingHelper.safeReconnect();
        AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.SHOW_TRIAL);
        AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.SHOW_TRIAL_SLIDES);
        root = inflater.inflate(R.layout.fragment_trial_vip_master, null);

        progressStub = root.findViewById(R.id.payment_process_progress);

        setUpActionBar();
        mContext = getActivity();
        if (getActivity() instanceof UserHomeActivity) {
            UserHomeActivity.currentInflatedRoot = root;
        }

        // Covers the case where product details were already loaded before this screen opened;
        // otherwise loadPrices fills them in later.
        setTrialPrice();
        root.findViewById(R.id.buy_trial_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built fresh per click: it toggles the overlay, reports OLD_VIDEO_TRIAL as the
                // screen type, and for success and failure runs the interface's default behaviour
                // before forwarding to the outer callback.
                BillingHelper.IBillingCallback purchaseCallback = new BillingHelper.IBillingCallback() {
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
                        return VipScreenType.OLD_VIDEO_TRIAL;
                    }

                    @Override
                    public void onSubsPaymentConfirmSuccess(String sku) {
                        BillingHelper.IBillingCallback.super.onSubsPaymentConfirmSuccess(sku);
                        if (TrialVIPMasterFragment.this.billingCallback != null) {
                            TrialVIPMasterFragment.this.billingCallback.onSubsPaymentConfirmSuccess(sku);
                        }
                    }

                    @Override
                    public void onBillingFailed(String errorMessage) {
                        BillingHelper.IBillingCallback.super.onBillingFailed(errorMessage);
                        if (TrialVIPMasterFragment.this.billingCallback != null) {
                            TrialVIPMasterFragment.this.billingCallback.onBillingFailed(errorMessage);
                        }
                    }

                    @Override
                    public String getChosenProduct() {
                        return BillingHelper.IBillingCallback.super.getChosenProduct();
                    }
                };
                // Launches the same trial product whose price setTrialPrice shows first in the
                // description text.
                BillingHelper.getInstance().launchBillingFlow("vip_subs_new_week_with_7_day_trial", purchaseCallback, getActivity());
                AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.REGISTRATION_TRIAL_TRY);
                AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.TRIAL_TRY_SLIDES);

            }
        });

        viewPager = (AutoScrollViewPager) root.findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) root.findViewById(R.id.layoutDots);
        viewPager.setSwipeByUserEnabled(true);
        addBottomDots(startPage);
        slidesViewPagerAdapter = new MasterTrialSlidesPagerAdapter();

        viewPager.setAdapter(slidesViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        // A limit of 4 exceeds pages minus one, so all slides stay instantiated and destroyItem is
        // not reached while auto-scrolling.
        viewPager.setOffscreenPageLimit(PAGE_NUMBER);
        // displaying selected image first
        viewPager.setCurrentItem(startPage);
        viewPager.setInterval(5000);
        // Auto-scroll starts 150 ms after setup and then advances one page every 5000 ms, with
        // each change reaching addBottomDots through the page listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.startAutoScroll();
            }
        }, 150);

        final TextView matchCountTV = (TextView) root.findViewById(R.id.match_count);
        // Ticks every 25 ms for 1.5 s, but each tick only updates the text while the fragment is
        // still added.
        CountDownTimer countDownTimer = new CountDownTimer(1500, 25) {
            int count=0;
            @Override
            public void onTick(long millisUntilFinished) {
                if (isAdded()) {
                    matchCountTV.setText("" + matchCount);
                    matchCount += incrementStep++;
                }
            }

            @Override
            public void onFinish() {
                // Whatever value ticking reached, the final text is always this fixed string.
                matchCountTV.setText("8168");
                Runnable matchCountFinishAnim = new Runnable() {
                    @Override
                    public void run() {

                        if (isAdded()) {
                            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.create_master_trial_count_anim);
                            anim.setFillAfter(true);
                            View v = root.findViewById(R.id.match_count);
                            v.startAnimation(anim);
                            // Reposts itself every 3 s to replay the pulse; once isAdded turns
                            // false the chain stops because nothing is reposted.
                            new Handler().postDelayed(this, 3000);
                        }
                    }
                };
                new Handler().postDelayed(matchCountFinishAnim, 1000);
            }
        };

        // First sweep runs after 2 s, then one every 2.8 s, so each 1 s sweep is followed by 1.8 s
        // of rest.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Width is read at run time, by which point layout has measured the button; the
                // sweep travels past its right edge by an extra 120 dp.
                int fromX = root.findViewById(R.id.buy_trial_button).getWidth();
                Animation shineAnim = new TranslateAnimation(0, fromX + PartnerApplication.getInstance().convertDPtoPX(120), 0, 0);
                shineAnim.setDuration(1000);
                shineAnim.setFillAfter(false);
                shineAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                View shine = root.findViewById(R.id.shine);
                shine.startAnimation(shineAnim);
                new Handler().postDelayed(this, 2800);
            }
        }, 2000);
        // Started after the shine is scheduled; the counter and the shine run independently of
        // each other.
        countDownTimer.start();

        // swallow clicks while billing progress is shown
        progressStub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return root;
    }

    public View getRoot() {
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the trial terms with live prices and unlocks the buy button; it does nothing when the
     * fragment is detached or product details are not ready yet.
     */
    private void setTrialPrice() {

        if (getActivity() != null && isAdded()) {

            // Returning here leaves the button, overlay and text exactly as the layout or an
            // earlier call left them.
            if (!BillingHelper.getInstance().isProductSubsDetailsReady) {
                LogUtil.d("tryVipTag", "loadPrices -> !isSKUSubsDetailsReady()");
                return;
            }

            // Any product without a price falls back to the placeholder text instead of failing.
            String priceSKUFirst = BillingHelper.getPriceText("vip_subs_new_week_with_7_day_trial", "loading...");
            String priceSKU1 = BillingHelper.getPriceText("vip_subs_new_week", "loading...");
            String priceSKU2 = BillingHelper.getPriceText("vip_subs_new_month", "loading...");
            String priceSKU3 = BillingHelper.getPriceText("vip_subs_new_6_months", "loading...");

            // Two resource strings are joined: the first is formatted with the trial price, the
            // second with the trial price followed by the weekly, monthly and six-month prices.
            String str1 = PartnerApplication.getInstance().getResources().getString(R.string.str_buy_subs_warn_text_with_price_1, priceSKUFirst) +
                    PartnerApplication.getInstance().getResources().getString(R.string.str_buy_subs_warn_text_with_price_2, priceSKUFirst, priceSKU1, priceSKU2, priceSKU3);


            TextView szBuyTrialDesc = root.findViewById(R.id.buy_trial_desc);
            szBuyTrialDesc.setText(str1);

            // The buy button becomes enabled and fully opaque only on this path, so a purchase can
            // start only after prices have been shown.
            root.findViewById(R.id.buy_trial_button).setEnabled(true);
            root.findViewById(R.id.buy_trial_button).setAlpha(1.0f);

            // Hides the overlay that may have been showing while prices loaded.
            progressStub.setVisibility(View.GONE);

        }

    }

    @Override
    public void onBackEvent() {
        setUpActionBar();
        if (billingCallback != null) {
            billingCallback.onClose();
        }
    }

    /**
     * Called from onCreateView, onResume and onBackEvent; each call inflates a fresh custom view
     * and re-applies every action bar setting, so repeated calls are harmless.
     */
    public void setUpActionBar() {
        final Activity activity = getActivity();
        if (activity == null)
            return;

        ViewGroup newActionBar = (ViewGroup) ((LayoutInflater) PartnerApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.action_bar_common, null);
        ActionBar actionBar = null;
        // Only UserHomeActivity and UserMatchActivity supply an action bar here, so the host must
        // be one of them.
        if (activity instanceof UserHomeActivity) {
            actionBar = UserHomeActivity.getInstance().getSupportActionBar();
        } else if (activity instanceof UserMatchActivity) {
            actionBar = ((UserMatchActivity) activity).getSupportActionBar();
        }
        // In modal mode the home/up control is hidden, and the close icon is only set when it is
        // shown.
        actionBar.setDisplayShowHomeEnabled(!modalMode);
        actionBar.setDisplayHomeAsUpEnabled(!modalMode);
        actionBar.show();
        if (!modalMode)
            actionBar.setHomeAsUpIndicator(R.drawable.icon_subs_close);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(newActionBar);
        actionBar.setBackgroundDrawable(null);
        if (activity instanceof UserHomeActivity) {
            UserHomeActivity.getInstance().frame.setPadding(0, 0, 0, 0);
        }
        newActionBar.findViewById(R.id.center_container).setVisibility(View.GONE);
        ImageView settingsIcon = newActionBar.findViewById(R.id.right_action_icon);
        settingsIcon.setImageResource(R.drawable.icon_settings);
        settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared click gate is closed after a fragment is added so rapid taps do not
                // stack settings screens, and the progress check prevents leaving during a
                // purchase.
                if (isAllowItemClick()) {
                    if (progressStub.getVisibility() != View.VISIBLE) {
                        TrialSettingsFragment trialSettingsFragment = new TrialSettingsFragment();
                        if (activity instanceof UserHomeActivity)
                            UserHomeActivity.addFragment(trialSettingsFragment, UserHomeActivity.TRIAL_SETTINGS_TAG, false);

                        if (activity instanceof UserMatchActivity) {
                            ((UserMatchActivity) activity).addFragment(trialSettingsFragment, UserHomeActivity.TRIAL_SETTINGS_TAG, false);
                        }
                        setAllowItemClick(false);
                    }
                }
            }
        });
        settingsIcon.setVisibility(View.VISIBLE);
        PartnerApplication.switchTitleBar(getActivity(), true);

        // At this point we set main menu invisible
        if (activity instanceof UserHomeActivity) {
            if (UserHomeActivity.getInstance().bottomMenuView != null) {
                UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
                UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
            }
            UserHomeActivity.getInstance().upperShadow.setVisibility(View.GONE);
        }
    }

    @Override
    public void cleanUp() {

    }

    /**
     * May be set or replaced at any time; purchase results use whatever value is present when they
     * arrive.
     */
    public void setBillingCallback(BillingHelper.IBillingCallback billingCallback) {
        this.billingCallback = billingCallback;
    }

    /**
     * Recreates all dots on every call rather than recolouring them, then highlights the one at
     * currentPage.
     */
    private void addBottomDots(int currentPage) {

        if (!isAdded())
            return;

        dots = new TextView[PAGE_NUMBER];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(20);
            dots[i].setTextColor(0xFFC4C4C4);
            dotsLayout.addView(dots[i]);
        }

        // currentPage must be below PAGE_NUMBER or the array access throws.
        if (dots.length > 0)
            dots[currentPage].setTextColor(0xFF3C89C7);

    }

    /**
     * Only selection matters here: each newly selected page, whether swiped by the user or
     * auto-scrolled, redraws the dots.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpActionBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadPrices(BillingSubsDataReadyEvent billingSubsDataReadyEvent) {
        LogUtil.e("billingTag", "TryVipMasterFragment -> detected BillingSubsDataReadyEvent");
        setTrialPrice();
    }

    /**
     * Each slide shows only the text from slideTexts at its position.
     */
    public class MasterTrialSlidesPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Uses the application's inflater, and inflating with the container but without
            // attaching it keeps its layout params for the addView that follows.
            layoutInflater = (LayoutInflater) PartnerApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.view_vip_promo_page, container, false);
            container.addView(view);

            TextView vipPromoTxt = view.findViewById(R.id.vip_promo_txt);
            vipPromoTxt.setText(slideTexts[position]);
            return view;
        }

        @Override
        public int getCount() {
            return PAGE_NUMBER;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough to
            // match a page to its key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Undoes the addView from instantiateItem for the same view object.
            container.removeView(view);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with unregister in onDestroyView, so the fragment receives price
        // events only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

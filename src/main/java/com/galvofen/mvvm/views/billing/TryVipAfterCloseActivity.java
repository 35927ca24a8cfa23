/*
 * Shows a billing screen with an auto-scrolling three-page image slider, opened after an earlier
 * subscription offer has been closed. onCreate first checks Google Play Services and reconnects
 * billing. Only when the intent carries a launch type and a view model exists does it hand that
 * type to the view model, load prices, send analytics, place the guideline, build the slider and
 * register on EventBus. Two EventBus handlers reload prices on the main thread when billing data
 * arrives. The view model calls back through the navigator methods to close, open settings or
 * finish.
 */
package com.galvofen.mvvm.views.billing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityTryVipAfterCloseBinding;
import com.galvofen.app.databinding.TryVipAfterCloseSlideBinding;
import com.galvofen.data.events.billing.SKUDetailsReadyEvent;
import com.galvofen.mvvm.viewmodels.billing.TryVipAfterCloseViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.ITryVipAfterCloseNavigator;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TryVipAfterCloseActivity extends BaseActivity<ActivityTryVipAfterCloseBinding, TryVipAfterCloseViewModel> implements ITryVipAfterCloseNavigator {

    public static final int AUTO_SCROLL_START_DELAY = 150;
    public static final int AUTO_SCROLL_INTERVAL = 3000;

    private static final int START_PAGE = 0;
    private static final int PAGE_NUMBER = 3;

    /**
     * Indexed by pager position, so both arrays need at least PAGE_NUMBER entries, kept in the
     * same slide order.
     */
    private final int[] slideTexts = {R.string.str_buy_subscription_slider_text_1, R.string.str_buy_subscription_slider_text_2, R.string.str_buy_subscription_slider_text_3};
    private final int[] slideImages = {R.drawable.vip_slide1, R.drawable.vip_slide2, R.drawable.vip_slide3};

    public static final String LAUNCH_TYPE_KEY = "launchAfterCloseType";

    /**
     * Builds the intent on the application context and stores the launch type as a Parcelable
     * extra under LAUNCH_TYPE_KEY, so the cast needs LaunchType to implement Parcelable.
     */
    public static Intent intent(TryVipActivity.LaunchType launchType) {
        return new Intent(PartnerApplication.getInstance(), TryVipAfterCloseActivity.class).putExtra(LAUNCH_TYPE_KEY, (Parcelable) launchType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_try_vip_after_close;
    }

    @Override
    public int getVariable() {
        return BR.tryVipViewModel;
    }

    @Override
    public TryVipAfterCloseViewModel onCreateViewModel(Bundle savedInstanceState) {
        TryVipAfterCloseViewModel model = new ViewModelProvider(this).get(TryVipAfterCloseViewModel.class);
        model.setData(this, this);
        return model;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only API level 26 leaves the orientation unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        // Without Play Services the activity finishes with a toast and skips everything below,
        // including EventBus registration.
        if (!BillingHelper.isGooglePlayServicesAvailable()) {
            finishOnBillingFail();
            return;
        }

        BillingHelper.safeReconnect();

        // All setup below depends on both the launch type extra and the view model; without
        // either, loadPrices is never called, the slider is not built and no price events are
        // received.
        if (getIntent() != null && getIntent().hasExtra(LAUNCH_TYPE_KEY) && viewModel != null) {
            TryVipActivity.LaunchType launchType = getIntent().getParcelableExtra(LAUNCH_TYPE_KEY);
            LogUtil.d("tryVipTag", "Success loading launch type: " + launchType);

            viewModel.setLaunchType(launchType);
            viewModel.loadPrices();

            PartnerApplication.hideSoftKeyboard(UserHomeActivity.getInstance(), 0);

            Bundle bundle = new Bundle();
            bundle.putString("opened_by", "payment_new");
            AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.SHOW_TRIAL, bundle);
            AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.SHOW_TRIAL_AFTERCLOSE);

            updateConstraints();
            setSliderPager();

            // Registered last, so the price handlers can only fire after setLaunchType and the
            // first loadPrices.
            EventBus.getDefault().register(this);
        }
    }

    private void updateConstraints() {
        if (isFinishing() || binding == null) return;

        ConstraintSet set = new ConstraintSet();
        set.clone(binding.clBase);
        // The horizontal guideline is placed at 60% of the display height from the top, e.g. a
        // display height of 2000 gives 1200; the int cast drops any fraction.
        set.setGuidelineBegin(R.id.guideline_hor, (int) (0.6 * PartnerApplication.getDisplayHeight()));
        set.applyTo(binding.clBase);
    }

    @Override
    public void onClose() {
        // Starts TryVipActivity again with the stored launch type when one is known, passing null
        // as the second argument; this activity finishes in every case.
        if (viewModel != null && viewModel.getLaunchType() != null) {
            startActivity(TryVipActivity.intent(viewModel.getLaunchType(), null));
        }

        finish();
    }

    @Override
    public void onSettings() {
        startActivity(BillingSettingsActivity.intent());
    }

    @Override
    public FrameLayout getProgressLayout() {
        return binding == null ? null : binding.paymentProcessProgress;
    }

    @Override
    public void finishOnBillingFail() {
        // finish() runs first; the toast uses the application context so it is not tied to this
        // finishing activity, and any toast error is only logged.
        finish();

        try {
            Toast.makeText(getApplicationContext(), "Google Services problem", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            LogUtil.e("tryVipTag", "Toast error: " + e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePrices(SKUDetailsReadyEvent event) {
        // No price reload once the activity is finishing or while there is no view model.
        if (isFinishing()) return;

        if (viewModel != null) {
            LogUtil.d("tryVipTag", "-> updatePrices called!");
            viewModel.loadPrices();
        }
    }

    private void setSliderPager() {
        if (binding == null) return;

        ImageSlidesPagerAdapter adapter = new ImageSlidesPagerAdapter();

        binding.viewPager.setAdapter(adapter);
        binding.spIndicator.attachToPager(binding.viewPager);

        binding.viewPager.setSwipeByUserEnabled(true);
        // With a limit of 3 and only 3 pages, no page is far enough from the current one to be
        // dropped, so every page stays instantiated once created.
        binding.viewPager.setOffscreenPageLimit(PAGE_NUMBER);
        binding.viewPager.setCurrentItem(START_PAGE);
        binding.viewPager.setInterval(AUTO_SCROLL_INTERVAL);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Auto-scroll starts 150 ms after setup on the main looper; the null check covers a
        // binding cleared in the meantime.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (binding == null) return;
            binding.viewPager.startAutoScroll();
        }, AUTO_SCROLL_START_DELAY);
    }

    @Override
    public void finishOnSuccess() {
        finish();
    }

    @Override
    public void finishOnLose() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadPrices(BillingSubsDataReadyEvent event) {
        LogUtil.e("billingTag", "TryVipAfterCloseActivity -> detected BillingSubsDataReadyEvent");
        if (viewModel != null) {
            viewModel.loadPrices();
        }
    }

    /**
     * Supplies the PAGE_NUMBER slides; each page object is its inflated root view, which is why
     * isViewFromObject compares by identity.
     */
    public class ImageSlidesPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGE_NUMBER;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflates with attachToRoot false and then adds the root to the container by hand,
            // since PagerAdapter expects instantiateItem to attach the page itself.
            TryVipAfterCloseSlideBinding binding =
                    DataBindingUtil.inflate((LayoutInflater) PartnerApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                            R.layout.try_vip_after_close_slide, container, false);

            container.addView(binding.getRoot());
            binding.tvSlideText.setText(slideTexts[position]);
            binding.ivSlidePic.setImageResource(slideImages[position]);

            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Removes the same root view that instantiateItem returned as the page object.
            container.removeView((View) object);
        }
    }
}

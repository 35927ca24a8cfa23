/*
 * Shows a two-page onboarding slider and records analytics for how the user moves through it.
 * setSliderPager wires up the adapter, the page indicator and a page-change listener. It then
 * posts a one-time timer that moves to the second page after four seconds unless the user has
 * already reached it. The listener and the timer share four flags. isSwiped stops the automatic
 * move, isAutoScrolled keeps START_NEXT from counting a timer-driven move, and the two "sent"
 * flags limit each event to once per activity instance. The ready page's button calls onNext,
 * which marks onboarding as passed and replaces this screen with the name screen.
 */
package com.galvofen.mvvm.views.master;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvofen.app.BR;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityMasterSlidesBinding;
import com.galvofen.app.databinding.MasterSlidePrivateBinding;
import com.galvofen.app.databinding.MasterSlideReadyBinding;
import com.galvofen.mvvm.viewmodels.master.MasterSlidesViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IMasterSlidesNavigator;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

public class MasterSlidesActivity extends BaseActivity<ActivityMasterSlidesBinding, MasterSlidesViewModel> implements IMasterSlidesNavigator {

    public static final String MASTER_SLIDES_TAG = "masterSlidesTag";
    public static final int SLIDE_DELAY_MILLIS = 4 * 1000;

    /**
     * The array order fixes the page positions: index 1 is the ready slide, which onPageSelected
     * checks by position.
     */
    int[] slideLayouts = new int[]{
            R.layout.master_slide_private,
            R.layout.master_slide_ready
    };
    private boolean isSwiped = false;
    private boolean isAutoScrolled = false;
    private boolean isNextEventSent = false;
    private boolean isShowSlideReadySent = false;

    @Override
    public MasterSlidesViewModel onCreateViewModel(Bundle savedInstanceState) {
        final MasterSlidesViewModel viewModel = new ViewModelProvider(this).get(MasterSlidesViewModel.class);
        viewModel.setData(this, this);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        setSliderPager();
        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.SHOW_STEP_PRIVATE);
    }

    private void setSliderPager() {
        if (binding == null) return;
        SlidesPagerAdapter pagerAdapter = new SlidesPagerAdapter();
        binding.viewPager.setAdapter(pagerAdapter);
        binding.spIndicator.attachToPager(binding.viewPager);
        binding.viewPager.setSwipeByUserEnabled(true);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d(MASTER_SLIDES_TAG, "Scrolled - " + position);
                // Only reaching page 1 matters; going back to page 0 leaves every flag unchanged.
                if (position == 1) {
                    isSwiped = true;
                    // Reaching page 1 counts as the user's own "next" only if the timer has not
                    // scrolled the pager. The private slide's button also calls scrollOnce but
                    // does not set isAutoScrolled, so a tap on it counts.
                    if (!isAutoScrolled && !isNextEventSent) {
                        AnalyticsDataCollector.sendEventToAll(MasterSlidesActivity.this, AnalyticsEvent.START_NEXT);
                        isNextEventSent = true;
                    }
                    if (!isShowSlideReadySent) {
                        AnalyticsDataCollector.sendEventToAll(MasterSlidesActivity.this, AnalyticsEvent.SHOW_STEP_READY);
                        isShowSlideReadySent = true;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // auto-scroll to the next slide unless the user already swiped
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The delayed runnable can run after the activity is finishing or destroyed, so in
            // that case it returns without touching the pager.
            if (binding == null || isDestroyed() || isFinishing())
                return;
            LogUtil.d(MASTER_SLIDES_TAG, "Handler called -> isSwiped " + isSwiped);
            if (!isSwiped) {
                isAutoScrolled = true;
                binding.viewPager.scrollOnce();
            }
        }, SLIDE_DELAY_MILLIS);
    }

    @Override
    public void onNext() {
        // The flag is saved before leaving, so MasterLoginActivity later sends a new account to
        // the name screen instead of the start screen.
        Settings.setOnboardingPassed(true);
        Intent intent = new Intent(this, MasterNameActivity.class);
        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.START_LETS);
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_slides;
    }

    @Override
    public int getVariable() {
        return BR.masterSlidesViewModel;
    }

    /**
     * Inflates each slide with data binding from slideLayouts and picks the button handler by
     * checking which generated binding class came back.
     */
    public class SlidesPagerAdapter extends PagerAdapter {

        public SlidesPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) MasterSlidesActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewDataBinding view = DataBindingUtil.inflate(inflater, slideLayouts[position], container, false);
            // The adapter adds the page view to the container itself. The root it returns is the
            // key object, which isViewFromObject compares by identity and destroyItem removes.
            container.addView(view.getRoot());
            if (view instanceof MasterSlidePrivateBinding) {
                MasterSlidePrivateBinding binding = (MasterSlidePrivateBinding) view;
                binding.btnNext.setOnClickListener(v -> {
                    // Ignores taps that arrive while the activity is finishing or destroyed, or
                    // before its binding exists.
                    if (MasterSlidesActivity.this.binding == null || isDestroyed() || isFinishing()) return;
                    MasterSlidesActivity.this.binding.viewPager.scrollOnce();
                });

            } else if (view instanceof MasterSlideReadyBinding) {
                MasterSlideReadyBinding binding = (MasterSlideReadyBinding) view;
                binding.btnNext.setOnClickListener(v -> onNext());
            }
            return view.getRoot();
        }

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            final View baseView = (View) object;
            container.removeView(baseView);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }
    }
}

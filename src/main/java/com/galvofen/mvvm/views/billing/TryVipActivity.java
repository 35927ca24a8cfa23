/*
 * Runs the subscription purchase screen. onCreate checks Google Play services and reconnects
 * billing. Then, only when the intent carries a launch type, it attaches the optional intent
 * payload to that launch type's success event, gives the launch type to the view model, loads
 * prices, starts the animations and slider, and registers on EventBus. Prices reload whenever
 * SKUDetailsReadyEvent or BillingSubsDataReadyEvent arrives on the main thread. The view model
 * drives the screen back through the ITryVipNavigator callbacks. LaunchType crosses the intent as
 * its ordinal, and each constant holds one shared purchase event.
 */
package com.galvofen.mvvm.views.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityTryVipBinding;
import com.galvofen.app.databinding.TryVipSlideBinding;
import com.galvofen.data.events.billing.ChatMapPurchaseEvent;
import com.galvofen.data.events.billing.ChatPurchaseEvent;
import com.galvofen.data.events.billing.DevMenuPurchaseEvent;
import com.galvofen.data.events.billing.OtherUserProfilePurchaseEvent;
import com.galvofen.data.events.billing.PurchaseEvent;
import com.galvofen.data.events.billing.SKUDetailsReadyEvent;
import com.galvofen.data.events.billing.UserHomePurchaseEvent;
import com.galvofen.data.events.billing.UserMatchPurchaseEvent;
import com.galvofen.data.events.billing.ViewsPurchaseEvent;
import com.galvofen.mvvm.models.ChatMessage;
import com.galvofen.mvvm.models.user.data.UserData;
import com.galvofen.mvvm.viewmodels.billing.TryVipViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.ITryVipNavigator;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.LogUtil;
import com.galvofen.util.RepeatAnimationListener;
import com.galvofen.util.Settings;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TryVipActivity extends BaseActivity<ActivityTryVipBinding, TryVipViewModel> implements ITryVipNavigator {
    /**
     * Slide count; it is also the offscreen limit and must not exceed the slideTexts length, since
     * instantiateItem indexes that array by position.
     */
    private static final int PAGE_NUMBER = 3;
    private static final int START_PAGE = 0;

    public static final int AUTO_SCROLL_INTERVAL = 3000; //ms
    public static final int AUTO_SCROLL_START_DELAY = 150; //ms

    /**
     * Log tag for this screen's debug and error output.
     */
    public static final String TRY_VIP_TAG = "tryVipTag";

    public static final String LAUNCH_TYPE_KEY = "launchType"; //extra key for LaunchTypeData in intent
    public static final String EXTRA_DATA_KEY = "intentData"; //extra key for Data

    /**
     * ViewModelProvider(this) returns the same view model after a configuration change, and
     * setData then receives the new activity instance.
     */
    @Override
    public TryVipViewModel onCreateViewModel(Bundle savedInstanceState) {
        TryVipViewModel tryVipViewModel = new ViewModelProvider(this).get(TryVipViewModel.class);
        tryVipViewModel.setData(this, this);
        return tryVipViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //unspecified orientation on Android 8.0, portrait elsewhere
        super.onCreate(savedInstanceState);
        // Only API 26 matches exactly; API 27 takes the portrait branch.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //ignore procedure, if no google play
        if(!BillingHelper.isGooglePlayServicesAvailable()){
            // The early return skips all later setup, including EventBus registration.
            finishOnBillingFail();
            return;
        }

        BillingHelper.safeReconnect(); //check / reconnect on creation (when needed)

        // loading launch type and contact data from intent
        if(getIntent()!=null && getIntent().hasExtra(LAUNCH_TYPE_KEY) && viewModel !=null){
            // CREATOR maps the written ordinal back to the enum constant, so the == comparisons
            // below work by identity.
            LaunchType launchType = getIntent().getParcelableExtra(LAUNCH_TYPE_KEY);
            if(launchType==LaunchType.FROM_CHAT) {
                LogUtil.d(TRY_VIP_TAG, "-> loading launch type for chat...");

                Parcelable data = getIntent().getParcelableExtra(EXTRA_DATA_KEY);
                // A missing payload reads as null and fails instanceof, so nothing is attached.
                // The cast holds because FROM_CHAT is built with a ChatPurchaseEvent.
                if (data instanceof ChatMessage) {
                    LogUtil.d(TRY_VIP_TAG, "-> got data -> " + data);
                    ((ChatPurchaseEvent) launchType.successEvent).setMsg((ChatMessage) data);
                }
            }

            // A separate if rather than else, but a launch type matches at most one branch;
            // FROM_VIEWS is built with a ViewsPurchaseEvent, matching the cast.
            if(launchType==LaunchType.FROM_VIEWS) {
                LogUtil.d(TRY_VIP_TAG, "-> loading launch type for views...");

                Parcelable data = getIntent().getParcelableExtra(EXTRA_DATA_KEY);
                if (data instanceof UserData) {
                    LogUtil.d(TRY_VIP_TAG, "-> got data -> " + data);
                    ((ViewsPurchaseEvent) launchType.successEvent).setUserData( (UserData) data);
                }
            }

            // toString prints the success event rather than the constant name.
            LogUtil.d(TRY_VIP_TAG, "Success loading launch type: " + launchType);
            // The launch type must be set before onBackPressed reads it back through
            // getLaunchType.
            viewModel.setLaunchType(launchType); //set launch type...
            // First price load; both event handlers below call loadPrices again.
            viewModel.loadPrices();

            // Hides the keyboard through UserHomeActivity's static instance, not through this
            // activity.
            PartnerApplication.hideSoftKeyboard(UserHomeActivity.getInstance(), 0);
            // Two analytics events are sent on each creation that reaches this point.
            AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.SHOW_PAYMENT);

            AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.SHOW_PAYMENT_NEW);

            updateConstraints(); //adjust layout according to display height
            startCounterAnimation(); //start for Matches from 0
            setupCards(); //2nd card active by default
            startButtonAnimation(); //sliding button

            setSliderPager(); //SP Indicator Setup
            // Registered only on this path; onDestroy unregisters.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Called from onCreate() to update constraints according to display height.
     * Adjusts layout. Optimized using GuideLine widget and %.
     */
    private void updateConstraints() {
        // Returns without changes when the activity is finishing or the binding is not yet
        // created.
        if(isFinishing() || binding==null) return;
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.clBase); //clone
        // The cast truncates: a 2000 px display gives 960, and 1999 px gives 959.52, so 959.
        int begin = (int) (PartnerApplication.getDisplayHeight() * 0.48); //0.48 is coefficient to adjust layout

        // For a horizontal guideline, this value is the pixel offset from the top of clBase.
        set.setGuidelineBegin(R.id.guideline_hor, begin); //begin to button update

        // The clone is only a copy; nothing changes on screen until applyTo.
        set.applyTo(binding.clBase);
    }

    /**
     * Select 2nd (middle) Card
     */
    private void setupCards(){
        // The view model is checked here as well, because the selection is made on it.
        if(isFinishing()|| binding==null ||viewModel == null) return;
        viewModel.setSelectedCard(TryVipViewModel.Card.SECOND_CARD); //select Second card
    }

    /**
     * Badge animation runs only while the 2nd card is selected
     */
    @Override
    public void updateAnimations(TryVipViewModel.Card selectedCard){
        // A null card would make the switch throw NullPointerException, so callers must pass a
        // card.
        if(isFinishing()|| binding==null) return;
        switch (selectedCard){
            // The first and third cards share one branch; only badge2 is ever animated, and any
            // other card value does nothing.
            case FIRST_CARD: case THIRD_CARD:
                stopBadgeAnimation(binding.badge2);
                break;
            case SECOND_CARD:
                startBadgeAnimation(binding.badge2);
                break;
        }
    }

    private void startBadgeAnimation(View v){
        // Moves the view from its place up by 20 dp converted to pixels; the negative y delta
        // means upward.
        TranslateAnimation animation = new TranslateAnimation(0,0,0,
                -PartnerApplication.getInstance().convertDPtoPX(20));
        animation.setDuration(1000); // duration - one second
        animation.setRepeatCount(Animation.INFINITE); // infinite repeat
        animation.setRepeatMode(Animation.REVERSE); // auto reverses
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each call builds a new animation that replaces the view's current one; clearAnimation in
        // stopBadgeAnimation removes it.
        v.setAnimation(animation);
    }

    /**
     * Stop animation, if any
     */
    private void stopBadgeAnimation(View v){
        v.clearAnimation();
    }

    private void startButtonAnimation(){
        if(isFinishing()|| binding==null) return;
        // The animation comes from a resource, and the listener receives the same view the
        // animation runs on.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.trial_new_item_button);
        animation.setAnimationListener(new RepeatAnimationListener(binding.btnContinueAnim));
        binding.btnContinueAnim.startAnimation(animation);
    }

    /**
     * Displayed counter value, reset on each start of the counter animation.
     */
    private int matchCount = 0;
    /**
     * The initial value is replaced before the first tick by the random step.
     */
    private int incrementStep = 129;
    private void startCounterAnimation(){
        if(isFinishing()|| binding==null) return;
        matchCount = 0; //reset
        // nextInt(5) yields 0 to 4, so the step starts between 20 and 24.
        incrementStep = new Random().nextInt(5) + 20; //from 20 to 24

        // 3000 ms with 15 ms ticks gives about 200 ticks; CountDownTimer can drop ticks, so the
        // final number varies.
        new CountDownTimer(3000, 15) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(isFinishing()|| binding==null) return;
                binding.matchCount.setText(String.valueOf(matchCount));
                // The step is used and then grows by one. With step 20 the display reads 0, 20,
                // 41, 63. Over n ticks it adds n*20 + n(n-1)/2, about 23900 for 200 ticks.
                matchCount+=incrementStep++; //increment variable step
            }

            @Override
            public void onFinish() {
                if(isFinishing()|| binding==null) return;
                // Shows the value already advanced after the last tick, so the final number is one
                // step above the last tick's text.
                binding.matchCount.setText(String.valueOf(matchCount));
            }
        }.start();
    }

    //make callback for close button
    //close on back button press on toolbar or manually down below
    //Any back from TryVip leads to the same state
    @Override
    public void onClose() {
        // The close button goes through onBackPressed, so both exits share the trial check.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With trial enabled, the screen is replaced by the after-close screen for the same launch
        // type, or just finished when no launch type is known.
        if (Settings.getTrialIsEnabled()) {
            if(viewModel!=null && viewModel.getLaunchType()!=null)
                startActivity(TryVipAfterCloseActivity.intent(viewModel.getLaunchType()));
            finish();
        } else {
            super.onBackPressed(); //close activity (to the previous one)
        }
    }

    @Override
    public void onSettings() {
        startActivity(BillingSettingsActivity.intent());
    }

    @Override
    public FrameLayout getProgressLayout() {
        if(binding==null)
            return null;
        return binding.paymentProcessProgress;
    }

    @Override
    public void finishOnBillingFail() {
        // Finishes first; the toast uses the application context so it does not depend on this
        // closing activity.
        finish();
        //show toast
        try {
            Toast.makeText(getApplicationContext(), "Google Services problem", Toast.LENGTH_LONG).show();
        } catch (Exception e){
            // Any exception from showing the toast is logged and swallowed, so the finish still
            // stands.
            LogUtil.e(TRY_VIP_TAG, "Toast error: " + e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Update price on event received
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePrices(SKUDetailsReadyEvent skuDetailsReadyEvent){
        // Delivered on the main thread; returns without reloading once the activity is finishing
        // or has no view model.
        if(isFinishing() || viewModel == null) return;
        LogUtil.d(TRY_VIP_TAG, "-> updatePrices called!");

        viewModel.loadPrices();
    }

    //done here - setup text on adapter and page layout props like indicator + PV
    private void setSliderPager() {
        if(binding==null)
            return;

        // The adapter takes its slide count from PAGE_NUMBER and its texts from slideTexts.
        SlidesPagerAdapter pagerAdapter = new SlidesPagerAdapter();
        binding.viewPager.setAdapter(pagerAdapter);
        // The indicator follows the pager, so it is attached after the adapter is set.
        binding.spIndicator.attachToPager(binding.viewPager);
        binding.viewPager.setSwipeByUserEnabled(true); //Enable user to scroll
        // A limit of 3 with 3 pages keeps every page alive, so slides are not re-inflated while
        // swiping.
        binding.viewPager.setOffscreenPageLimit(PAGE_NUMBER); //off-screen page 1, 2, 3 (0, 1, 2)
        binding.viewPager.setCurrentItem(START_PAGE); //start from the 1st page
        binding.viewPager.setInterval(AUTO_SCROLL_INTERVAL); //set interval after init

        //listener to detect page change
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

        //start auto scroll after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The activity may be gone before the 150 ms delay ends; a null binding skips the auto
            // scroll.
            if(binding==null)
                return;

            binding.viewPager.startAutoScroll();
        }, AUTO_SCROLL_START_DELAY);
    }

    @Override
    public void finishOnSuccess() {
        // Plain finish; the success purchase event is stored on the launch type.
        finish();
    }

    /**
     * Each constant is built once per process with its own event instance, so a payload set in
     * onCreate stays on that shared object until the next launch overwrites it.
     */
    public enum LaunchType implements Parcelable {
        FROM_CHAT_MAP(new ChatMapPurchaseEvent()),
        FROM_CHAT(new ChatPurchaseEvent()),
        FROM_USER_MATCH(new UserMatchPurchaseEvent()),
        FROM_USER_HOME(new UserHomePurchaseEvent()),
        FROM_OTHER_USER_PROFILE(new OtherUserProfilePurchaseEvent()),
        FROM_VIEWS(new ViewsPurchaseEvent()),
        FROM_DEV_MENU(new DevMenuPurchaseEvent());

        public static final Parcelable.Creator<LaunchType> CREATOR = new Parcelable.Creator<LaunchType>() {
            @Override
            public LaunchType createFromParcel(Parcel source) {
                // Reads the ordinal written by writeToParcel; for example FROM_CHAT is written as
                // 1 and read back as values()[1]. Reordering the constants changes this mapping,
                // and an out-of-range int throws ArrayIndexOutOfBoundsException.
                return LaunchType.values()[source.readInt()];
            }

            @Override
            public LaunchType[] newArray(int size) {
                return new LaunchType[size];
            }
        };

        /**
         * Private to the enum, yet onCreate reads it directly because the enum is nested in this
         * class.
         */
        private final PurchaseEvent successEvent; //event which will be resent on success

        LaunchType(PurchaseEvent successEvent) {
            this.successEvent = successEvent;
        }

        public PurchaseEvent getSuccessEvent() {
            return successEvent;
        }

        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the ordinal is written, so any payload on successEvent does not travel; that is
            // why intent() sends the payload separately under EXTRA_DATA_KEY.
            dest.writeInt(ordinal());
        }

        @Override
        public String toString() {
            return "LaunchType{" +
                    "successEvent=" + successEvent +
                    '}';
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_try_vip; //return layout ID, used for binding inflation (see BaseActivity)
    }

    @Override
    public int getVariable() {
        return BR.tryVipViewModel; //return variable ID
    }

    //used as a event updater
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadPrices(BillingSubsDataReadyEvent dataReadyEvent) {
        // Logged at error level under its own tag; unlike updatePrices, it has no isFinishing
        // check, only a null check on the view model.
        LogUtil.e("billingTag", "TryVipActivity -> detected BillingSubsDataReadyEvent");

        if(viewModel!=null) {
            viewModel.loadPrices();
        }
    }

    /**
     * Slides adapter for view pager inflation
     */
    public class SlidesPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Fixed at three pages, matching the three entries of slideTexts.
            return PAGE_NUMBER;
        }

        /**
         * Inits item for each offscreen page
         *
         * @param container ViewPager object
         * @param position Initializing item number
         * @return Item object
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflates with the application's LayoutInflater service, not attached yet (false), so
            // the next line adds the view to the container.
            TryVipSlideBinding tryVipSlideBinding = DataBindingUtil.inflate(
                    (LayoutInflater) PartnerApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                    R.layout.try_vip_slide, container, false);
            // A PagerAdapter must add its own view here; the returned root acts as the page key
            // checked by isViewFromObject.
            container.addView(tryVipSlideBinding.getRoot());
            // The position runs 0 to 2 here, within slideTexts.
            tryVipSlideBinding.tvSlideText.setText(slideTexts[position]);

            return tryVipSlideBinding.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same root view that instantiateItem returned as the key.
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity check works because instantiateItem returns the view itself as the key.
            return view == object;
        }
    }

    /**
     * String resource ids for slides 0 to 2, in display order.
     */
    private final int[] slideTexts = {
            R.string.str_buy_subscription_slider_text_1,
            R.string.str_buy_subscription_slider_text_2,
            R.string.str_buy_subscription_slider_text_3
    };

    /**
     * Register result launcher to handle activity results.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->{
        // Registered during field initialization, before the activity starts, as AndroidX
        // requires; this runs when an activity started through resultLauncher returns.
        LogUtil.e(TRY_VIP_TAG, "onActivityResult -> " + result);

        // Only RESULT_OK closes this screen; other results keep it open.
        if(result.getResultCode() == Activity.RESULT_OK) {
            finish(); //finish, if OK result...
        }
    });

    /**
     * The cast picks putExtra(String, Parcelable), because an enum is also Serializable and the
     * call would otherwise be ambiguous.
     */
    public static Intent intent(LaunchType launchType, Parcelable data) {
        Intent intent = new Intent(PartnerApplication.getInstance(), TryVipActivity.class)
                .putExtra(LAUNCH_TYPE_KEY, (Parcelable) launchType);

        // Without data the extra is absent, and onCreate then reads null and attaches nothing.
        if(data != null) {
            LogUtil.d(TRY_VIP_TAG, "-> adding data to intent -> " + data);
            intent.putExtra(EXTRA_DATA_KEY, data);
        }

        return intent;
    }
}

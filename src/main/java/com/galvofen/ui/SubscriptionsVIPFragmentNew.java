/*
 * A subscription paywall screen that shows three plan cards over a looping background video, an
 * animated counter and a continue button that starts a purchase. Creating the view sizes and
 * animates the cards, preselects the middle card and fills in prices. If billing data is not ready
 * yet, prices and card click handlers wait for BillingSubsDataReadyEvent, which this fragment
 * listens for between onViewCreated and onDestroyView. A card click updates the chosen product and
 * the analytics events. Continue hands the chosen product to BillingHelper and passes success or
 * failure on to the callback set by the host.
 */
package com.galvofen.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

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
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscriptionsVIPFragmentNew extends BaseFragment {

    /**
     * When true, setUpActionBar turns off the home-as-up button and does not set the close icon.
     */
    public boolean modalMode = false;
    private int matchCount = 0;
    /**
     * Only a starting value: onCreateView replaces it with a random step before the counter runs.
     */
    private int incrementStep = 129;
    /**
     * Product id to buy. It stays null until setTrialPrice runs with billing details ready, and
     * continue does nothing while it is null.
     */
    private String selectedProduct;
    WeakReference<SubscriptionsVIPFragmentNew> instance = new WeakReference<>(this);

    private OwnUser user = PartnerApplication.getInstance().getAccountService().getUser();
    private View progressStub;
    AnalyticsEvent selectEvent, selectEvent2;
    /**
     * Host-supplied listener. It receives purchase success or failure from the continue flow, and
     * onClose from onBackEvent. It may be null, and each use checks for that.
     */
    private BillingHelper.IBillingCallback billingCallback;

    /**
     * Builds the whole screen: counters and analytics reset, layout, action bar, continue handler,
     * card sizes, animations, default selection, prices, counter timer and background video, in
     * that order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtil.v("matchTag", "SubscriptionsVIPFragmentNew -> created");

        BillingHelper.safeReconnect();
        matchCount = 0;
        // Picks a first counter step from 20 to 24, so each time the screen opens the final number
        // differs a little.
        incrementStep = 20 + new Random().nextInt(5);
        AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.SHOW_PAYMENT);
        AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.SHOW_PAYMENT_VIDEO2);
        selectEvent = AnalyticsEvent.PAYMENT_SELECT_2;
        selectEvent2 = AnalyticsEvent.PAYMENT_SELECT_2_VIDEO2;
        selectedProduct = null;


        // Hides the host's action bar at once; setUpActionBar below shows it again with this
        // screen's custom view.
        if (getActivity() instanceof UserHomeActivity) {
            UserHomeActivity.getInstance().getSupportActionBar().hide();
            PartnerApplication.hideSoftKeyboard(UserHomeActivity.getInstance(), 0);
        }

        // Stored in the inherited root field, which every findViewById call in the other methods
        // of this class depends on.
        root = inflater.inflate(R.layout.fragment_subs_vip_new, null);
        progressStub = root.findViewById(R.id.payment_process_progress);

        setUpActionBar();

        if (getActivity() instanceof UserHomeActivity) {
            UserHomeActivity.currentInflatedRoot = root;
        }

        getChildFragmentManager().beginTransaction();

        // A new billing callback is made on each press, so progress shows and hides on the overlay
        // of this view.
        root.findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Success and failure first run the interface's default handling and then go on to
                // billingCallback, if the host set one.
                BillingHelper.IBillingCallback callback = new BillingHelper.IBillingCallback() {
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
                        return VipScreenType.OLD_VIDEO_SUBS;
                    }

                    @Override
                    public void onSubsPaymentConfirmSuccess(String packageLabel) {
                        BillingHelper.IBillingCallback.super.onSubsPaymentConfirmSuccess(packageLabel);
                        if(billingCallback != null) {
                            billingCallback.onSubsPaymentConfirmSuccess(packageLabel);
                        }
                    }

                    @Override
                    public void onBillingFailed(String errorMsg) {
                        BillingHelper.IBillingCallback.super.onBillingFailed(errorMsg);
                        if(billingCallback != null) {
                            billingCallback.onBillingFailed(errorMsg);
                        }
                    }

                    @Override
                    public String getChosenProduct() {
                        return BillingHelper.IBillingCallback.super.getChosenProduct();
                    }
                };

                String productToBuy = selectedProduct != null ? selectedProduct : null;

                // Nothing happens before a product is chosen or once the fragment is detached, and
                // no analytics event is sent in those cases.
                if (productToBuy == null || getActivity() == null) return;

                if (selectEvent != null) {
                    AnalyticsDataCollector.sendEventToAll(getActivity(), selectEvent);
                }
                if (selectEvent2 != null) {
                    AnalyticsDataCollector.sendEventToAll(getActivity(), selectEvent2);
                }
                // The selection analytics events are sent first, so they are logged even if the
                // billing flow then fails.
                BillingHelper.getInstance().launchBillingFlow(productToBuy, callback, getActivity());
            }
        });

        // Three equal columns across the screen after two 12dp and two 7dp gaps. Example: width
        // 1080 px, where 12dp gives 36 and 7dp gives 21: (1080 − 72 − 42) / 3 = 322.
        int itemWidth =
                (PartnerApplication.displayMetrics.widthPixels
                        - PartnerApplication.getInstance().convertDPtoPX(12) * 2
                        - PartnerApplication.getInstance().convertDPtoPX(7) * 2)
                        / 3;

        // Height is width plus a third, so with 322 px it is 322 + 107 = 429 px. The animated
        // backs below get the same size so they match the cards.
        root.findViewById(R.id.trial_card_1).getLayoutParams().height = itemWidth + itemWidth / 3;
        root.findViewById(R.id.trial_card_1).getLayoutParams().width = itemWidth;

        root.findViewById(R.id.trial_card_2).getLayoutParams().height = itemWidth + itemWidth / 3;
        root.findViewById(R.id.trial_card_2).getLayoutParams().width = itemWidth;

        root.findViewById(R.id.trial_card_3).getLayoutParams().height = itemWidth + itemWidth / 3;
        root.findViewById(R.id.trial_card_3).getLayoutParams().width = itemWidth;

        root.findViewById(R.id.item_anim_back_1).getLayoutParams().width = itemWidth;
        root.findViewById(R.id.item_anim_back_1).getLayoutParams().height = itemWidth + itemWidth / 3;

        root.findViewById(R.id.item_anim_back_2).getLayoutParams().width = itemWidth;
        root.findViewById(R.id.item_anim_back_2).getLayoutParams().height = itemWidth + itemWidth / 3;

        root.findViewById(R.id.item_anim_back_3).getLayoutParams().width = itemWidth;
        root.findViewById(R.id.item_anim_back_3).getLayoutParams().height = itemWidth + itemWidth / 3;

        // Each back view's first child gets the looping selected-item animation. Only the selected
        // card's back is made visible by setItemSelected.
        startItemAnimation(R.id.item_anim_back_1);
        startItemAnimation(R.id.item_anim_back_2);
        startItemAnimation(R.id.item_anim_back_3);

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.trial_new_item_button);
        anim.setAnimationListener(new RepeatAnimationListener(root.findViewById(R.id.btn_continue_anim)));
        root.findViewById(R.id.btn_continue_anim).startAnimation(anim);

        startBadgeAnimation(R.id.badge_container_1);
        startBadgeAnimation(R.id.badge_container_2);
        startBadgeAnimation(R.id.badge_container_3);

        // Marks the middle card as selected to start with, matching the default events set above
        // and the product setTrialPrice falls back to.
        setItemSelected(R.id.trial_card_inner_2, R.id.badge_2, R.id.item_anim_back_2);
        setTrialPrice();

        TextView matchCountTV = (TextView) root.findViewById(R.id.random_count);
        // Ticks about every 15 ms for 3 s. Each tick shows the current value and only then adds
        // the step, which grows by one. With step 20 the ticks show 0, 20, 41, 63…, and onFinish
        // shows the last total.
        new CountDownTimer(3000, 15) {

            public void onTick(long millisUntilFinished) {
                // Skips updates once the fragment is detached, because the timer keeps going after
                // the view is gone.
                if(isAdded()) {
                    matchCountTV.setText(String.valueOf(matchCount));
                    matchCount = matchCount + incrementStep;
                    incrementStep++;
                }
            }

            public void onFinish() {
                matchCountTV.setText(String.valueOf(matchCount));
            }
        }.start();

        // Giving the overlay a click listener makes it clickable, so while it is visible it takes
        // the taps and the cards and buttons behind it get none.
        progressStub.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Do nothing
                    }
                }
        );

        setupVideoBack();

        return root;
    }

    /**
     * Walks the view tree depth-first and recolours each TextView whose tag is null. Tagged
     * TextViews keep their own colour. Views that are neither TextView nor ViewGroup are left
     * alone.
     */
    private void setTextViewColor(View v, int color) {
        if (v instanceof ViewGroup) {
            ViewGroup gr = (ViewGroup) v;
            for (int i = 0; i < gr.getChildCount(); i++) {
                View cv = gr.getChildAt(i);
                if ((cv instanceof TextView) && cv.getTag() == null) {
                    ((TextView) cv).setTextColor(color);
                } else if (cv instanceof ViewGroup) {
                    setTextViewColor(cv, color);
                }
            }
        }
    }

    /**
     * Resets all three cards to the unselected look, then styles the chosen one. The reset has to
     * come first, or the earlier highlight would stay. The badge and back ids must belong to the
     * same card as clickedItemID.
     */
    private void setItemSelected(int clickedItemID, int corrBadge, int corrAnimBack) {
        int padding = PartnerApplication.getInstance().convertDPtoPX(15);


        ((CardView) root.findViewById(R.id.trial_card_inner_1)).setCardBackgroundColor(0xb2383838);
        ((CardView) root.findViewById(R.id.trial_card_inner_2)).setCardBackgroundColor(0xb2383838);
        ((CardView) root.findViewById(R.id.trial_card_inner_3)).setCardBackgroundColor(0xb2383838);

        // Whitens text across the whole card container before the chosen card's text is darkened
        // below.
        setTextViewColor(root.findViewById(R.id.trial_card_container), Color.WHITE);

        ((CardView) root.findViewById(clickedItemID)).setCardBackgroundColor(0xffffce21);
        setTextViewColor(root.findViewById(clickedItemID), 0xff383838);

        // Hides all badges and animated backs. Then the 15dp margins on every inner card are
        // zeroed on the chosen one, so it fills more of its frame than the others. The cast
        // expects each inner card's parent to be a FrameLayout.
        root.findViewById(R.id.badge_1).setVisibility(View.INVISIBLE);
        root.findViewById(R.id.badge_2).setVisibility(View.INVISIBLE);
        root.findViewById(R.id.badge_3).setVisibility(View.INVISIBLE);

        root.findViewById(R.id.item_anim_back_1).setVisibility(View.INVISIBLE);
        root.findViewById(R.id.item_anim_back_2).setVisibility(View.INVISIBLE);
        root.findViewById(R.id.item_anim_back_3).setVisibility(View.INVISIBLE);

        ((FrameLayout.LayoutParams) root.findViewById(R.id.trial_card_inner_1).getLayoutParams()).topMargin = padding;
        ((FrameLayout.LayoutParams) root.findViewById(R.id.trial_card_inner_2).getLayoutParams()).topMargin = padding;
        ((FrameLayout.LayoutParams) root.findViewById(R.id.trial_card_inner_3).getLayoutParams()).topMargin = padding;
        ((FrameLayout.LayoutParams) root.findViewById(R.id.trial_card_inner_1).getLayoutParams()).bottomMargin = padding;
        ((FrameLayout.LayoutParams) root.findViewById(R.id.trial_card_inner_2).getLayoutParams()).bottomMargin = padding;
        ((FrameLayout.LayoutParams) root.findViewById(R.id.trial_card_inner_3).getLayoutParams()).bottomMargin = padding;

        ((FrameLayout.LayoutParams) root.findViewById(clickedItemID).getLayoutParams()).topMargin = 0;
        ((FrameLayout.LayoutParams) root.findViewById(clickedItemID).getLayoutParams()).bottomMargin = 0;

        // Only the chosen card shows its badge and animated back.
        root.findViewById(corrBadge).setVisibility(View.VISIBLE);
        root.findViewById(corrAnimBack).setVisibility(View.VISIBLE);

        // Margins were changed directly on the existing LayoutParams, so requestLayout is needed
        // for them to take effect.
        root.findViewById(R.id.trial_card_inner_1).invalidate();
        root.findViewById(R.id.trial_card_inner_1).requestLayout();

        root.findViewById(R.id.trial_card_inner_2).invalidate();
        root.findViewById(R.id.trial_card_inner_2).requestLayout();

        root.findViewById(R.id.trial_card_inner_3).invalidate();
        root.findViewById(R.id.trial_card_inner_3).requestLayout();
    }

    /**
     * Moves the badge up by 20dp and back over 1 s each way, repeating forever; the interpolator
     * slows it at both ends.
     */
    private void startBadgeAnimation(int targetId) {
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, -PartnerApplication.getInstance().convertDPtoPX(20));
        anim.setDuration(1000);
        anim.setRepeatCount(TranslateAnimation.INFINITE);
        anim.setRepeatMode(TranslateAnimation.REVERSE);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        root.findViewById(targetId).setAnimation(anim);
    }

    /**
     * The target must be a ViewGroup with at least one child; the animation runs on that first
     * child.
     */
    private void startItemAnimation(int targerId) {
        ViewGroup iv = (ViewGroup) root.findViewById(targerId);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.trial_new_item_selected_anim);
        anim.setAnimationListener(new RepeatAnimationListener(iv.getChildAt(0)));
        iv.getChildAt(0).startAnimation(anim);
    }

    /**
     * Runs from onCreateView and again from each BillingSubsDataReadyEvent, so it has to cope with
     * being called more than once.
     */
    private void setTrialPrice() {
        if (getActivity() == null || !isAdded()) return;

        // Until details are ready, no prices are shown and no card click handlers are set, so the
        // default selection cannot change yet.
        if (!BillingHelper.getInstance().isProductSubsDetailsReady) {
            LogUtil.d("tryVipTag", "loadPrices -> !isSKUSubsDetailsReady()");
            return;
        }

        // Only sets the default when nothing is chosen, so a second call after the ready event
        // keeps the user's pick.
        if (selectedProduct == null) {
            selectedProduct = "vip_subs_new_month";
        }

        ((TextView) root.findViewById(R.id.trial_card_price_1)).setText(PartnerApplication.getInstance().getString(
                R.string.str_buy_trial_price_total,
                BillingHelper.getPriceText("vip_subs_new_week", "loading...")
        ));
        ((TextView) root.findViewById(R.id.trial_card_price_2)).setText(PartnerApplication.getInstance().getString(
                R.string.str_buy_trial_price_total,
                BillingHelper.getPriceText("vip_subs_new_month", "loading...")
        ));
        ((TextView) root.findViewById(R.id.trial_card_price_3)).setText(PartnerApplication.getInstance().getString(
                R.string.str_buy_trial_price_total,
                BillingHelper.getPriceText("vip_subs_new_6_months", "loading...")
        ));


        // Each card sets the analytics events, the highlight and the product id together, so
        // continue always buys the plan shown as selected.
        root.findViewById(R.id.trial_card_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEvent = AnalyticsEvent.PAYMENT_SELECT_1;
                selectEvent2 = AnalyticsEvent.PAYMENT_SELECT_1_VIDEO2;
                setItemSelected(R.id.trial_card_inner_1, R.id.badge_1, R.id.item_anim_back_1);

                selectedProduct = "vip_subs_new_week";
            }
        });
        root.findViewById(R.id.trial_card_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEvent = AnalyticsEvent.PAYMENT_SELECT_2;
                selectEvent2 = AnalyticsEvent.PAYMENT_SELECT_2_VIDEO2;
                setItemSelected(R.id.trial_card_inner_2, R.id.badge_2, R.id.item_anim_back_2);

                selectedProduct = "vip_subs_new_month";
            }
        });
        root.findViewById(R.id.trial_card_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEvent = AnalyticsEvent.PAYMENT_SELECT_3;
                selectEvent2 = AnalyticsEvent.PAYMENT_SELECT_3_VIDEO2;
                setItemSelected(R.id.trial_card_inner_3, R.id.badge_3, R.id.item_anim_back_3);

                selectedProduct = "vip_subs_new_6_months";
            }
        });

        // Hides the payment overlay once prices are in place.
        progressStub.setVisibility(View.GONE);
    }

    public View getRoot() {
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void cleanUp() {

    }

    /**
     * Re-applies this screen's action bar and tells the host the paywall is closing.
     */
    @Override
    public void onBackEvent() {
        LogUtil.v("matchTag", "SubscriptionsVIPFragmentNew -> NOT VIP -> onBackEventCalled");
        setUpActionBar();

        if (billingCallback != null) {
            LogUtil.v("matchTag", "SubscriptionsVIPFragmentNew -> calling buyPremiumCallback");
            billingCallback.onClose();
        }
    }

    /**
     * Sets the host's action bar to a custom layout with a settings button. It works only in
     * UserHomeActivity or UserMatchActivity and returns quietly otherwise. It runs on create,
     * resume and back.
     */
    public void setUpActionBar() {
        ActionBar ab2 = null;

        FragmentActivity activity = getActivity();
        if (activity == null) return;

        LayoutInflater li = (LayoutInflater) PartnerApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This local root is the action bar's custom view and hides the fragment's root field
        // inside this method.
        ViewGroup root = (ViewGroup) li.inflate(R.layout.action_bar_common, null);

        boolean isHomeAct = activity instanceof UserHomeActivity ? true : false;

        if (isHomeAct) {
            ab2 = UserHomeActivity.getInstance().getSupportActionBar();
        } else if (activity instanceof UserMatchActivity) {
            ab2 = ((UserMatchActivity) activity).getSupportActionBar();
        }

        if (ab2 == null) return;

        // In modal mode there is no up button, so the screen cannot be closed from the bar.
        ab2.setDisplayHomeAsUpEnabled(!modalMode);

        ab2.show();

        if (!modalMode) {
            ab2.setHomeAsUpIndicator(R.drawable.icon_subs_close);
        }

        ab2.setDisplayShowTitleEnabled(false);
        ab2.setDisplayShowCustomEnabled(true);
        ab2.setCustomView(root);
        ab2.setBackgroundDrawable(null);

        if (isHomeAct) {
            UserHomeActivity.getInstance().frame.setPadding(0, 0, 0, 0);
        }


        root.findViewById(R.id.center_container).setVisibility(View.GONE);

        ImageView rightButton = (ImageView) root.findViewById(R.id.right_action_icon);
        rightButton.setImageResource(R.drawable.icon_trial_settings);
        rightButton.getLayoutParams().width = PartnerApplication.getInstance().convertDPtoPX(32);
        rightButton.getLayoutParams().height = PartnerApplication.getInstance().convertDPtoPX(32);

        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens billing settings only when item clicks are allowed and no payment is in
                // progress. Clicks are then turned off so repeated taps cannot open it twice.
                if (isAllowItemClick() && progressStub.getVisibility() != View.VISIBLE) {
                    Intent settingsIntent = BillingSettingsActivity.intent();
                    startActivity(settingsIntent);
                    setAllowItemClick(false);
                }
            }
        });

        rightButton.setVisibility(View.VISIBLE);

        // In the home activity the bottom menu and both shadows are hidden so the paywall covers
        // the screen.
        if (isHomeAct) {
            if (UserHomeActivity.getInstance().bottomMenuView != null) {
                UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
                UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
            }

            UserHomeActivity.getInstance().upperShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Should be called before the user acts: the continue flow and onBackEvent read the field when
     * they run.
     */
    public void setBillingCallback(BillingHelper.IBillingCallback buyPremiumCallback) {
        this.billingCallback = buyPremiumCallback;
    }

    /**
     * Sets up the bar again on return, for example after billing settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUpActionBar();
    }

    /**
     * Divides priceValue by 10000, by 100 and by weekCount, then rounds to two decimals. Example:
     * 9990000 over 4 weeks gives 999, 9.99, 2.4975, rounded to 2.5. The value shows as "$2.5" when
     * currencyCode is "$", and as "2.5 EUR" for "EUR".
     */
    public String getWeekPrice(int weekCount, String currencyCode, long priceValue) {
        double weekPrice = Math.round((float) priceValue / 10000.0 / 100.0 / (float) weekCount * 100.0) / 100.0;
        String weekPriceStr = (currencyCode.equals("$") ? "$" : "") + weekPrice + (currencyCode.equals("$") ? "" : " " + currencyCode);
        return weekPriceStr;
    }

    //VIDEO BACK:
    private void setupVideoBack() {
        // Plays a raw resource video from this app's package behind the cards. It scales the video
        // to cover the view and restarts it when it ends.
        VideoView videoHolder = (VideoView) root.findViewById(R.id.video_promo_view);

        String packageName = getResources().getString(R.string.package_name_for_resources);
        Uri video = Uri.parse("android.resource://" + packageName + "/"
                + R.raw.promo_video2);

        videoHolder.setVideoURI(video);
        videoHolder.setZOrderMediaOverlay(true);

        videoHolder.start();

        // Runs once the video size is known. Both sizes are scaled by the same factor, so the
        // video keeps its aspect ratio and covers the view, running past it on one side.
        videoHolder.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int videoWidth = mp.getVideoWidth();
                int videoHeight  = mp.getVideoHeight();
                float videoProportion = (float)videoWidth/(float)videoHeight;

                int screenWidth = videoHolder.getWidth();
                int screenHeight = videoHolder.getHeight();

                float screenProportion = (float)screenWidth/(float)screenHeight;

                int newWidth, newHeight;
                float scaleFactor = 0;

                // Example: view 1080×1920 (ratio 0.5625) and video 1280×720 (ratio 1.78). The view
                // ratio is smaller, so the factor is 1920/720 ≈ 2.667. The result is 3413×1920:
                // full height, wider than the view.
                if (screenProportion > videoProportion) {
                    //scale by width
                    scaleFactor = (float)screenWidth/(float)videoWidth;
                } else {
                    //scale by height
                    scaleFactor = (float)screenHeight/(float)videoHeight;
                }

                newWidth  = (int) (videoWidth * scaleFactor);
                newHeight = (int) (videoHeight * scaleFactor);

                ViewGroup.LayoutParams lp = videoHolder.getLayoutParams();
                lp.width = newWidth;
                lp.height = newHeight;

                videoHolder.setLayoutParams(lp);
            }
        });

        // Registers the view with the home activity's list of visible video views.
        if (getActivity() instanceof  UserHomeActivity) {
            UserHomeActivity.getInstance().addToCurrentVisibleVideoViewList(videoHolder);
        }

        // Starting again on completion makes the background loop with no end.
        videoHolder.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoHolder.start();
            }
        });
    }

    /**
     * Delivered on the main thread, so setTrialPrice may touch views. It fires only while
     * registered between onViewCreated and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadPrices(BillingSubsDataReadyEvent event) {
        LogUtil.e("billingTag", "TryVipFragmentNew -> detected BillingSubsDataReadyEvent");
        setTrialPrice();
    }

    /**
     * Registers after the view exists, so an event can never arrive before root is set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters with the view, so events stop reaching findViewById on a destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a subscription offer screen with three plan cards, a looping background video, pulsing
 * badges and a ticking counter, and starts a purchase for the plan the user picked. onCreateView
 * sizes and animates the cards, preselects the middle one and calls setTrialPrice. setTrialPrice
 * fills in prices, fixes the default product and wires the card taps only once BillingHelper
 * reports product details are ready; otherwise it waits for a BillingSubsDataReadyEvent, which
 * EventBus delivers while the view exists. The continue button passes selectedProduct and a
 * wrapping callback to BillingHelper, and that callback forwards success, failure and close to
 * whatever callback the host set.
 */
package com.galvofen.ui;

import android.content.Context;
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

public class TrialVIPFragmentNew extends BaseFragment {

	/**
	 * Overlay shown while billing runs; while it is visible the settings icon does nothing and its
	 * empty click listener takes taps meant for views beneath it.
	 */
	private View progressStub;
	/**
	 * Product id sent to billing; null until setTrialPrice finds details ready, so the continue
	 * button does nothing before prices load.
	 */
	private String selectedProduct;
	/**
	 * Read by setUpActionBar: when false the bar shows an up button with the close icon, when true
	 * the up button is hidden.
	 */
	public boolean modalMode = false;
	/**
	 * Host-supplied listener, set through setBillingCallback; it is read at the moment each
	 * billing result or back event arrives, and may stay null.
	 */
	private BillingHelper.IBillingCallback billingCallback;
	private int matchCount = 0;
	private OwnUser ownUser = PartnerApplication.getInstance().getAccountService().getUser();
	/**
	 * Overwritten in onCreateView with a value from 20 to 24 before the counter timer starts.
	 */
	private int incrementStep = 129;
	/**
	 * Analytics pair sent when continue is pressed; each card tap swaps both, so they always match
	 * the current selection.
	 */
	AnalyticsEvent selectEvent, selectEvent2;
	WeakReference<TrialVIPFragmentNew> instance = new WeakReference<>(this);

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		BillingHelper.safeReconnect();
		matchCount = 0;
		// nextInt(5) yields 0 to 4, so each screen starts the counter step somewhere from 20 to
		// 24.
		incrementStep = new Random().nextInt(5) + 20;
		AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.SHOW_TRIAL);
		AnalyticsDataCollector.sendEventToAll(getActivity(), AnalyticsEvent.SHOW_TRIAL_VIDEO2);
		selectEvent = AnalyticsEvent.REGISTRATION_TRIAL_TRY;
		selectEvent2 = AnalyticsEvent.TRIAL_TRY_VIDEO2;
		if (getActivity() instanceof UserHomeActivity) {
			UserHomeActivity.getInstance().getSupportActionBar().hide();
			PartnerApplication.hideSoftKeyboard(UserHomeActivity.getInstance(), 0);
		}

		root = inflater.inflate(R.layout.fragment_trial_vip_new, null);
		progressStub = root.findViewById(R.id.payment_process_progress);

		setUpActionBar();
		if(getActivity() instanceof UserHomeActivity) {
			UserHomeActivity.currentInflatedRoot = root;
		}
		root.findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wraps the host callback so the progress overlay is toggled here while results
				// still reach the host through billingCallback.
				BillingHelper.IBillingCallback callback = new BillingHelper.IBillingCallback() {
					@Override
					public void showBillingProgress() {
						TrialVIPFragmentNew.this.progressStub.setVisibility(View.VISIBLE);
					}

					@Override
					public void hideBillingProgress() {
						TrialVIPFragmentNew.this.progressStub.setVisibility(View.GONE);
					}

					@Override
					public VipScreenType getScreenType() {
						return VipScreenType.OLD_VIDEO_TRIAL;
					}

					@Override
					public void onSubsPaymentConfirmSuccess(String str) {
						BillingHelper.IBillingCallback.super.onSubsPaymentConfirmSuccess(str);
						if (billingCallback != null) {
							billingCallback.onSubsPaymentConfirmSuccess(str);
						}
					}

					@Override
					public void onBillingFailed(String err_msg) {
						BillingHelper.IBillingCallback.super.onBillingFailed(err_msg);
						if (billingCallback != null) {
							billingCallback.onBillingFailed(err_msg);
						}
					}

					@Override
					public String getChosenProduct() {
						return BillingHelper.IBillingCallback.super.getChosenProduct();
					}
				};
				String chosenProduct = null;
				if (selectedProduct != null) {
					chosenProduct = selectedProduct;
				}
				// Without a chosen product nothing is sent or launched, so taps before prices load
				// are silently ignored.
				if (chosenProduct != null && getActivity() != null) {
					if (selectEvent != null) AnalyticsDataCollector.sendEventToAll(getActivity(), selectEvent);
					if (selectEvent2 != null) AnalyticsDataCollector.sendEventToAll(getActivity(), selectEvent2);
					BillingHelper.getInstance().launchBillingFlow(chosenProduct, callback, getActivity());
				}
			}
		});

		int screenWidth = PartnerApplication.displayMetrics.widthPixels;
		int leftPadding = PartnerApplication.getInstance().convertDPtoPX(12) * 2;
		int gap = PartnerApplication.getInstance().convertDPtoPX(7) * 2;
		// Three cards share the width left after padding and gaps; e.g. if convertDPtoPX gives 36
		// for 12 and 21 for 7 on a 1080 px screen, cardWidth = (1080 - 72 - 42) / 3 = 322 and
		// cardHeight = 322 + 107 = 429 (integer division).
		int cardWidth = (screenWidth - leftPadding - gap) / 3;
		int cardHeight = (int) (cardWidth + cardWidth / 3);

		root.findViewById(R.id.trial_card_1).getLayoutParams().height = cardHeight;
		root.findViewById(R.id.trial_card_1).getLayoutParams().width = cardWidth;
		root.findViewById(R.id.trial_card_2).getLayoutParams().height = cardHeight;
		root.findViewById(R.id.trial_card_2).getLayoutParams().width = cardWidth;
		root.findViewById(R.id.trial_card_3).getLayoutParams().height = cardHeight;
		root.findViewById(R.id.trial_card_3).getLayoutParams().width = cardWidth;

		// The animated backgrounds get the same size so they sit exactly behind their cards.
		root.findViewById(R.id.item_anim_back_1).getLayoutParams().width = cardWidth;
		root.findViewById(R.id.item_anim_back_1).getLayoutParams().height = cardHeight;
		root.findViewById(R.id.item_anim_back_2).getLayoutParams().width = cardWidth;
		root.findViewById(R.id.item_anim_back_2).getLayoutParams().height = cardHeight;
		root.findViewById(R.id.item_anim_back_3).getLayoutParams().width = cardWidth;
		root.findViewById(R.id.item_anim_back_3).getLayoutParams().height = cardHeight;

		startItemAnimation(R.id.item_anim_back_1);
		startItemAnimation(R.id.item_anim_back_2);
		startItemAnimation(R.id.item_anim_back_3);

		Animation itemBtn = AnimationUtils.loadAnimation(getActivity(), R.anim.trial_new_item_button);
		itemBtn.setAnimationListener(new RepeatAnimationListener(root.findViewById(R.id.btn_continue_anim)));
		root.findViewById(R.id.btn_continue_anim).startAnimation(itemBtn);

		startBadgeAnimation(R.id.badge_container_1);
		startBadgeAnimation(R.id.badge_container_2);
		startBadgeAnimation(R.id.badge_container_3);

		// The middle card starts selected, matching the weekly trial product that setTrialPrice
		// sets as the default.
		setItemSelected(R.id.trial_card_inner_2, R.id.badge_2, R.id.item_anim_back_2);

		setTrialPrice();

		final TextView matchCountTV = (TextView) root.findViewById(R.id.random_count);
		// Runs for 3 s, ticking about every 15 ms.
		CountDownTimer cdt = new CountDownTimer(3000, 15) {
			@Override
			public void onTick(long millisUntilFinished) {
				// set to TV
				if(!isAdded()) return;
				matchCountTV.setText(String.valueOf(matchCount));
				// The step grows by one after each tick, so the count speeds up: with a step of 20
				// the shown values go 0, 20, 41, 63, and so on.
				matchCount += incrementStep++;
			}

			@Override
			public void onFinish() {
				// No isAdded check here, unlike onTick.
				matchCountTV.setText(String.valueOf(matchCount));
			}
		};
		cdt.start();

		progressStub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// Video setup comes last, after root and all card views are ready.
		setupVideoBack();
		return root;
	}

	/**
	 * Recolors every TextView under parentView, at any depth, but leaves any TextView that carries
	 * a tag unchanged, so tagged labels keep their own color.
	 */
	private void setTextViewColor(View parentView, int color) {
		if (parentView instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) parentView;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View view = viewGroup.getChildAt(i);

				if (view instanceof TextView && view.getTag() == null) {
					((TextView) view).setTextColor(color);
				} else if (view instanceof ViewGroup) { // recurse
					setTextViewColor(view, color);
				}
			}
		}
	}

	/**
	 * Resets all three cards to the unselected style first, then styles the card pos; doing it in
	 * the other order would let the reset overwrite the selection.
	 */
	private void setItemSelected(int pos, int badge, int backAnim) {

		// Unselected cards get this margin on top and bottom; the selected card gets zero, so it
		// is drawn taller than the others.
		int topMargin = PartnerApplication.getInstance().convertDPtoPX(15);

		((CardView) root.findViewById(R.id.trial_card_inner_1)).setCardBackgroundColor(0xB2383838);
		((CardView) root.findViewById(R.id.trial_card_inner_2)).setCardBackgroundColor(0xB2383838);
		((CardView) root.findViewById(R.id.trial_card_inner_3)).setCardBackgroundColor(0xB2383838);

		setTextViewColor(root.findViewById(R.id.trial_card_container), 0xFFFFFFFF);

		((CardView)root.findViewById(pos)).setCardBackgroundColor(0xFFFFCE21);
		setTextViewColor(root.findViewById(pos), 0xFF383838);

		root.findViewById(R.id.badge_1).setVisibility(View.INVISIBLE);
		root.findViewById(R.id.badge_2).setVisibility(View.INVISIBLE);
		root.findViewById(R.id.badge_3).setVisibility(View.INVISIBLE);

		root.findViewById(R.id.item_anim_back_1).setVisibility(View.INVISIBLE);
		root.findViewById(R.id.item_anim_back_2).setVisibility(View.INVISIBLE);
		root.findViewById(R.id.item_anim_back_3).setVisibility(View.INVISIBLE);

		((FrameLayout.LayoutParams)root.findViewById(R.id.trial_card_inner_1).getLayoutParams()).topMargin = topMargin;
		((FrameLayout.LayoutParams)root.findViewById(R.id.trial_card_inner_2).getLayoutParams()).topMargin = topMargin;
		((FrameLayout.LayoutParams)root.findViewById(R.id.trial_card_inner_3).getLayoutParams()).topMargin = topMargin;

		((FrameLayout.LayoutParams)root.findViewById(R.id.trial_card_inner_1).getLayoutParams()).bottomMargin = topMargin;
		((FrameLayout.LayoutParams)root.findViewById(R.id.trial_card_inner_2).getLayoutParams()).bottomMargin = topMargin;
		((FrameLayout.LayoutParams)root.findViewById(R.id.trial_card_inner_3).getLayoutParams()).bottomMargin = topMargin;

		((FrameLayout.LayoutParams)root.findViewById(pos).getLayoutParams()).topMargin = 0;
		((FrameLayout.LayoutParams)root.findViewById(pos).getLayoutParams()).bottomMargin = 0;

		// The extra seven-day label is shown only when the middle card's badge is the one
		// selected.
		root.findViewById(R.id.trial_card_seven_days).setVisibility( (badge == R.id.badge_2) ? View.VISIBLE : View.GONE);

		root.findViewById(badge).setVisibility(View.VISIBLE);

		root.findViewById(backAnim).setVisibility(View.VISIBLE);

		// Layout params were edited in place without setLayoutParams, so each card is invalidated
		// and re-laid out to pick up the new margins.
		root.findViewById(R.id.trial_card_inner_1).invalidate();
		root.findViewById(R.id.trial_card_inner_1).requestLayout();
		root.findViewById(R.id.trial_card_inner_2).invalidate();
		root.findViewById(R.id.trial_card_inner_2).requestLayout();
		root.findViewById(R.id.trial_card_inner_3).invalidate();
		root.findViewById(R.id.trial_card_inner_3).requestLayout();
	}

	/**
	 * Moves the badge container up by 20 dp and back, one second each way, repeating forever with
	 * easing at both ends; setAnimation lets the view run it when it is next drawn.
	 */
	private void startBadgeAnimation(int badgeContainerId) {
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -PartnerApplication.getInstance().convertDPtoPX(20));
		anim.setDuration(1000);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		root.findViewById(badgeContainerId).setAnimation(anim);
	}

	/**
	 * Animates the first child of the given back view, not the back view itself, so each back view
	 * must be a ViewGroup with at least one child.
	 */
	private void startItemAnimation(int backViewId) {
		View selectedContainer = root.findViewById(backViewId);
		Animation itemSelectedAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.trial_new_item_selected_anim);
		itemSelectedAnim.setAnimationListener(new RepeatAnimationListener(((ViewGroup)selectedContainer).getChildAt(0)));

		((ViewGroup)selectedContainer).getChildAt(0).startAnimation(itemSelectedAnim);
	}

	/**
	 * May run twice: once from onCreateView and again from loadPrices when details become ready.
	 * The early returns leave the cards without click listeners and selectedProduct null.
	 */
	private void setTrialPrice() {

		if(getActivity() == null || !isAdded()) return;
		if (!BillingHelper.getInstance().isProductSubsDetailsReady) {
			LogUtil.d("tryVipTag", "loadPrices -> !isSKUSubsDetailsReady()");
			return;
		}

		// Default product for the preselected middle card; later card taps replace it.
		selectedProduct = "vip_subs_new_week_with_7_day_trial";

		((TextView) root.findViewById(R.id.trial_card_price_1)).setText(
				PartnerApplication.getInstance().getString(R.string.str_buy_trial_price_total, BillingHelper.getPriceText("vip_subs_new_month", "loading...")));

		((TextView) root.findViewById(R.id.trial_card_price_3)).setText(
				PartnerApplication.getInstance().getString(R.string.str_buy_trial_price_total, BillingHelper.getPriceText("vip_subs_new_6_months", "loading...")));

		// An empty default here tells a missing price apart, so the asterisk is added only to a
		// real price text and "loading..." is shown otherwise.
		String text = BillingHelper.getPriceText("vip_subs_new_week_with_7_day_trial", "");
		((TextView) root.findViewById(R.id.trial_card_price_2)).setText((text.isEmpty() ? "loading..." : text + "*"));

		((TextView) root.findViewById(R.id.buy_premium_trial_note)).setText(PartnerApplication.getInstance().getString(R.string.str_buy_trial_notes, BillingHelper.getPriceText("vip_subs_new_week_with_7_day_trial", "loading...")));

		root.findViewById(R.id.trial_card_1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectEvent = AnalyticsEvent.PAYMENT_SELECT_2;
				selectEvent2 = AnalyticsEvent.PAYMENT_SELECT_2_VIDEO2;
				setItemSelected(R.id.trial_card_inner_1, R.id.badge_1, R.id.item_anim_back_1);
				selectedProduct = "vip_subs_new_month";
			}
		});

		root.findViewById(R.id.trial_card_2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectEvent = AnalyticsEvent.REGISTRATION_TRIAL_TRY;
				selectEvent2 = AnalyticsEvent.TRIAL_TRY_VIDEO2;
				setItemSelected(R.id.trial_card_inner_2, R.id.badge_2, R.id.item_anim_back_2);
				selectedProduct = "vip_subs_new_week_with_7_day_trial";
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

		// The overlay is hidden only after prices and listeners are in place.
		progressStub.setVisibility(View.GONE);
	}

	@Override
	public void cleanUp(){
	}

	public View getRoot(){
		return root;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Restores this screen's action bar and tells the host the screen is closing.
	 */
	@Override
	public void onBackEvent(){

		setUpActionBar();
		if (billingCallback != null) {
			billingCallback.onClose();
		}
	}

	/**
	 * Called from onCreateView, onResume and onBackEvent to rebuild the custom action bar. Only
	 * UserHomeActivity and UserMatchActivity provide a bar; for other activities the bar is left
	 * as is, but the custom view is still built and its icon wired.
	 */
	public void setUpActionBar(){
		FragmentActivity activity = getActivity();
		if(activity == null) return;

		LayoutInflater inflator = (LayoutInflater) PartnerApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup actionBarContainer = (ViewGroup) inflator.inflate(R.layout.action_bar_common, null);

		ActionBar actionBar = null;

		boolean homeActivity = false;

		if(activity instanceof UserHomeActivity) {
			homeActivity = true;
			actionBar = UserHomeActivity.getInstance().getSupportActionBar();
		}else if (activity instanceof UserMatchActivity){
			actionBar = ((UserMatchActivity) activity).getSupportActionBar();
		}

		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(!modalMode);
			actionBar.show();
			if (!modalMode) {
				actionBar.setHomeAsUpIndicator(R.drawable.icon_subs_close);
			}
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setCustomView(actionBarContainer);
			actionBar.setBackgroundDrawable(null);
		}
		// Clears the home frame padding so the screen can fill the space.
		if(homeActivity) UserHomeActivity.getInstance().frame.setPadding(0, 0, 0, 0);

		actionBarContainer.findViewById(R.id.center_container).setVisibility(View.GONE);
		((ImageView)actionBarContainer.findViewById(R.id.right_action_icon)).setImageResource(R.drawable.icon_trial_settings);
		((ImageView)actionBarContainer.findViewById(R.id.right_action_icon)).getLayoutParams().width = PartnerApplication.getInstance().convertDPtoPX(32);
		((ImageView)actionBarContainer.findViewById(R.id.right_action_icon)).getLayoutParams().height = PartnerApplication.getInstance().convertDPtoPX(32);
		((ImageView)actionBarContainer.findViewById(R.id.right_action_icon)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens billing settings only when item clicks are allowed and no purchase is in
				// progress, then clears the flag so repeated taps do not open it again.
				if(isAllowItemClick() && progressStub.getVisibility() != View.VISIBLE) {
					startActivity(BillingSettingsActivity.intent());
					setAllowItemClick(false);
				}
			}
		});
		((ImageView)actionBarContainer.findViewById(R.id.right_action_icon)).setVisibility(View.VISIBLE);

		// In the home activity, the bottom menu and both shadows are hidden so the offer screen
		// has the full window.
		if(homeActivity) {
			if(UserHomeActivity.getInstance().bottomMenuView != null) {
				UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
				UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
			}
			UserHomeActivity.getInstance().upperShadow.setVisibility(View.GONE);
		}
	}

	/**
	 * May be called before or after the view exists, since the value is read only when a billing
	 * result or back event arrives.
	 */
	public void setBillingCallback(BillingHelper.IBillingCallback callback) {
		this.billingCallback = callback;
	}

	@Override
	public void onResume() {
		super.onResume();
		setUpActionBar();
	}

	/**
	 * Turns a total price in micros into a per-week price with two decimals; currencyCode must be
	 * non-null. Only "$" is written as a prefix, any other code is appended after a space.
	 */
	public String getWeekPrice(int weeks, String currencyCode, long priceWithCurrencyMicros) {

		String currencySymbol = currencyCode.equals("$") ? "$" : "";

		// micros to money, per week, rounded to two decimals
		double priceOnly = Math.round((float) priceWithCurrencyMicros / 10000.0 / 100.0 / (float) weeks * 100.0) / 100.0;

		// For "$" this gives "$1.25"; for any other code, such as "EUR", it gives "1.25 EUR".
		return "" + currencySymbol + (priceOnly) + (!currencyCode.equals("$") ? " " + currencyCode : "");
	}

	private void setupVideoBack() {
		VideoView videoPromoView = root.findViewById(R.id.video_promo_view);
		// Plays a raw video bundled with the app, addressed by the resource package name and raw
		// id.
		videoPromoView.setVideoURI(Uri.parse("android.resource://" + getResources().getString(R.string.package_name_for_resources) + "/" + R.raw.trial_screen_video_back_new));
		// Places the video surface above the window's other media surfaces.
		videoPromoView.setZOrderMediaOverlay(true);
		videoPromoView.start();

		videoPromoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				int videoW = mp.getVideoWidth();
				int videoH = mp.getVideoHeight();

				int viewW = videoPromoView.getWidth();
				int viewH = videoPromoView.getHeight();
				// Taking the larger ratio scales the video to cover the whole view, cropping one
				// side: a 1280x720 video in a 1080x1920 view gives ratios 0.84 and 2.67, so it
				// becomes about 3413x1920.
				float finalRatio = Math.max(viewW / (float) videoW, viewH / (float) videoH);

				ViewGroup.LayoutParams videoViewLP = videoPromoView.getLayoutParams();
				videoViewLP.width = (int) (videoW * finalRatio);
				videoViewLP.height = (int) (videoH * finalRatio);
				videoPromoView.setLayoutParams(videoViewLP);
			}
		});

		// Registers the view with the home activity's list of visible videos.
		if(getActivity() instanceof UserHomeActivity) {
            UserHomeActivity.getInstance().addToCurrentVisibleVideoViewList(videoPromoView);
        }

		// Restarting on completion makes the background video loop.
		videoPromoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				videoPromoView.start();
			}
		});
	}

	/**
	 * Runs on the main thread when billing announces that subscription data is ready, so prices
	 * and card listeners are filled in after a late load.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loadPrices(BillingSubsDataReadyEvent event) {
		LogUtil.e("billingTag", "TryVipFragmentNew -> detected BillingSubsDataReadyEvent");
		setTrialPrice();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered here and unregistered in onDestroyView, so price events reach this fragment
		// only while its view exists.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
}

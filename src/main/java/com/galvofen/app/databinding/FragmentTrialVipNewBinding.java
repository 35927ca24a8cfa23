/*
 * Maps the fragment_trial_vip_new layout onto thirty typed fields plus the root. The fields cover
 * three numbered sets of cards, badges and animation frames, a continue button with its own frame,
 * price and note texts, a popup with its scroll container, and a VideoView. The inflate overloads
 * create the root and pass it to bind. bind searches for every one of the thirty ids in the order
 * of the fields and creates the binding only if none is missing. The first missing id stops the
 * search and is raised as a NullPointerException carrying that id's resource name. Only the root
 * is cast; every other field, screenPopup included, is found as a descendant.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class FragmentTrialVipNewBinding implements ViewBinding {
  /**
   * Held separately from the public fields and returned by getRoot; the constructor call in bind
   * supplies the same object it searched.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * badge1 to badge3 and their containers are each found by their own id, so the numbering links
   * fields only by name; bind never checks that badge1 sits inside badgeContainer1.
   */
  @NonNull
  public final TextView badge1;

  @NonNull
  public final TextView badge2;

  @NonNull
  public final TextView badge3;

  @NonNull
  public final FrameLayout badgeContainer1;

  @NonNull
  public final FrameLayout badgeContainer2;

  @NonNull
  public final FrameLayout badgeContainer3;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final FrameLayout btnContinueAnim;

  @NonNull
  public final TextView buyPremiumTrialNote;

  /**
   * Like the badges, the three itemAnimBack frames are independent lookups with distinct ids.
   */
  @NonNull
  public final FrameLayout itemAnimBack1;

  @NonNull
  public final FrameLayout itemAnimBack2;

  @NonNull
  public final FrameLayout itemAnimBack3;

  @NonNull
  public final FrameLayout paymentProcessProgress;

  @NonNull
  public final FrameLayout purchasesInfoContainer;

  @NonNull
  public final TextView randomCount;

  /**
   * A RelativeLayout looked up among the root's descendants by its own id rather than taken from
   * the root, so it is a different object from what getRoot returns.
   */
  @NonNull
  public final RelativeLayout screenPopup;

  @NonNull
  public final NestedScrollView screenPopupScrollContainer;

  /**
   * trialCard, trialCardInner and trialCardPrice each come in three numbered fields; all nine are
   * separate lookups, so removing any one id from the layout makes bind throw.
   */
  @NonNull
  public final FrameLayout trialCard1;

  @NonNull
  public final FrameLayout trialCard2;

  @NonNull
  public final FrameLayout trialCard3;

  @NonNull
  public final LinearLayout trialCardContainer;

  @NonNull
  public final CardView trialCardInner1;

  @NonNull
  public final CardView trialCardInner2;

  @NonNull
  public final CardView trialCardInner3;

  @NonNull
  public final TextView trialCardPrice1;

  @NonNull
  public final TextView trialCardPrice2;

  @NonNull
  public final TextView trialCardPrice3;

  @NonNull
  public final TextView trialCardSevenDays;

  @NonNull
  public final TextView trialGenderDesc;

  /**
   * A VideoView is held like any other view; the binding itself starts or configures nothing.
   */
  @NonNull
  public final VideoView videoPromoView;

  /**
   * Private, so the only construction path is bind after all thirty lookups succeed. Most
   * parameters share a type with their neighbours, so the argument order must match this list for
   * each reference to land in the right field.
   */
  private FragmentTrialVipNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView badge1,
      @NonNull TextView badge2, @NonNull TextView badge3, @NonNull FrameLayout badgeContainer1,
      @NonNull FrameLayout badgeContainer2, @NonNull FrameLayout badgeContainer3,
      @NonNull Button btnContinue, @NonNull FrameLayout btnContinueAnim,
      @NonNull TextView buyPremiumTrialNote, @NonNull FrameLayout itemAnimBack1,
      @NonNull FrameLayout itemAnimBack2, @NonNull FrameLayout itemAnimBack3,
      @NonNull FrameLayout paymentProcessProgress, @NonNull FrameLayout purchasesInfoContainer,
      @NonNull TextView randomCount, @NonNull RelativeLayout screenPopup,
      @NonNull NestedScrollView screenPopupScrollContainer, @NonNull FrameLayout trialCard1,
      @NonNull FrameLayout trialCard2, @NonNull FrameLayout trialCard3,
      @NonNull LinearLayout trialCardContainer, @NonNull CardView trialCardInner1,
      @NonNull CardView trialCardInner2, @NonNull CardView trialCardInner3,
      @NonNull TextView trialCardPrice1, @NonNull TextView trialCardPrice2,
      @NonNull TextView trialCardPrice3, @NonNull TextView trialCardSevenDays,
      @NonNull TextView trialGenderDesc, @NonNull VideoView videoPromoView) {
    // The fields are final, so a binding keeps the views it was built with; a new inflation needs
    // a new binding.
    this.rootView = rootView;
    this.badge1 = badge1;
    this.badge2 = badge2;
    this.badge3 = badge3;
    this.badgeContainer1 = badgeContainer1;
    this.badgeContainer2 = badgeContainer2;
    this.badgeContainer3 = badgeContainer3;
    this.btnContinue = btnContinue;
    this.btnContinueAnim = btnContinueAnim;
    this.buyPremiumTrialNote = buyPremiumTrialNote;
    this.itemAnimBack1 = itemAnimBack1;
    this.itemAnimBack2 = itemAnimBack2;
    this.itemAnimBack3 = itemAnimBack3;
    this.paymentProcessProgress = paymentProcessProgress;
    this.purchasesInfoContainer = purchasesInfoContainer;
    this.randomCount = randomCount;
    this.screenPopup = screenPopup;
    this.screenPopupScrollContainer = screenPopupScrollContainer;
    this.trialCard1 = trialCard1;
    this.trialCard2 = trialCard2;
    this.trialCard3 = trialCard3;
    this.trialCardContainer = trialCardContainer;
    this.trialCardInner1 = trialCardInner1;
    this.trialCardInner2 = trialCardInner2;
    this.trialCardInner3 = trialCardInner3;
    this.trialCardPrice1 = trialCardPrice1;
    this.trialCardPrice2 = trialCardPrice2;
    this.trialCardPrice3 = trialCardPrice3;
    this.trialCardSevenDays = trialCardSevenDays;
    this.trialGenderDesc = trialGenderDesc;
    this.videoPromoView = videoPromoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for that container while the false flag
    // keeps the view detached. Attaching happens only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_trial_vip_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialVipNewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when any check breaks out of this block it names the
    // view that failed. Example: with badge_1 and badge_2 present but badge_3 absent, the third
    // check breaks with id equal to R.id.badge_3, and the remaining twenty-seven lookups are
    // skipped.
    missingId: {
      id = R.id.badge_1;
      TextView badge1 = ViewBindings.findChildViewById(rootView, id);
      if (badge1 == null) {
        break missingId;
      }

      id = R.id.badge_2;
      TextView badge2 = ViewBindings.findChildViewById(rootView, id);
      if (badge2 == null) {
        break missingId;
      }

      id = R.id.badge_3;
      TextView badge3 = ViewBindings.findChildViewById(rootView, id);
      if (badge3 == null) {
        break missingId;
      }

      id = R.id.badge_container_1;
      FrameLayout badgeContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer1 == null) {
        break missingId;
      }

      id = R.id.badge_container_2;
      FrameLayout badgeContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer2 == null) {
        break missingId;
      }

      id = R.id.badge_container_3;
      FrameLayout badgeContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer3 == null) {
        break missingId;
      }

      // btnContinue and btnContinueAnim are separate views found by separate ids; neither is
      // derived from the other.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_continue_anim;
      FrameLayout btnContinueAnim = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueAnim == null) {
        break missingId;
      }

      id = R.id.buy_premium_trial_note;
      TextView buyPremiumTrialNote = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumTrialNote == null) {
        break missingId;
      }

      id = R.id.item_anim_back_1;
      FrameLayout itemAnimBack1 = ViewBindings.findChildViewById(rootView, id);
      if (itemAnimBack1 == null) {
        break missingId;
      }

      id = R.id.item_anim_back_2;
      FrameLayout itemAnimBack2 = ViewBindings.findChildViewById(rootView, id);
      if (itemAnimBack2 == null) {
        break missingId;
      }

      id = R.id.item_anim_back_3;
      FrameLayout itemAnimBack3 = ViewBindings.findChildViewById(rootView, id);
      if (itemAnimBack3 == null) {
        break missingId;
      }

      // Found by id like the rest; a layout that drops this view cannot be bound at all.
      id = R.id.payment_process_progress;
      FrameLayout paymentProcessProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProcessProgress == null) {
        break missingId;
      }

      id = R.id.purchases_info_container;
      FrameLayout purchasesInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchasesInfoContainer == null) {
        break missingId;
      }

      id = R.id.random_count;
      TextView randomCount = ViewBindings.findChildViewById(rootView, id);
      if (randomCount == null) {
        break missingId;
      }

      // From here the lookups cover the popup and its scroll container; each is required, and a
      // missing one stops bind before the trial card lookups.
      id = R.id.screen_popup;
      RelativeLayout screenPopup = ViewBindings.findChildViewById(rootView, id);
      if (screenPopup == null) {
        break missingId;
      }

      id = R.id.screen_popup_scroll_container;
      NestedScrollView screenPopupScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenPopupScrollContainer == null) {
        break missingId;
      }

      id = R.id.trial_card_1;
      FrameLayout trialCard1 = ViewBindings.findChildViewById(rootView, id);
      if (trialCard1 == null) {
        break missingId;
      }

      id = R.id.trial_card_2;
      FrameLayout trialCard2 = ViewBindings.findChildViewById(rootView, id);
      if (trialCard2 == null) {
        break missingId;
      }

      id = R.id.trial_card_3;
      FrameLayout trialCard3 = ViewBindings.findChildViewById(rootView, id);
      if (trialCard3 == null) {
        break missingId;
      }

      // The container of the three trial cards is looked up on its own; bind does not check which
      // cards it actually contains.
      id = R.id.trial_card_container;
      LinearLayout trialCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (trialCardContainer == null) {
        break missingId;
      }

      id = R.id.trial_card_inner_1;
      CardView trialCardInner1 = ViewBindings.findChildViewById(rootView, id);
      if (trialCardInner1 == null) {
        break missingId;
      }

      id = R.id.trial_card_inner_2;
      CardView trialCardInner2 = ViewBindings.findChildViewById(rootView, id);
      if (trialCardInner2 == null) {
        break missingId;
      }

      id = R.id.trial_card_inner_3;
      CardView trialCardInner3 = ViewBindings.findChildViewById(rootView, id);
      if (trialCardInner3 == null) {
        break missingId;
      }

      id = R.id.trial_card_price_1;
      TextView trialCardPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (trialCardPrice1 == null) {
        break missingId;
      }

      id = R.id.trial_card_price_2;
      TextView trialCardPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (trialCardPrice2 == null) {
        break missingId;
      }

      id = R.id.trial_card_price_3;
      TextView trialCardPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (trialCardPrice3 == null) {
        break missingId;
      }

      // trialCardSevenDays and trialGenderDesc are text views found like the price texts; bind
      // fills in no text.
      id = R.id.trial_card_seven_days;
      TextView trialCardSevenDays = ViewBindings.findChildViewById(rootView, id);
      if (trialCardSevenDays == null) {
        break missingId;
      }

      id = R.id.trial_gender_desc;
      TextView trialGenderDesc = ViewBindings.findChildViewById(rootView, id);
      if (trialGenderDesc == null) {
        break missingId;
      }

      // Last lookup; once it succeeds every local is non-null and the constructor can be called.
      id = R.id.video_promo_view;
      VideoView videoPromoView = ViewBindings.findChildViewById(rootView, id);
      if (videoPromoView == null) {
        break missingId;
      }

      // The root is cast only here, after all thirty lookups; a root that isn't a RelativeLayout
      // passes every search and then fails with ClassCastException.
      return new FragmentTrialVipNewBinding((RelativeLayout) rootView, badge1, badge2, badge3,
          badgeContainer1, badgeContainer2, badgeContainer3, btnContinue, btnContinueAnim,
          buyPremiumTrialNote, itemAnimBack1, itemAnimBack2, itemAnimBack3, paymentProcessProgress,
          purchasesInfoContainer, randomCount, screenPopup, screenPopupScrollContainer, trialCard1,
          trialCard2, trialCard3, trialCardContainer, trialCardInner1, trialCardInner2,
          trialCardInner3, trialCardPrice1, trialCardPrice2, trialCardPrice3, trialCardSevenDays,
          trialGenderDesc, videoPromoView);
    }
    // Reached only by a break. getResourceName resolves the stored id to its package:id/name text,
    // and the NullPointerException shows callers which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

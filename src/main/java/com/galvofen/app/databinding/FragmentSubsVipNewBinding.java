/*
 * Binds the fragment_subs_vip_new layout, a RelativeLayout root with twenty-nine required
 * children, to public final fields. inflate creates the tree and passes its root to bind. bind
 * resolves each child id in a fixed sequence and stores the id being tried in a local before each
 * lookup. On the first null it breaks out and throws with that id's resource name. The constructor
 * runs only when every lookup succeeds, so every field of a returned instance is non-null and a
 * partly bound instance never exists.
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

public final class FragmentSubsVipNewBinding implements ViewBinding {
  /**
   * The inflated view passed to bind, exposed through getRoot; unlike the children it is cast
   * rather than looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The numbered groups (badge, badgeContainer, itemAnimBack, trialCard, trialCardInner,
   * trialCardPrice) each hold three members resolved from ids with suffix _1, _2 and _3. The
   * binding records no relation between members of different groups that share a suffix.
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

  /**
   * Each field's declared type is applied when the generic lookup result is assigned in bind. A
   * layout that puts a different view class under btn_continue fails there with ClassCastException
   * rather than returning null.
   */
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final FrameLayout btnContinueAnim;

  @NonNull
  public final TextView infoNote;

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
   * Found by id below the root, so it is a separate RelativeLayout from rootView even though both
   * have that type.
   */
  @NonNull
  public final RelativeLayout screenPopup;

  @NonNull
  public final NestedScrollView screenPopupScrollContainer;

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
  public final TextView trialGenderDesc;

  @NonNull
  public final VideoView videoPromoView;

  /**
   * Private, so instances come only from bind, which guarantees each argument is non-null. Many
   * parameters share a type, so a swap in argument order would still compile but bind the wrong
   * views; the order must match the call in bind.
   */
  private FragmentSubsVipNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView badge1,
      @NonNull TextView badge2, @NonNull TextView badge3, @NonNull FrameLayout badgeContainer1,
      @NonNull FrameLayout badgeContainer2, @NonNull FrameLayout badgeContainer3,
      @NonNull Button btnContinue, @NonNull FrameLayout btnContinueAnim,
      @NonNull TextView infoNote, @NonNull FrameLayout itemAnimBack1,
      @NonNull FrameLayout itemAnimBack2, @NonNull FrameLayout itemAnimBack3,
      @NonNull FrameLayout paymentProcessProgress, @NonNull FrameLayout purchasesInfoContainer,
      @NonNull TextView randomCount, @NonNull RelativeLayout screenPopup,
      @NonNull NestedScrollView screenPopupScrollContainer, @NonNull FrameLayout trialCard1,
      @NonNull FrameLayout trialCard2, @NonNull FrameLayout trialCard3,
      @NonNull LinearLayout trialCardContainer, @NonNull CardView trialCardInner1,
      @NonNull CardView trialCardInner2, @NonNull CardView trialCardInner3,
      @NonNull TextView trialCardPrice1, @NonNull TextView trialCardPrice2,
      @NonNull TextView trialCardPrice3, @NonNull TextView trialGenderDesc,
      @NonNull VideoView videoPromoView) {
    this.rootView = rootView;
    this.badge1 = badge1;
    this.badge2 = badge2;
    this.badge3 = badge3;
    this.badgeContainer1 = badgeContainer1;
    this.badgeContainer2 = badgeContainer2;
    this.badgeContainer3 = badgeContainer3;
    this.btnContinue = btnContinue;
    this.btnContinueAnim = btnContinueAnim;
    this.infoNote = infoNote;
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
    this.trialGenderDesc = trialGenderDesc;
    this.videoPromoView = videoPromoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes from the XML are not resolved
    // against any container; the three-argument form takes a container when one is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; when attachToParent is true it must not be null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_subs_vip_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if binding throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSubsVipNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break skips the constructor and falls through to the throw below, while the normal path
    // returns from inside the block, so the code after the block runs only on failure.
    missingId: {
      // This fixed order decides which id is reported when several are missing. With badge_2 and
      // info_note both absent, the break happens at badge_2 and info_note is never checked.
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

      id = R.id.info_note;
      TextView infoNote = ViewBindings.findChildViewById(rootView, id);
      if (infoNote == null) {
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

      id = R.id.trial_gender_desc;
      TextView trialGenderDesc = ViewBindings.findChildViewById(rootView, id);
      if (trialGenderDesc == null) {
        break missingId;
      }

      id = R.id.video_promo_view;
      VideoView videoPromoView = ViewBindings.findChildViewById(rootView, id);
      if (videoPromoView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type fails here
      // with ClassCastException, even after all twenty-nine lookups passed.
      return new FragmentSubsVipNewBinding((RelativeLayout) rootView, badge1, badge2, badge3,
          badgeContainer1, badgeContainer2, badgeContainer3, btnContinue, btnContinueAnim,
          infoNote, itemAnimBack1, itemAnimBack2, itemAnimBack3, paymentProcessProgress,
          purchasesInfoContainer, randomCount, screenPopup, screenPopupScrollContainer, trialCard1,
          trialCard2, trialCard3, trialCardContainer, trialCardInner1, trialCardInner2,
          trialCardInner3, trialCardPrice1, trialCardPrice2, trialCardPrice3, trialGenderDesc,
          videoPromoView);
    }
    // Example: if badge_1 and badge_2 are found but badge_3 is not, id still holds R.id.badge_3 at
    // the break. getResourceName turns it into a string of the form package:id/badge_3, and the
    // message is the fixed prefix followed by that string.
    String missingId = rootView.getResources().getResourceName(id);
    // This is what callers see for a layout that lacks a required view; it is thrown before any
    // binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

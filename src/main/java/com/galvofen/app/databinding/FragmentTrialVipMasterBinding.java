/*
 * Exposes the views of the fragment_trial_vip_master layout as typed fields: a buy button with its
 * container, description texts, a dots row, a count text, a progress frame, an image, and an
 * AutoScrollViewPager. The inflate overloads produce a root view and pass it to bind. bind fetches
 * all ten children by id in the order the fields are declared, and only then calls the private
 * constructor. The first id that isn't found stops the lookups and is reported in a
 * NullPointerException. The root must be a RelativeLayout, since both getRoot and the constructor
 * call treat it as one.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;
import com.galvofen.view.autoscrollviewpager.AutoScrollViewPager;

public final class FragmentTrialVipMasterBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buyTrialButton;

  @NonNull
  public final RelativeLayout buyTrialButtonContainer;

  @NonNull
  public final TextView buyTrialDesc;

  @NonNull
  public final ScrollView buyTrialDescContainer;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final TextView matchCount;

  @NonNull
  public final FrameLayout paymentProcessProgress;

  @NonNull
  public final AppCompatImageView shine;

  @NonNull
  public final TextView trialDesc;

  /**
   * Type from a separate package; bind requires it to be a descendant of the root, like the other
   * fields.
   */
  @NonNull
  public final AutoScrollViewPager viewPager;

  private FragmentTrialVipMasterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buyTrialButton, @NonNull RelativeLayout buyTrialButtonContainer,
      @NonNull TextView buyTrialDesc, @NonNull ScrollView buyTrialDescContainer,
      @NonNull LinearLayout layoutDots, @NonNull TextView matchCount,
      @NonNull FrameLayout paymentProcessProgress, @NonNull AppCompatImageView shine,
      @NonNull TextView trialDesc, @NonNull AutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.buyTrialButton = buyTrialButton;
    this.buyTrialButtonContainer = buyTrialButtonContainer;
    this.buyTrialDesc = buyTrialDesc;
    this.buyTrialDescContainer = buyTrialDescContainer;
    this.layoutDots = layoutDots;
    this.matchCount = matchCount;
    this.paymentProcessProgress = paymentProcessProgress;
    this.shine = shine;
    this.trialDesc = trialDesc;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialVipMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialVipMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added to parent
    // afterward, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_trial_vip_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialVipMasterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each one overwrites id first. Example: if match_count is
    // absent, the five earlier views are found, the sixth check breaks with id set to
    // R.id.match_count, and payment_process_progress through view_pager are never searched.
    missingId: {
      id = R.id.buy_trial_button;
      Button buyTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (buyTrialButton == null) {
        break missingId;
      }

      id = R.id.buy_trial_button_container;
      RelativeLayout buyTrialButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyTrialButtonContainer == null) {
        break missingId;
      }

      id = R.id.buy_trial_desc;
      TextView buyTrialDesc = ViewBindings.findChildViewById(rootView, id);
      if (buyTrialDesc == null) {
        break missingId;
      }

      id = R.id.buy_trial_desc_container;
      ScrollView buyTrialDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyTrialDescContainer == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.match_count;
      TextView matchCount = ViewBindings.findChildViewById(rootView, id);
      if (matchCount == null) {
        break missingId;
      }

      id = R.id.payment_process_progress;
      FrameLayout paymentProcessProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProcessProgress == null) {
        break missingId;
      }

      id = R.id.shine;
      AppCompatImageView shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      id = R.id.trial_desc;
      TextView trialDesc = ViewBindings.findChildViewById(rootView, id);
      if (trialDesc == null) {
        break missingId;
      }

      id = R.id.view_pager;
      AutoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; this cast is where a root that isn't a
      // RelativeLayout fails with ClassCastException.
      return new FragmentTrialVipMasterBinding((RelativeLayout) rootView, buyTrialButton,
          buyTrialButtonContainer, buyTrialDesc, buyTrialDescContainer, layoutDots, matchCount,
          paymentProcessProgress, shine, trialDesc, viewPager);
    }
    // Reached only through a break; the resource name gives a readable package:id/name instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

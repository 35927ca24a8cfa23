/*
 * Holds typed references to eleven views of the fragment_trial_vip_on_back layout under a
 * ConstraintLayout root, so callers use fields instead of repeated id lookups. Both inflate
 * overloads inflate that layout and hand the root to bind. bind searches for each required view in
 * a fixed order and either returns a fully filled instance or throws. The constructor is private,
 * so bind is the only route to an instance, and every public field is non-null once one exists.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class FragmentTrialVipOnBackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which meets the ViewBinding contract with the
   * narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout advertisingLayout;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final FrameLayout btnContinueAnim;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout paymentProcessProgress;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView title;

  /**
   * Only stores the references; every lookup and null check happens in bind before this runs.
   */
  private FragmentTrialVipOnBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout advertisingLayout, @NonNull Button btnContinue,
      @NonNull FrameLayout btnContinueAnim, @NonNull LinearLayout buttonsLayout,
      @NonNull Guideline guideline, @NonNull FrameLayout paymentProcessProgress,
      @NonNull TextView termsOfUse, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView title) {
    this.rootView = rootView;
    this.advertisingLayout = advertisingLayout;
    this.btnContinue = btnContinue;
    this.btnContinueAnim = btnContinueAnim;
    this.buttonsLayout = buttonsLayout;
    this.guideline = guideline;
    this.paymentProcessProgress = paymentProcessProgress;
    this.termsOfUse = termsOfUse;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialVipOnBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialVipOnBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params, while false
    // keeps it from adding the view; attaching is then done by hand, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_trial_vip_on_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialVipOnBackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup assigns id first, so a break leaves id holding the view that was not found, and
    // only that first failure is reported; for example, if btn_continue is absent, the nine later
    // lookups never run and the message names that id.
    missingId: {
      id = R.id.advertisingLayout;
      // findChildViewById searches only below the root, so the root view itself never matches one
      // of these ids.
      LinearLayout advertisingLayout = ViewBindings.findChildViewById(rootView, id);
      if (advertisingLayout == null) {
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

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.payment_process_progress;
      FrameLayout paymentProcessProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProcessProgress == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new FragmentTrialVipOnBackBinding((ConstraintLayout) rootView, advertisingLayout,
          btnContinue, btnContinueAnim, buttonsLayout, guideline, paymentProcessProgress,
          termsOfUse, text1, text2, text3, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

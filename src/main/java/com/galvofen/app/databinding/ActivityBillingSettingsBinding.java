/*
 * Declares typed handles to the billing settings layout's buttons, close icon, guideline, login
 * text and payment progress view, plus a bindable BillingSettingsViewModel that a concrete
 * subclass accepts through setViewModel. The static inflate and bind overloads differ only in
 * whether a parent and a binding component are given. All of them go through ViewDataBinding with
 * the activity_billing_settings layout and fall back to DataBindingUtil's default component.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.billing.BillingSettingsViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityBillingSettingsBinding extends ViewDataBinding {

  @NonNull
  public final Button btnAccountSettings;

  @NonNull
  public final Button btnSupport;

  @NonNull
  public final Button btnTerms;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final Guideline guidelineHor;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final FrameLayout paymentProcessProgress;

  @NonNull
  public final TextView tvLoginInfo;

  /**
   * Last model passed to setViewModel; getViewModel returns this field directly, so it is null
   * before the first call.
   */
  @Bindable
  protected BillingSettingsViewModel mViewModel;

  /**
   * The subclass passes the views it resolved from the layout along with how many observable
   * fields it tracks; every field here is final, so these views stay fixed for the binding's
   * lifetime.
   */
  protected ActivityBillingSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAccountSettings, Button btnSupport, Button btnTerms,
      ConstraintLayout clBase, Guideline guidelineHor, AppCompatImageView ivClose,
      LinearLayout llButtons, FrameLayout paymentProcessProgress, TextView tvLoginInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccountSettings = btnAccountSettings;
    this.btnSupport = btnSupport;
    this.btnTerms = btnTerms;
    this.clBase = clBase;
    this.guidelineHor = guidelineHor;
    this.ivClose = ivClose;
    this.llButtons = llButtons;
    this.paymentProcessProgress = paymentProcessProgress;
    this.tvLoginInfo = tvLoginInfo;
  }

  public abstract void setViewModel(@Nullable BillingSettingsViewModel viewModel);

  @Nullable
  public BillingSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBillingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, which then must be non-null;
    // the component argument is passed through unchanged.
    return ViewDataBinding.<ActivityBillingSettingsBinding>inflateInternal(inflater, R.layout.activity_billing_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, leaving the caller to place the root.
    return ViewDataBinding.<ActivityBillingSettingsBinding>inflateInternal(inflater, R.layout.activity_billing_settings, null, false, component);
  }

  public static ActivityBillingSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillingSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_billing_settings, since the base bind
    // selects the binding class by that layout id.
    return (ActivityBillingSettingsBinding)bind(component, view, R.layout.activity_billing_settings);
  }
}

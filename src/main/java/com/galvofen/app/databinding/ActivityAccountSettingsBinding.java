/*
 * Declares typed view handles and a bindable AccountSettingsViewModel for the account settings
 * layout, leaving the binding logic to a concrete subclass that supplies the views through the
 * protected constructor and implements setAccountViewModel. Every static inflate and bind overload
 * ends in ViewDataBinding's inflateInternal or bind with the activity_account_settings layout.
 * Unless a component is passed, they use DataBindingUtil's default component, and callers get the
 * concrete subclass typed as this class.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.profile.AccountSettingsViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityAccountSettingsBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clHideProfile;

  @NonNull
  public final ConstraintLayout clShowPass;

  @NonNull
  public final LinearLayout deleteAccountContainer;

  @NonNull
  public final LinearLayout llShowPass;

  @NonNull
  public final FrameLayout processProgress;

  @NonNull
  public final TextView showLogin;

  @NonNull
  public final LinearLayout showLoginContainer;

  @NonNull
  public final TextView showPassword;

  @NonNull
  public final LinearLayout showPasswordContainer;

  @NonNull
  public final SwitchCompat toggleGetPassword;

  @NonNull
  public final SwitchCompat toggleHideProfile;

  /**
   * Handle to the included toolbar's own binding rather than a plain view, so the toolbar keeps
   * its own variables and pending-binding state.
   */
  @NonNull
  public final ViewBaseToolbarWithBackBinding toolbar;

  @NonNull
  public final TextView tvHideProfile;

  /**
   * Holds the last model given to setAccountViewModel; the getter only reads this field, so it
   * returns null until a model has been set.
   */
  @Bindable
  protected AccountSettingsViewModel mAccountViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track, which in the
   * subclass are the view model and the included toolbar; each view argument comes from the slot
   * array built when the layout was mapped.
   */
  protected ActivityAccountSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHideProfile, ConstraintLayout clShowPass,
      LinearLayout deleteAccountContainer, LinearLayout llShowPass, FrameLayout processProgress,
      TextView showLogin, LinearLayout showLoginContainer, TextView showPassword,
      LinearLayout showPasswordContainer, SwitchCompat toggleGetPassword,
      SwitchCompat toggleHideProfile, ViewBaseToolbarWithBackBinding toolbar,
      TextView tvHideProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHideProfile = clHideProfile;
    this.clShowPass = clShowPass;
    this.deleteAccountContainer = deleteAccountContainer;
    this.llShowPass = llShowPass;
    this.processProgress = processProgress;
    this.showLogin = showLogin;
    this.showLoginContainer = showLoginContainer;
    this.showPassword = showPassword;
    this.showPasswordContainer = showPasswordContainer;
    this.toggleGetPassword = toggleGetPassword;
    this.toggleHideProfile = toggleHideProfile;
    this.toolbar = toolbar;
    this.tvHideProfile = tvHideProfile;
  }

  /**
   * The subclass registers the model for change callbacks, marks it dirty and requests a rebind;
   * assigning the field alone would not refresh any view.
   */
  public abstract void setAccountViewModel(@Nullable AccountSettingsViewModel accountViewModel);

  @Nullable
  public AccountSettingsViewModel getAccountViewModel() {
    return mAccountViewModel;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: when true the inflated tree is added to root, so
    // root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSettingsBinding>inflateInternal(inflater, R.layout.activity_account_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, leaving the caller to place the root.
    return ViewDataBinding.<ActivityAccountSettingsBinding>inflateInternal(inflater, R.layout.activity_account_settings, null, false, component);
  }

  public static ActivityAccountSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_account_settings, since the
    // base bind picks the binding class by that layout id.
    return (ActivityAccountSettingsBinding)bind(component, view, R.layout.activity_account_settings);
  }
}

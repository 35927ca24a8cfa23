/*
 * Gives typed access to the views of the activity_delete_account_free_premium layout, and holds
 * the view model that the screen binds to. Each view reference, including the included toolbar's
 * own binding, is fixed in the constructor and never reassigned. The static inflate and bind
 * methods create instances through ViewDataBinding, either with DataBindingUtil's default
 * component or with one the caller passes in. A concrete subclass implements the view-model setter
 * and so controls how a change reaches the views.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountFreePremiumViewModel;

public abstract class ActivityDeleteAccountFreePremiumBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnGetPremium;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final FrameLayout flBase;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final AppCompatImageView ivProfileIcons;

  /**
   * Typed as the toolbar layout's own binding rather than a plain view, so its variables and
   * bindings are driven through this object.
   */
  @NonNull
  public final ViewDeleteToolbarWithCloseBinding toolbar;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvMoreAbout;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryText;

  @NonNull
  public final View viewUnderline;

  /**
   * Null until the subclass setter stores a model, and the getter returns it exactly as last
   * stored.
   */
  @Bindable
  protected DeleteAccountFreePremiumViewModel mDeleteAccountFreePremiumViewModel;

  /**
   * Stores the views that the subclass has already located. _localFieldCount tells ViewDataBinding
   * how many observed slots to track, and the Impl subclass in this document passes 2.
   */
  protected ActivityDeleteAccountFreePremiumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnGetPremium, ConstraintLayout clBase,
      FrameLayout flBase, FrameLayout flProgress, AppCompatImageView ivProfileIcons,
      ViewDeleteToolbarWithCloseBinding toolbar, TextView tvDeleteAccount, TextView tvMoreAbout,
      TextView tvSubtitle, TextView tvTitle, TextView tvTryText, View viewUnderline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetPremium = btnGetPremium;
    this.clBase = clBase;
    this.flBase = flBase;
    this.flProgress = flProgress;
    this.ivProfileIcons = ivProfileIcons;
    this.toolbar = toolbar;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvMoreAbout = tvMoreAbout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTryText = tvTryText;
    this.viewUnderline = viewUnderline;
  }

  /**
   * The subclass implements this by registering for the model's changes and scheduling a rebind,
   * and null is accepted.
   */
  public abstract void setDeleteAccountFreePremiumViewModel(
      @Nullable DeleteAccountFreePremiumViewModel deleteAccountFreePremiumViewModel);

  @Nullable
  public DeleteAccountFreePremiumViewModel getDeleteAccountFreePremiumViewModel() {
    return mDeleteAccountFreePremiumViewModel;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component. attachToRoot
   * follows LayoutInflater rules, so a null root means nothing is attached.
   */
  @NonNull
  public static ActivityDeleteAccountFreePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteAccountFreePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteAccountFreePremiumBinding>inflateInternal(inflater, R.layout.activity_delete_account_free_premium, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * itself, for example with setContentView.
   */
  @NonNull
  public static ActivityDeleteAccountFreePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteAccountFreePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteAccountFreePremiumBinding>inflateInternal(inflater, R.layout.activity_delete_account_free_premium, null, false, component);
  }

  /**
   * Binds a view tree that is already inflated instead of inflating a new one. The cast in the
   * overload below assumes that the view came from activity_delete_account_free_premium.
   */
  public static ActivityDeleteAccountFreePremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteAccountFreePremiumBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeleteAccountFreePremiumBinding)bind(component, view, R.layout.activity_delete_account_free_premium);
  }
}

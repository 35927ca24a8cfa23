/*
 * Abstract data binding for the activity_delete_account layout. It holds references to the
 * layout's views, with the included toolbar held as its own binding, plus a bindable
 * DeleteAccountViewModel. The view model setter is left abstract for the implementation class to
 * provide. Each inflate and bind overload funnels through ViewDataBinding.inflateInternal or the
 * base bind with this layout's resource id. The data binding library then supplies the concrete
 * implementation, so callers never construct one directly.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountViewModel;

public abstract class ActivityDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final FrameLayout flBase;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final RadioButton rbDeleteAccount;

  @NonNull
  public final RadioButton rbDeleteActivities;

  @NonNull
  public final RadioButton rbDeleteMessages;

  @NonNull
  public final RadioButton rbHideProfile;

  @NonNull
  public final RadioGroup rgAccountOptions;

  /**
   * Not a view: the binding of the included toolbar layout, which the implementation rebinds
   * alongside this one.
   */
  @NonNull
  public final ViewDeleteToolbarWithCloseBinding toolbar;

  @NonNull
  public final TextView tvOptionsSubtitle;

  /**
   * Written only by the subclass's setter, which also registers for the view model's change
   * notifications; getDeleteAccountViewModel simply returns it.
   */
  @Bindable
  protected DeleteAccountViewModel mDeleteAccountViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses for change notifications.
   * The view arguments come from the subclass's mapped bindings array.
   */
  protected ActivityDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnContinue, ConstraintLayout clBase, FrameLayout flBase,
      FrameLayout flProgress, RadioButton rbDeleteAccount, RadioButton rbDeleteActivities,
      RadioButton rbDeleteMessages, RadioButton rbHideProfile, RadioGroup rgAccountOptions,
      ViewDeleteToolbarWithCloseBinding toolbar, TextView tvOptionsSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.clBase = clBase;
    this.flBase = flBase;
    this.flProgress = flProgress;
    this.rbDeleteAccount = rbDeleteAccount;
    this.rbDeleteActivities = rbDeleteActivities;
    this.rbDeleteMessages = rbDeleteMessages;
    this.rbHideProfile = rbHideProfile;
    this.rgAccountOptions = rgAccountOptions;
    this.toolbar = toolbar;
    this.tvOptionsSubtitle = tvOptionsSubtitle;
  }

  public abstract void setDeleteAccountViewModel(@Nullable DeleteAccountViewModel deleteAccountViewModel);

  @Nullable
  public DeleteAccountViewModel getDeleteAccountViewModel() {
    return mDeleteAccountViewModel;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding the data binding library
    // creates for it, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.activity_delete_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.activity_delete_account, null, false, component);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout rather than inflating a new one.
    return (ActivityDeleteAccountBinding)bind(component, view, R.layout.activity_delete_account);
  }
}

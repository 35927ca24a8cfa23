/*
 * Declares the view fields and view-model slot for the delete-account reason screen, plus static
 * entry points that inflate or bind its layout through the data binding base class. Subclasses
 * receive the already-located views through the constructor and must implement
 * setDeleteAccountReasonViewModel, the path by which a model reaches
 * mDeleteAccountReasonViewModel. The overloads without a component use DataBindingUtil's default
 * component; the ones that take a component are deprecated.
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
import com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountReasonViewModel;

public abstract class ActivityDeleteAccountReasonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final FrameLayout flBase;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final RadioButton rbManyNotifications;

  @NonNull
  public final RadioButton rbMetSomeone;

  @NonNull
  public final RadioButton rbNoPeople;

  @NonNull
  public final RadioButton rbOtherReason;

  @NonNull
  public final RadioGroup rgDeleteReasons;

  @NonNull
  public final ViewDeleteToolbarWithCloseBinding toolbar;

  @NonNull
  public final TextView tvOptionsSubtitle;

  @Bindable
  protected DeleteAccountReasonViewModel mDeleteAccountReasonViewModel;

  /**
   * _localFieldCount goes straight to the base class as the number of observable slots the
   * subclass registers; the views are stored as given.
   */
  protected ActivityDeleteAccountReasonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnContinue, ConstraintLayout clBase, FrameLayout flBase,
      FrameLayout flProgress, RadioButton rbManyNotifications, RadioButton rbMetSomeone,
      RadioButton rbNoPeople, RadioButton rbOtherReason, RadioGroup rgDeleteReasons,
      ViewDeleteToolbarWithCloseBinding toolbar, TextView tvOptionsSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.clBase = clBase;
    this.flBase = flBase;
    this.flProgress = flProgress;
    this.rbManyNotifications = rbManyNotifications;
    this.rbMetSomeone = rbMetSomeone;
    this.rbNoPeople = rbNoPeople;
    this.rbOtherReason = rbOtherReason;
    this.rgDeleteReasons = rgDeleteReasons;
    this.toolbar = toolbar;
    this.tvOptionsSubtitle = tvOptionsSubtitle;
  }

  @Nullable
  public DeleteAccountReasonViewModel getDeleteAccountReasonViewModel() {
    return mDeleteAccountReasonViewModel;
  }

  /**
   * Abstract, so setting the model always goes through the subclass, which registers observers and
   * marks views dirty.
   */
  public abstract void setDeleteAccountReasonViewModel(
      @Nullable DeleteAccountReasonViewModel deleteAccountReasonViewModel);

  @NonNull
  public static ActivityDeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes parent and attach flag through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_delete_account_reason and returns the binding
    // tied to it.
    return ViewDataBinding.<ActivityDeleteAccountReasonBinding>inflateInternal(inflater, R.layout.activity_delete_account_reason, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout inflated with no parent and without attaching it.
    return ViewDataBinding.<ActivityDeleteAccountReasonBinding>inflateInternal(inflater, R.layout.activity_delete_account_reason, null, false, component);
  }

  public static ActivityDeleteAccountReasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteAccountReasonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of this layout, then casts it
    // to this type.
    return (ActivityDeleteAccountReasonBinding)bind(component, view, R.layout.activity_delete_account_reason);
  }
}

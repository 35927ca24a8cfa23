/*
 * Gives typed access to the views of the activity_delete_account_other_reason layout, among them a
 * scroll view, a text input layout with an edit text, and the included toolbar's binding. It also
 * holds the screen's view model. The static inflate and bind methods create instances through
 * ViewDataBinding, either with DataBindingUtil's default component or with one the caller
 * supplies. A concrete subclass implements the view-model setter, and the getter returns whatever
 * that setter last stored.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.profile.delete.DeleteAccountOtherReasonViewModel;

public abstract class ActivityDeleteAccountOtherReasonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final FrameLayout flBase;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ScrollView svBase;

  @NonNull
  public final TextInputEditText tietInput;

  @NonNull
  public final TextInputLayout tilReasonInput;

  /**
   * Uses the same included toolbar binding type as the free-premium screen, exposed as a binding
   * so that its own variables can be set.
   */
  @NonNull
  public final ViewDeleteToolbarWithCloseBinding toolbar;

  @NonNull
  public final TextView tvOptionsSubtitle;

  /**
   * Null until a subclass setter stores a model, and protected so that only the binding hierarchy
   * writes it.
   */
  @Bindable
  protected DeleteAccountOtherReasonViewModel mDeleteAccountOtherReasonViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass will track. The views are stored
   * as given and never reassigned.
   */
  protected ActivityDeleteAccountOtherReasonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnContinue, ConstraintLayout clBase,
      FrameLayout flBase, FrameLayout flProgress, ScrollView svBase, TextInputEditText tietInput,
      TextInputLayout tilReasonInput, ViewDeleteToolbarWithCloseBinding toolbar,
      TextView tvOptionsSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.clBase = clBase;
    this.flBase = flBase;
    this.flProgress = flProgress;
    this.svBase = svBase;
    this.tietInput = tietInput;
    this.tilReasonInput = tilReasonInput;
    this.toolbar = toolbar;
    this.tvOptionsSubtitle = tvOptionsSubtitle;
  }

  /**
   * The subclass decides how a new model, or null, reaches the views.
   */
  public abstract void setDeleteAccountOtherReasonViewModel(
      @Nullable DeleteAccountOtherReasonViewModel deleteAccountOtherReasonViewModel);

  @Nullable
  public DeleteAccountOtherReasonViewModel getDeleteAccountOtherReasonViewModel() {
    return mDeleteAccountOtherReasonViewModel;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component. With a null
   * root, attachToRoot has no effect.
   */
  @NonNull
  public static ActivityDeleteAccountOtherReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteAccountOtherReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteAccountOtherReasonBinding>inflateInternal(inflater, R.layout.activity_delete_account_other_reason, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached and the
   * caller must add it to a window or a container.
   */
  @NonNull
  public static ActivityDeleteAccountOtherReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteAccountOtherReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes the same layout id as every other factory here, so the instance always wraps
    // activity_delete_account_other_reason.
    return ViewDataBinding.<ActivityDeleteAccountOtherReasonBinding>inflateInternal(inflater, R.layout.activity_delete_account_other_reason, null, false, component);
  }

  /**
   * Binds a view tree that is already inflated instead of inflating a new one. The cast in the
   * overload below assumes that the view came from activity_delete_account_other_reason.
   */
  public static ActivityDeleteAccountOtherReasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteAccountOtherReasonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeleteAccountOtherReasonBinding)bind(component, view, R.layout.activity_delete_account_other_reason);
  }
}

/*
 * Exposes typed references to the views of the activity_master_choose_avatar layout, including the
 * nested toolbar binding, and holds the MasterChooseAvatarViewModel bound to it. Every factory
 * method reaches ViewDataBinding with this layout's id and supplies DataBindingUtil's default
 * component when none is given. A concrete subclass passes the views to the protected constructor
 * and implements the setter that marks the model dirty.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.master.MasterChooseAvatarViewModel;
import com.galvofen.mvvm.views.recycler.GridRecyclerView;

public abstract class ActivityMasterChooseAvatarBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnFind;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final GridRecyclerView rvAvatars;

  /**
   * Holds the binding of the included toolbar layout rather than a plain view. The concrete
   * subclass forwards invalidation, the lifecycle owner and the view model to it.
   */
  @NonNull
  public final ViewBaseToolbarWithBackBinding toolbar;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected MasterChooseAvatarViewModel mMasterChooseAvatarViewModel;

  /**
   * Stores the views in the order the caller located them and does no lookup itself.
   */
  protected ActivityMasterChooseAvatarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnFind, FrameLayout progressLayout,
      GridRecyclerView rvAvatars, ViewBaseToolbarWithBackBinding toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFind = btnFind;
    this.progressLayout = progressLayout;
    this.rvAvatars = rvAvatars;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the implementation can observe the new model and request a rebind.
   */
  public abstract void setMasterChooseAvatarViewModel(
      @Nullable MasterChooseAvatarViewModel masterChooseAvatarViewModel);

  @Nullable
  public MasterChooseAvatarViewModel getMasterChooseAvatarViewModel() {
    return mMasterChooseAvatarViewModel;
  }

  @NonNull
  public static ActivityMasterChooseAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityMasterChooseAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMasterChooseAvatarBinding>inflateInternal(inflater, R.layout.activity_master_choose_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMasterChooseAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityMasterChooseAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityMasterChooseAvatarBinding>inflateInternal(inflater, R.layout.activity_master_choose_avatar, null, false, component);
  }

  @NonNull
  public static ActivityMasterChooseAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityMasterChooseAvatarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Matches the view against this layout id and casts the base result to this type.
    return (ActivityMasterChooseAvatarBinding)bind(component, view, R.layout.activity_master_choose_avatar);
  }
}

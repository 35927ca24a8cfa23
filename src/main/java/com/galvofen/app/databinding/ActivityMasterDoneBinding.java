/*
 * Holds the seven views and the view model field of the final registration screen, which
 * ActivityMasterDoneBindingImpl fills in and binds. The Impl passes each view to the constructor
 * from its mapped binding array. Every inflate and bind overload ends in one of the deprecated
 * Object-component variants, which hand R.layout.activity_master_done to ViewDataBinding. The
 * model is read through the getter here, while setting it is left to the subclass, which also
 * registers it for change events and schedules the rebind.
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

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.master.MasterDoneViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.activity_master_done, the last registration step: the avatar and the
 * "name, age" line of the MasterDoneViewModel, and the button that finishes the flow.
 */
public abstract class ActivityMasterDoneBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnFind;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvUserData;

  @Bindable
  protected MasterDoneViewModel mMasterDoneViewModel;

  /**
   * _localFieldCount is the number of observed slots. The Impl passes 1, with slot 0 as the view
   * model, and the views arrive already cast from the mapped binding array.
   */
  protected ActivityMasterDoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnFind, ConstraintLayout clBase, AppCompatImageView ivAvatar,
      AppCompatImageView ivBackground, FrameLayout progressLayout, TextView tvMainTitle,
      TextView tvUserData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFind = btnFind;
    this.clBase = clBase;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.progressLayout = progressLayout;
    this.tvMainTitle = tvMainTitle;
    this.tvUserData = tvUserData;
  }

  /**
   * Assigning mMasterDoneViewModel without this method leaves the new model unobserved and the
   * views unbound until something else requests a rebind.
   */
  public abstract void setMasterDoneViewModel(@Nullable MasterDoneViewModel masterDoneViewModel);

  @Nullable
  public MasterDoneViewModel getMasterDoneViewModel() {
    return mMasterDoneViewModel;
  }

  @NonNull
  public static ActivityMasterDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set through DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMasterDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMasterDoneBinding>inflateInternal(inflater, R.layout.activity_master_done, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMasterDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMasterDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and the caller must
    // attach it.
    return ViewDataBinding.<ActivityMasterDoneBinding>inflateInternal(inflater, R.layout.activity_master_done, null, false, component);
  }

  public static ActivityMasterDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. The view must be the root of an
   * inflated activity_master_done.
   */
  @Deprecated
  public static ActivityMasterDoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding chosen by the
    // layout id.
    return (ActivityMasterDoneBinding)bind(component, view, R.layout.activity_master_done);
  }
}

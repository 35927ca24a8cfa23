package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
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
import com.galvofen.mvvm.viewmodels.master.MasterNameViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.activity_master_name. The name field is bound both ways to the
 * MasterNameViewModel; isKeyboardShown hides the title while the keyboard is up.
 */
public abstract class ActivityMasterNameBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnReady;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final Space space;

  @NonNull
  public final TextInputEditText tiEtLogin;

  @NonNull
  public final TextView tvMainTitle;

  /**
   * Write this only through setMasterNameViewModel, which also moves the change observer.
   */
  @Bindable
  protected MasterNameViewModel mMasterNameViewModel;

  /**
   * True while the soft keyboard is shown. The default of false shows the title.
   */
  @Bindable
  protected boolean mIsKeyboardShown;

  protected ActivityMasterNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnReady, ConstraintLayout clBase, Guideline guideline,
      AppCompatImageView ivBackground, Space space, TextInputEditText tiEtLogin,
      TextView tvMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReady = btnReady;
    this.clBase = clBase;
    this.guideline = guideline;
    this.ivBackground = ivBackground;
    this.space = space;
    this.tiEtLogin = tiEtLogin;
    this.tvMainTitle = tvMainTitle;
  }

  public abstract void setMasterNameViewModel(@Nullable MasterNameViewModel masterNameViewModel);

  @Nullable
  public MasterNameViewModel getMasterNameViewModel() {
    return mMasterNameViewModel;
  }

  public abstract void setIsKeyboardShown(boolean isKeyboardShown);

  public boolean getIsKeyboardShown() {
    return mIsKeyboardShown;
  }

  @NonNull
  public static ActivityMasterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMasterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMasterNameBinding>inflateInternal(inflater, R.layout.activity_master_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMasterNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMasterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMasterNameBinding>inflateInternal(inflater, R.layout.activity_master_name, null, false, component);
  }

  public static ActivityMasterNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. The view must be the root of an
   * inflated activity_master_name.
   */
  @Deprecated
  public static ActivityMasterNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMasterNameBinding)bind(component, view, R.layout.activity_master_name);
  }
}

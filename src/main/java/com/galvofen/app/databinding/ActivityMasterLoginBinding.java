/*
 * Declares the login screen's views, the nested toolbar binding and the view model field that
 * ActivityMasterLoginBindingImpl binds. The Impl fills these fields from its mapped binding array
 * and watches the toolbar in slot 0 and the model in slot 1. On rebind it pushes name, password
 * and the button's enabled state into the views, while its text watchers write typed text back.
 * Every inflate and bind overload ends in a deprecated Object-component form that names
 * R.layout.activity_master_login.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.master.MasterLoginViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.activity_master_login. Login and password are bound both ways to the
 * MasterLoginViewModel, which also drives the included back toolbar.
 */
public abstract class ActivityMasterLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextInputEditText tiEtLogin;

  @NonNull
  public final TextInputEditText tiEtPassword;

  @NonNull
  public final TextInputLayout tilLogin;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * Binding of the included view_base_toolbar_with_back.
   */
  @NonNull
  public final ViewBaseToolbarWithBackBinding toolbar;

  /**
   * Write this only through setMasterLoginViewModel, which also hands it to the toolbar.
   */
  @Bindable
  protected MasterLoginViewModel mMasterLoginViewModel;

  /**
   * The toolbar argument is the binding the Impl created for the included layout, not a plain
   * view.
   */
  protected ActivityMasterLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnLogin, FrameLayout progressLayout, TextInputEditText tiEtLogin,
      TextInputEditText tiEtPassword, TextInputLayout tilLogin, TextInputLayout tilPassword,
      ViewBaseToolbarWithBackBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.progressLayout = progressLayout;
    this.tiEtLogin = tiEtLogin;
    this.tiEtPassword = tiEtPassword;
    this.tilLogin = tilLogin;
    this.tilPassword = tilPassword;
    // From here on the toolbar is a separate binding, and the Impl forwards its own lifecycle
    // owner, invalidation and pending state to it.
    this.toolbar = toolbar;
  }

  /**
   * The Impl also marks the model dirty, so the next rebind rereads name, password and
   * buttonEnabled and hands the model to the toolbar.
   */
  public abstract void setMasterLoginViewModel(@Nullable MasterLoginViewModel masterLoginViewModel);

  @Nullable
  public MasterLoginViewModel getMasterLoginViewModel() {
    return mMasterLoginViewModel;
  }

  @NonNull
  public static ActivityMasterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMasterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMasterLoginBinding>inflateInternal(inflater, R.layout.activity_master_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMasterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMasterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached.
    return ViewDataBinding.<ActivityMasterLoginBinding>inflateInternal(inflater, R.layout.activity_master_login, null, false, component);
  }

  public static ActivityMasterLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. The view must be the root of an
   * inflated activity_master_login.
   */
  @Deprecated
  public static ActivityMasterLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must contain the included toolbar, because the Impl maps it into the toolbar field
    // when it is constructed.
    return (ActivityMasterLoginBinding)bind(component, view, R.layout.activity_master_login);
  }
}

/*
 * Declares the typed binding for the subscription-management layout: the included toolbar binding,
 * one text view and a view model that subclasses store through setViewModel. The static inflate
 * and bind methods all resolve to the activity_subscribe_management layout, and the overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.profile.SubscribeManagementViewModel;

public abstract class ActivitySubscribeManagementBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout rather than a plain view; it is final and set once by
   * the constructor.
   */
  @NonNull
  public final ViewBaseToolbarWithBackBinding toolbar;

  @NonNull
  public final TextView tvSubscriptionManagement;

  /**
   * Protected so the implementing subclass can assign it; getViewModel returns it, or null before
   * any assignment.
   */
  @Bindable
  protected SubscribeManagementViewModel mViewModel;

  protected ActivitySubscribeManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBaseToolbarWithBackBinding toolbar,
      TextView tvSubscriptionManagement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvSubscriptionManagement = tvSubscriptionManagement;
  }

  /**
   * The implementing class in this package registers the value, stores it in mViewModel and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable SubscribeManagementViewModel viewModel);

  @Nullable
  public SubscribeManagementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySubscribeManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscribeManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; when attachToRoot is true the inflated view is
    // also added to root.
    return ViewDataBinding.<ActivitySubscribeManagementBinding>inflateInternal(inflater, R.layout.activity_subscribe_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscribeManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscribeManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return ViewDataBinding.<ActivitySubscribeManagementBinding>inflateInternal(inflater, R.layout.activity_subscribe_management, null, false, component);
  }

  @NonNull
  public static ActivitySubscribeManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscribeManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already-inflated view; the cast assumes the view was inflated from
    // activity_subscribe_management.
    return (ActivitySubscribeManagementBinding)bind(component, view, R.layout.activity_subscribe_management);
  }
}

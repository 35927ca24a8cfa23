/*
 * Exposes the views of the activity_notification layout as public final fields and holds the
 * NotificationViewModel its bindings use. The static inflate and bind overloads route to the data
 * binding library with this layout's id. When no binding component is given, they default it
 * through DataBindingUtil.getDefaultComponent(). The returned object is
 * ActivityNotificationBindingImpl, which implements setViewModel and wires the close, enable and
 * not-now clicks to the model.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.galvofen.mvvm.viewmodels.notifications.NotificationViewModel;

public abstract class ActivityNotificationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEnable;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final FrameLayout flNotificationsLogo;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivNotificationsLogo;

  @NonNull
  public final TextView tvEnableText;

  @NonNull
  public final TextView tvEnableTitle;

  /**
   * Set through setViewModel in the subclass. While it is null, every click handler does nothing.
   */
  @Bindable
  protected NotificationViewModel mViewModel;

  /**
   * The views arrive already found and cast by the subclass. _localFieldCount is one there, for
   * the observed view model.
   */
  protected ActivityNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnEnable, Button btnNotNow, ConstraintLayout clBase,
      FrameLayout flNotificationsLogo, Guideline guideline, AppCompatImageView ivBackground,
      AppCompatImageView ivClose, AppCompatImageView ivNotificationsLogo, TextView tvEnableText,
      TextView tvEnableTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnable = btnEnable;
    this.btnNotNow = btnNotNow;
    this.clBase = clBase;
    this.flNotificationsLogo = flNotificationsLogo;
    this.guideline = guideline;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivNotificationsLogo = ivNotificationsLogo;
    this.tvEnableText = tvEnableText;
    this.tvEnableTitle = tvEnableTitle;
  }

  public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

  /**
   * Returns the last model passed to setViewModel, or null if none has been set yet.
   */
  @Nullable
  public NotificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three-argument form without a component defers to the deprecated overload, passing the
    // default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_notification and returns its binding typed to
    // this class.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the root comes back unattached.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  public static ActivityNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_notification.
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}

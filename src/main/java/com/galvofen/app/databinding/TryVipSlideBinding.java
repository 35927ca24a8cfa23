/*
 * Holds a typed reference to the single TextView of the try_vip_slide layout. The inflate
 * overloads create the layout through ViewDataBinding.inflateInternal, and bind wraps an existing
 * view. In both cases TryVipSlideBindingImpl passes the view to the constructor.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

public abstract class TryVipSlideBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSlideText;

  /**
   * tvSlideText is the layout's root as well as its only view, as the subclass passes slot 0 for
   * it.
   */
  protected TryVipSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSlideText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSlideText = tvSlideText;
  }

  @NonNull
  public static TryVipSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TryVipSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the returned TextView must be added to a parent by the caller.
    return ViewDataBinding.<TryVipSlideBinding>inflateInternal(inflater, R.layout.try_vip_slide, root, attachToRoot, component);
  }

  @NonNull
  public static TryVipSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TryVipSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated view has no parent and no parent layout parameters.
    return ViewDataBinding.<TryVipSlideBinding>inflateInternal(inflater, R.layout.try_vip_slide, null, false, component);
  }

  public static TryVipSlideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TryVipSlideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of a try_vip_slide layout.
    return (TryVipSlideBinding)bind(component, view, R.layout.try_vip_slide);
  }
}

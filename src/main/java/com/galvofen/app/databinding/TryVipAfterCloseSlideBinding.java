/*
 * Holds typed references to the root ConstraintLayout, the image and the text of the
 * try_vip_after_close_slide layout. The inflate overloads create that layout through
 * ViewDataBinding.inflateInternal, and bind wraps an existing tree. In both cases
 * TryVipAfterCloseSlideBindingImpl resolves the three views and passes them to the constructor.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

public abstract class TryVipAfterCloseSlideBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPromo;

  @NonNull
  public final AppCompatImageView ivSlidePic;

  @NonNull
  public final TextView tvSlideText;

  /**
   * clPromo is the root of the layout, not a child; the subclass passes slot 0 of its bindings
   * array for it.
   */
  protected TryVipAfterCloseSlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPromo, AppCompatImageView ivSlidePic, TextView tvSlideText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPromo = clPromo;
    this.ivSlidePic = ivSlidePic;
    this.tvSlideText = tvSlideText;
  }

  @NonNull
  public static TryVipAfterCloseSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one has been registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TryVipAfterCloseSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root is used only for layout parameters.
    return ViewDataBinding.<TryVipAfterCloseSlideBinding>inflateInternal(inflater, R.layout.try_vip_after_close_slide, root, attachToRoot, component);
  }

  @NonNull
  public static TryVipAfterCloseSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TryVipAfterCloseSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is returned unattached and without parent layout
    // parameters.
    return ViewDataBinding.<TryVipAfterCloseSlideBinding>inflateInternal(inflater, R.layout.try_vip_after_close_slide, null, false, component);
  }

  public static TryVipAfterCloseSlideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TryVipAfterCloseSlideBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view that is the root of a try_vip_after_close_slide tree.
    return (TryVipAfterCloseSlideBinding)bind(component, view, R.layout.try_vip_after_close_slide);
  }
}

/*
 * Holds the two views of the R.layout.item_view_feed_footer layout, a FrameLayout root and a
 * ProgressBar, and declares no bindable variables. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The non-deprecated forms supply
 * DataBindingUtil's default component and forward to the deprecated overloads that take one
 * explicitly.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

public abstract class ItemViewFeedFooterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ProgressBar pbFooter;

  protected ItemViewFeedFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRoot, ProgressBar pbFooter) {
    // The field count is passed up unchanged; the footer's concrete class passes 0 because nothing
    // is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.flRoot = flRoot;
    this.pbFooter = pbFooter;
  }

  @NonNull
  public static ItemViewFeedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewFeedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated footer is added to root; otherwise root only
    // supplies layout params.
    return ViewDataBinding.<ItemViewFeedFooterBinding>inflateInternal(inflater, R.layout.item_view_feed_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewFeedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewFeedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached for the caller to place.
    return ViewDataBinding.<ItemViewFeedFooterBinding>inflateInternal(inflater, R.layout.item_view_feed_footer, null, false, component);
  }

  @NonNull
  public static ItemViewFeedFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewFeedFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated footer view instead of inflating a new one, casting the base
    // result to this type.
    return (ItemViewFeedFooterBinding)bind(component, view, R.layout.item_view_feed_footer);
  }
}

/*
 * Abstract data-binding class for a toolbar layout that holds a back-arrow image and a title. It
 * is driven by an IBackViewModel and by a separate boolean that hides the arrow. The inflate
 * overloads funnel into ViewDataBinding.inflateInternal with the view_base_toolbar_with_back
 * layout, and bind goes through the base bind with the same layout id. The concrete subclass
 * implements both setters and decides how the title, the arrow's visibility and its click handling
 * follow these two values.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.base.IBackViewModel;

public abstract class ViewBaseToolbarWithBackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBackArrow;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Current view model, null until set. The subclass reads it when it rebinds and again when the
   * arrow is clicked.
   */
  @Bindable
  protected IBackViewModel mViewModel;

  /**
   * A primitive, so it reads false until setIsBackHidden is first called.
   */
  @Bindable
  protected boolean mIsBackHidden;

  /**
   * _localFieldCount sets how many observable objects the base class may track for this binding.
   */
  protected ViewBaseToolbarWithBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivBackArrow, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackArrow = ivBackArrow;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable IBackViewModel viewModel);

  @Nullable
  public IBackViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setIsBackHidden(boolean isBackHidden);

  public boolean getIsBackHidden() {
    return mIsBackHidden;
  }

  @NonNull
  public static ViewBaseToolbarWithBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBaseToolbarWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBaseToolbarWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBaseToolbarWithBackBinding>inflateInternal(inflater, R.layout.view_base_toolbar_with_back, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewBaseToolbarWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag return a detached view whose root layout params are not
    // resolved against a container.
    return ViewDataBinding.<ViewBaseToolbarWithBackBinding>inflateInternal(inflater, R.layout.view_base_toolbar_with_back, null, false, component);
  }

  @NonNull
  public static ViewBaseToolbarWithBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBaseToolbarWithBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class's result to this binding type for the view_base_toolbar_with_back
    // layout.
    return (ViewBaseToolbarWithBackBinding)bind(component, view, R.layout.view_base_toolbar_with_back);
  }
}

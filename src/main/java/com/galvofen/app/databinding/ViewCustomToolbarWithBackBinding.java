/*
 * Declares the data-binding contract for the view_custom_toolbar_with_back layout: two view
 * references, plus a nullable IBackViewModel and a back-hidden flag for the layout's expressions
 * to read. The setters are abstract, so an implementing subclass decides how a change marks
 * bindings for refresh, while the getters return the stored fields directly. Each inflate and bind
 * overload without a component argument forwards to its deprecated counterpart with
 * DataBindingUtil's default component, and those delegate to ViewDataBinding using this layout's
 * id.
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

public abstract class ViewCustomToolbarWithBackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBackArrow;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bindable fields are protected so the implementing class can assign them in its setters;
   * callers read them through getViewModel and getIsBackHidden.
   */
  @Bindable
  protected IBackViewModel mViewModel;

  @Bindable
  protected boolean mIsBackHidden;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; it is passed unchanged
   * to ViewDataBinding.
   */
  protected ViewCustomToolbarWithBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBackArrow, Toolbar toolbar) {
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
  public static ViewCustomToolbarWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is the one held globally by DataBindingUtil, null unless one has been
    // set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewCustomToolbarWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the ViewBinding classes, attaching to parent is handled by ViewDataBinding as part of
    // inflation.
    return ViewDataBinding.<ViewCustomToolbarWithBackBinding>inflateInternal(inflater, R.layout.view_custom_toolbar_with_back, parent, attachToParent, component);
  }

  @NonNull
  public static ViewCustomToolbarWithBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewCustomToolbarWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ViewCustomToolbarWithBackBinding>inflateInternal(inflater, R.layout.view_custom_toolbar_with_back, null, false, component);
  }

  public static ViewCustomToolbarWithBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ViewCustomToolbarWithBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout's id and casts the result to this
    // abstract type.
    return (ViewCustomToolbarWithBackBinding)bind(component, view, R.layout.view_custom_toolbar_with_back);
  }
}

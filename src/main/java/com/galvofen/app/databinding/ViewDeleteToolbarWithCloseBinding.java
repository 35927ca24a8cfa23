/*
 * Declares the data-binding contract for the view_delete_toolbar_with_close layout. It holds
 * references to the back arrow, the llBase container and the toolbar, plus a nullable
 * IBackViewModel and a back-hidden flag for the layout's expressions. The two setters are
 * abstract, leaving change tracking to an implementing subclass, while the getters return the
 * stored fields. Each overload without a component forwards to its deprecated counterpart with
 * DataBindingUtil's default component, and those delegate inflation or binding to ViewDataBinding
 * using this layout's id.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.base.IBackViewModel;

public abstract class ViewDeleteToolbarWithCloseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBackArrow;

  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected so the implementing class can assign it in setViewModel; null means no view model is
   * set.
   */
  @Bindable
  protected IBackViewModel mViewModel;

  /**
   * Stays false until setIsBackHidden is called.
   */
  @Bindable
  protected boolean mIsBackHidden;

  /**
   * The subclass supplies the view references from the views it finds; _localFieldCount is handed
   * unchanged to ViewDataBinding as the number of observable slots.
   */
  protected ViewDeleteToolbarWithCloseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivBackArrow, LinearLayout llBase, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackArrow = ivBackArrow;
    this.llBase = llBase;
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
  public static ViewDeleteToolbarWithCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is the one held globally by DataBindingUtil, null unless one has been
    // set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewDeleteToolbarWithCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the ViewBinding classes, attaching to parent is done by ViewDataBinding during
    // inflation.
    return ViewDataBinding.<ViewDeleteToolbarWithCloseBinding>inflateInternal(inflater, R.layout.view_delete_toolbar_with_close, parent, attachToParent, component);
  }

  @NonNull
  public static ViewDeleteToolbarWithCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewDeleteToolbarWithCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ViewDeleteToolbarWithCloseBinding>inflateInternal(inflater, R.layout.view_delete_toolbar_with_close, null, false, component);
  }

  public static ViewDeleteToolbarWithCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ViewDeleteToolbarWithCloseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this abstract type.
    return (ViewDeleteToolbarWithCloseBinding)bind(component, view, R.layout.view_delete_toolbar_with_close);
  }
}

/*
 * Abstract data-binding class for a layout whose one TextView shows a single Integer value. The
 * inflate overloads all funnel into ViewDataBinding.inflateInternal with the view_age_item layout,
 * and bind goes through the base bind with the same layout id. This class only holds the view and
 * the bound value; the concrete subclass supplies setItem and the logic that writes the value into
 * the view.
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

public abstract class ViewAgeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvValue;

  /**
   * Last value passed to setItem, and null until then. getItem returns it, and the subclass reads
   * it each time it rebinds.
   */
  @Bindable
  protected Integer mItem;

  /**
   * _localFieldCount tells the base class how many observable objects this binding may register
   * for change tracking.
   */
  protected ViewAgeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValue = tvValue;
  }

  public abstract void setItem(@Nullable Integer item);

  @Nullable
  public Integer getItem() {
    return mItem;
  }

  @NonNull
  public static ViewAgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to whatever default component DataBindingUtil currently holds, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view that has no resolved layout
    // params.
    return ViewDataBinding.<ViewAgeItemBinding>inflateInternal(inflater, R.layout.view_age_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewAgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAgeItemBinding>inflateInternal(inflater, R.layout.view_age_item, null, false, component);
  }

  @NonNull
  public static ViewAgeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAgeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAgeItemBinding)bind(component, view, R.layout.view_age_item);
  }
}

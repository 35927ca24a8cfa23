/*
 * Exposes the views of the activity_rate_app layout as public final fields and holds the
 * RateAppViewModel that the layout's bindings use. Its static inflate and bind overloads route to
 * the data binding library with this layout's id. When no component is given, they supply
 * DataBindingUtil.getDefaultComponent(). setViewModel is left abstract for the concrete binding
 * that the library returns.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.rate.RateAppViewModel;

public abstract class ActivityRateAppBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNo;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvRateText;

  @NonNull
  public final TextView tvRateTitle;

  /**
   * Read back by getViewModel; it stays null until a view model is set.
   */
  @Bindable
  protected RateAppViewModel mViewModel;

  /**
   * The views arrive already found and cast by the caller. _localFieldCount tells the base class
   * how many observable objects it tracks.
   */
  protected ActivityRateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNo, MaterialButton btnOk, Guideline guideline, ImageButton ibClose,
      TextView tvNotNow, TextView tvRateText, TextView tvRateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.guideline = guideline;
    this.ibClose = ibClose;
    this.tvNotNow = tvNotNow;
    this.tvRateText = tvRateText;
    this.tvRateTitle = tvRateTitle;
  }

  public abstract void setViewModel(@Nullable RateAppViewModel viewModel);

  @Nullable
  public RateAppViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component, then uses the deprecated overload below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_rate_app and returns its binding typed to this
    // class.
    return ViewDataBinding.<ActivityRateAppBinding>inflateInternal(inflater, R.layout.activity_rate_app, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the root is returned detached.
    return ViewDataBinding.<ActivityRateAppBinding>inflateInternal(inflater, R.layout.activity_rate_app, null, false, component);
  }

  public static ActivityRateAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRateAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_rate_app.
    return (ActivityRateAppBinding)bind(component, view, R.layout.activity_rate_app);
  }
}

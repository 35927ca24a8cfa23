/*
 * Gives typed access to the views of the activity_master_age layout and holds the
 * MasterAgeViewModel that the layout binds to. Every inflate and bind factory ends in
 * ViewDataBinding with this layout's id, and DataBindingUtil's default component is supplied when
 * the caller gives none. A concrete subclass must pass the located views to the protected
 * constructor and implement the abstract setter, which marks the model dirty and schedules a
 * rebind. The getter returns the stored field directly.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.master.MasterAgeViewModel;
import com.galvofen.view.carousellayoutmanager.CarouselRecyclerView;

public abstract class ActivityMasterAgeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnReady;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final CarouselRecyclerView rvList;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvMainTitle;

  @Bindable
  protected MasterAgeViewModel mMasterAgeViewModel;

  /**
   * Takes the views already located in the inflated layout, in this fixed order, and stores them.
   * _localFieldCount sizes the table of observed objects that the base class keeps.
   */
  protected ActivityMasterAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnReady, ConstraintLayout clBase, Guideline guideline,
      AppCompatImageView ivBackground, CarouselRecyclerView rvList, TextView tvCenter,
      TextView tvMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReady = btnReady;
    this.clBase = clBase;
    this.guideline = guideline;
    this.ivBackground = ivBackground;
    this.rvList = rvList;
    this.tvCenter = tvCenter;
    this.tvMainTitle = tvMainTitle;
  }

  /**
   * Left abstract so the concrete binding can register for changes and request a rebind. A null
   * argument is allowed.
   */
  public abstract void setMasterAgeViewModel(@Nullable MasterAgeViewModel masterAgeViewModel);

  @Nullable
  public MasterAgeViewModel getMasterAgeViewModel() {
    return mMasterAgeViewModel;
  }

  @NonNull
  public static ActivityMasterAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityMasterAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ActivityMasterAgeBinding>inflateInternal(inflater, R.layout.activity_master_age, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMasterAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityMasterAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityMasterAgeBinding>inflateInternal(inflater, R.layout.activity_master_age, null, false, component);
  }

  @NonNull
  public static ActivityMasterAgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityMasterAgeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against the activity_master_age layout id and casts the result to this
    // type.
    return (ActivityMasterAgeBinding)bind(component, view, R.layout.activity_master_age);
  }
}

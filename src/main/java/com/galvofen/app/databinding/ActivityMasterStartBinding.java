/*
 * Exposes the views of the activity_master_start layout as public final fields and holds the
 * MasterStartViewModel that the layout's bindings read. Every static inflate and bind method
 * routes to the data binding library with this layout's id and a binding component. When no
 * component is passed, DataBindingUtil.getDefaultComponent() is used. The object returned is
 * ActivityMasterStartBindingImpl, which implements the view-model setter and wires the login and
 * ready clicks to the model. Callers inflate or bind first, then set the view model.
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
import com.galvofen.mvvm.viewmodels.master.MasterStartViewModel;

public abstract class ActivityMasterStartBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnReady;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Written only through setMasterStartViewModel in the subclass. It may be null, and then both
   * click handlers do nothing.
   */
  @Bindable
  protected MasterStartViewModel mMasterStartViewModel;

  /**
   * The views arrive already located and cast by the subclass. _localFieldCount is the number of
   * observable objects the subclass tracks, which is one there, for the view model.
   */
  protected ActivityMasterStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnReady, ConstraintLayout clBase, Guideline guideline,
      AppCompatImageView ivBackground, AppCompatImageView ivIcon, TextView tvAppName,
      TextView tvLogin, TextView tvMainTitle, TextView tvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReady = btnReady;
    this.clBase = clBase;
    this.guideline = guideline;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.tvAppName = tvAppName;
    this.tvLogin = tvLogin;
    this.tvMainTitle = tvMainTitle;
    this.tvPolicy = tvPolicy;
  }

  public abstract void setMasterStartViewModel(@Nullable MasterStartViewModel masterStartViewModel);

  @Nullable
  public MasterStartViewModel getMasterStartViewModel() {
    return mMasterStartViewModel;
  }

  @NonNull
  public static ActivityMasterStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component, then uses the deprecated overload below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMasterStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_master_start and returns its binding typed to
    // this class.
    return ViewDataBinding.<ActivityMasterStartBinding>inflateInternal(inflater, R.layout.activity_master_start, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityMasterStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMasterStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the root comes back unattached to any view group.
    return ViewDataBinding.<ActivityMasterStartBinding>inflateInternal(inflater, R.layout.activity_master_start, null, false, component);
  }

  public static ActivityMasterStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMasterStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_master_start.
    return (ActivityMasterStartBinding)bind(component, view, R.layout.activity_master_start);
  }
}

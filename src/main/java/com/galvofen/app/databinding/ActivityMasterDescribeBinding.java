/*
 * Holds typed references to the views of the activity_master_describe layout and the
 * MasterDescribeViewModel bound to it. The layout has four profileUser TextViews, each with a
 * LinearLayout container, alongside a scroll view, an edit container, a progress overlay and a
 * ready button. Every inflate and bind factory reaches ViewDataBinding with this layout's id,
 * using DataBindingUtil's default component unless one is passed. A concrete subclass must pass
 * the views to the protected constructor and implement the setter that marks the model for
 * rebinding.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.galvofen.mvvm.viewmodels.master.MasterDescribeViewModel;

public abstract class ActivityMasterDescribeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnReady;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout itemEditContainer;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final LinearLayout myProfileDataList;

  /**
   * Each of the four profileUser text views has a LinearLayout field with the same name plus
   * Container. Keep the two in step when adding or renaming a row.
   */
  @NonNull
  public final TextView profileUserHiv;

  @NonNull
  public final LinearLayout profileUserHivContainer;

  @NonNull
  public final TextView profileUserMarital;

  @NonNull
  public final LinearLayout profileUserMaritalContainer;

  @NonNull
  public final TextView profileUserPosition;

  @NonNull
  public final LinearLayout profileUserPositionContainer;

  @NonNull
  public final TextView profileUserTribes;

  @NonNull
  public final LinearLayout profileUserTribesContainer;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ScrollView searchContentScroll;

  @NonNull
  public final TextView tvMainTitle;

  /**
   * Bound view model. The getter reads it back without locking, and the subclass setter writes it.
   */
  @Bindable
  protected MasterDescribeViewModel mMasterDescribeViewModel;

  /**
   * The parameters are in alphabetical order by field name and must match the order in which the
   * subclass passes views. Swapping two views of the same type, such as two LinearLayouts, would
   * still compile but bind the wrong views.
   */
  protected ActivityMasterDescribeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnReady, ConstraintLayout clBase, Guideline guideline,
      FrameLayout itemEditContainer, AppCompatImageView ivBackground, LinearLayout myProfileDataList,
      TextView profileUserHiv, LinearLayout profileUserHivContainer, TextView profileUserMarital,
      LinearLayout profileUserMaritalContainer, TextView profileUserPosition,
      LinearLayout profileUserPositionContainer, TextView profileUserTribes,
      LinearLayout profileUserTribesContainer, FrameLayout progressLayout,
      ScrollView searchContentScroll, TextView tvMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReady = btnReady;
    this.clBase = clBase;
    this.guideline = guideline;
    this.itemEditContainer = itemEditContainer;
    this.ivBackground = ivBackground;
    this.myProfileDataList = myProfileDataList;
    this.profileUserHiv = profileUserHiv;
    this.profileUserHivContainer = profileUserHivContainer;
    this.profileUserMarital = profileUserMarital;
    this.profileUserMaritalContainer = profileUserMaritalContainer;
    this.profileUserPosition = profileUserPosition;
    this.profileUserPositionContainer = profileUserPositionContainer;
    this.profileUserTribes = profileUserTribes;
    this.profileUserTribesContainer = profileUserTribesContainer;
    this.progressLayout = progressLayout;
    this.searchContentScroll = searchContentScroll;
    this.tvMainTitle = tvMainTitle;
  }

  /**
   * Left abstract so the implementation can observe the model and request a rebind. A null
   * argument is allowed.
   */
  public abstract void setMasterDescribeViewModel(
      @Nullable MasterDescribeViewModel masterDescribeViewModel);

  @Nullable
  public MasterDescribeViewModel getMasterDescribeViewModel() {
    return mMasterDescribeViewModel;
  }

  @NonNull
  public static ActivityMasterDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityMasterDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_master_describe under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ActivityMasterDescribeBinding>inflateInternal(inflater, R.layout.activity_master_describe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMasterDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityMasterDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityMasterDescribeBinding>inflateInternal(inflater, R.layout.activity_master_describe, null, false, component);
  }

  @NonNull
  public static ActivityMasterDescribeBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityMasterDescribeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Matches the view against this layout id and casts the base result to this type.
    return (ActivityMasterDescribeBinding)bind(component, view, R.layout.activity_master_describe);
  }
}

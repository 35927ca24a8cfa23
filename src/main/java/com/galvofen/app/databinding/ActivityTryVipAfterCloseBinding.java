/*
 * Declares the typed binding for the activity_try_vip_after_close layout: one final field for each
 * view the layout gives an id, plus a bindable TryVipAfterCloseViewModel held in mTryVipViewModel.
 * The constructor only stores the views a subclass passes in, and that subclass also implements
 * setTryVipViewModel. The static inflate and bind methods all resolve to this layout; the
 * overloads without a component use DataBindingUtil's default component.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.billing.TryVipAfterCloseViewModel;
import com.galvofen.view.autoscrollviewpager.AutoScrollViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class ActivityTryVipAfterCloseBinding extends ViewDataBinding {
  /**
   * Every view field is marked non-null and is assigned exactly once in the constructor, so each
   * can be read as soon as the binding exists.
   */
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final LinearLayout combinedBtn;

  @NonNull
  public final FrameLayout flBase;

  @NonNull
  public final Guideline guidelineHor;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llSlides;

  @NonNull
  public final FrameLayout paymentProcessProgress;

  @NonNull
  public final ScrollingPagerIndicator spIndicator;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView startYourTrial;

  @NonNull
  public final ScrollView svBase;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSubsInfo;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrialAbout;

  @NonNull
  public final TextView tvTrialPrice;

  @NonNull
  public final AutoScrollViewPager viewPager;

  /**
   * Protected so the implementing subclass can store it; the getter returns null until a view
   * model has been set.
   */
  @Bindable
  protected TryVipAfterCloseViewModel mTryVipViewModel;

  /**
   * Argument order must match the subclass's call: several parameters share a type, such as
   * TextView, LinearLayout and FrameLayout, so a swapped pair would still compile but bind the
   * wrong views.
   */
  protected ActivityTryVipAfterCloseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBase, LinearLayout combinedBtn, FrameLayout flBase,
      Guideline guidelineHor, AppCompatImageView ivClose, AppCompatImageView ivSettings,
      LinearLayout llButtons, LinearLayout llSlides, FrameLayout paymentProcessProgress,
      ScrollingPagerIndicator spIndicator, Space spaceBottom, TextView startYourTrial,
      ScrollView svBase, TextView tvPrivacy, TextView tvSubsInfo, TextView tvTerms,
      TextView tvTitle, TextView tvTrialAbout, TextView tvTrialPrice, AutoScrollViewPager viewPager) {
    // The parent constructor runs before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBase = clBase;
    this.combinedBtn = combinedBtn;
    this.flBase = flBase;
    this.guidelineHor = guidelineHor;
    this.ivClose = ivClose;
    this.ivSettings = ivSettings;
    this.llButtons = llButtons;
    this.llSlides = llSlides;
    this.paymentProcessProgress = paymentProcessProgress;
    this.spIndicator = spIndicator;
    this.spaceBottom = spaceBottom;
    this.startYourTrial = startYourTrial;
    this.svBase = svBase;
    this.tvPrivacy = tvPrivacy;
    this.tvSubsInfo = tvSubsInfo;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
    this.tvTrialAbout = tvTrialAbout;
    this.tvTrialPrice = tvTrialPrice;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so the subclass decides how the new view model is stored and bound.
   */
  public abstract void setTryVipViewModel(@Nullable TryVipAfterCloseViewModel tryVipViewModel);

  @Nullable
  public TryVipAfterCloseViewModel getTryVipViewModel() {
    return mTryVipViewModel;
  }

  @NonNull
  public static ActivityTryVipAfterCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTryVipAfterCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout into a new view; with attachToRoot true, the view is also added to
    // root.
    return ViewDataBinding.<ActivityTryVipAfterCloseBinding>inflateInternal(inflater, R.layout.activity_try_vip_after_close, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTryVipAfterCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTryVipAfterCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout parameters from a parent are not applied and the caller
    // attaches the root itself.
    return ViewDataBinding.<ActivityTryVipAfterCloseBinding>inflateInternal(inflater, R.layout.activity_try_vip_after_close, null, false, component);
  }

  @NonNull
  public static ActivityTryVipAfterCloseBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTryVipAfterCloseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_try_vip_after_close.
    return (ActivityTryVipAfterCloseBinding)bind(component, view, R.layout.activity_try_vip_after_close);
  }
}

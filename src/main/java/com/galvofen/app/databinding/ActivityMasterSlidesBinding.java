/*
 * Declares the typed handles for the onboarding slides layout: a background image, the
 * auto-scrolling pager, its page indicator and one bindable slides view model. Each static inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_master_slides, which builds the concrete subclass. The no-component overloads
 * pass DataBindingUtil's default component. The view fields are filled once, by the constructor,
 * from views the subclass has already located.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.master.MasterSlidesViewModel;
import com.galvofen.view.autoscrollviewpager.AutoScrollViewPager;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Binding for R.layout.activity_master_slides: the onboarding slide pager and its indicator.
 * MasterSlidesActivity fills the pager itself; the view model variable binds no expression.
 */
public abstract class ActivityMasterSlidesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ScrollingPagerIndicator spIndicator;

  @NonNull
  public final AutoScrollViewPager viewPager;

  /**
   * Holds whatever setMasterSlidesViewModel last stored; the getter returns it as is, so it is
   * null until a model is set.
   */
  @Bindable
  protected MasterSlidesViewModel mMasterSlidesViewModel;

  /**
   * The subclass passes views taken from its mapped bindings array, and _localFieldCount is the
   * number of observable slots it watches, which is zero for this layout.
   */
  protected ActivityMasterSlidesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBackground, ScrollingPagerIndicator spIndicator,
      AutoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.spIndicator = spIndicator;
    this.viewPager = viewPager;
  }

  /**
   * The subclass only stores the model, so setting it does not schedule a rebind.
   */
  public abstract void setMasterSlidesViewModel(@Nullable MasterSlidesViewModel masterSlidesViewModel);

  @Nullable
  public MasterSlidesViewModel getMasterSlidesViewModel() {
    return mMasterSlidesViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityMasterSlidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMasterSlidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMasterSlidesBinding>inflateInternal(inflater, R.layout.activity_master_slides, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMasterSlidesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the layout unattached, so the caller must add the root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMasterSlidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMasterSlidesBinding>inflateInternal(inflater, R.layout.activity_master_slides, null, false, component);
  }

  /**
   * For a view that is already inflated, such as an activity's content view, rather than inflating
   * a new one.
   */
  public static ActivityMasterSlidesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. The view must be the root of an
   * inflated activity_master_slides.
   */
  @Deprecated
  public static ActivityMasterSlidesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to create for this view.
    return (ActivityMasterSlidesBinding)bind(component, view, R.layout.activity_master_slides);
  }
}

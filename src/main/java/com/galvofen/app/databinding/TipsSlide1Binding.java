/*
 * Gives typed access to the views of the tips_slide1 layout. The inflate overloads pass
 * R.layout.tips_slide1 to ViewDataBinding.inflateInternal, and the bind overloads wrap a root view
 * that is already inflated. In both cases the data binding library builds the concrete binding,
 * whose constructor hands the eight views up to this class. Each overload without a component
 * argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent().
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;

/**
 * Base binding for R.layout.tips_slide1. Each field is a view with an id in that layout, assigned
 * once in the constructor and never null.
 */
public abstract class TipsSlide1Binding extends ViewDataBinding {
  @NonNull
  public final CardView cvSlideBad;

  @NonNull
  public final CardView cvSlideGood;

  @NonNull
  public final FrameLayout flBadSlide;

  @NonNull
  public final FrameLayout flGoodSlide;

  @NonNull
  public final AppCompatImageView ivSlideBad;

  @NonNull
  public final AppCompatImageView ivSlideGood;

  @NonNull
  public final TextView tvPhotoReqs;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The view arguments arrive in the same
   * order as the fields are declared, so a subclass that swaps two arguments of the same type
   * would silently swap those fields.
   */
  protected TipsSlide1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvSlideBad, CardView cvSlideGood, FrameLayout flBadSlide, FrameLayout flGoodSlide,
      AppCompatImageView ivSlideBad, AppCompatImageView ivSlideGood, TextView tvPhotoReqs,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSlideBad = cvSlideBad;
    this.cvSlideGood = cvSlideGood;
    this.flBadSlide = flBadSlide;
    this.flGoodSlide = flGoodSlide;
    this.ivSlideBad = ivSlideBad;
    this.ivSlideGood = ivSlideGood;
    this.tvPhotoReqs = tvPhotoReqs;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the inflated view is added to root. A null root means no parent
   * supplies layout params.
   */
  @NonNull
  public static TipsSlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipsSlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the static return type; the library picks the binding object
    // for the layout id.
    return ViewDataBinding.<TipsSlide1Binding>inflateInternal(inflater, R.layout.tips_slide1, root, attachToRoot, component);
  }

  @NonNull
  public static TipsSlide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipsSlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view detached, so the caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<TipsSlide1Binding>inflateInternal(inflater, R.layout.tips_slide1, null, false, component);
  }

  public static TipsSlide1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipsSlide1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated tips_slide1. The cast assumes the binding found for
    // that layout is of this type.
    return (TipsSlide1Binding)bind(component, view, R.layout.tips_slide1);
  }
}

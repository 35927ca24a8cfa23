/*
 * Abstract binding that holds the six views of master_slide_ready as public final fields. Its
 * static factories either inflate that layout or attach to a root that is already inflated. Each
 * inflate and bind overload without a component passes DataBindingUtil.getDefaultComponent() to
 * its deprecated twin. That twin calls inflateInternal or the base bind with
 * R.layout.master_slide_ready, so every path resolves the same layout. The concrete subclass
 * supplies the views through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvofen.app.R;

/**
 * Data-bound slide for master_slide_ready. It exposes views only, declares no variables, and
 * every view field is non-null.
 */
public abstract class MasterSlideReadyBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSlideText;

  /**
   * Called by the subclass with views already cast from their mapped slots; _localFieldCount is
   * the number of observable slots, which the subclass passes as 0.
   */
  protected MasterSlideReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, ConstraintLayout clBase, Guideline guideline,
      AppCompatImageView ivBackground, TextView tvMainTitle, TextView tvSlideText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.clBase = clBase;
    this.guideline = guideline;
    this.ivBackground = ivBackground;
    this.tvMainTitle = tvMainTitle;
    this.tvSlideText = tvSlideText;
  }

  @NonNull
  public static MasterSlideReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and the view comes back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MasterSlideReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class that gets created, and the type argument casts the
    // result to this type.
    return ViewDataBinding.<MasterSlideReadyBinding>inflateInternal(inflater, R.layout.master_slide_ready, root, attachToRoot, component);
  }

  @NonNull
  public static MasterSlideReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MasterSlideReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is returned detached and without layout params from
    // a container.
    return ViewDataBinding.<MasterSlideReadyBinding>inflateInternal(inflater, R.layout.master_slide_ready, null, false, component);
  }

  @NonNull
  public static MasterSlideReadyBinding bind(@NonNull View view) {
    // Uses the default component, which stays null unless the app sets one through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MasterSlideReadyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a master_slide_ready layout.
    return (MasterSlideReadyBinding)bind(component, view, R.layout.master_slide_ready);
  }
}

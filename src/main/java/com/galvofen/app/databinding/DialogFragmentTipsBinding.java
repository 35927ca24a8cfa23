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
import com.galvofen.mvvm.viewmodels.master.UploadPhotoViewModel;
import com.galvofen.view.autoscrollviewpager.AutoScrollViewPager;
import com.google.android.material.button.MaterialButton;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Binding for R.layout.dialog_fragment_tips, the photo tips dialog: a pager of tips slides, its
 * indicator, a close text and a choose-photo button that call the UploadPhotoViewModel.
 */
public abstract class DialogFragmentTipsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnChoose;

  @NonNull
  public final ScrollingPagerIndicator spIndicator;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final AutoScrollViewPager viewPager;

  /**
   * May stay null when the dialog outlives its view model; clicks then do nothing.
   */
  @Bindable
  protected UploadPhotoViewModel mUploadPhotoViewModel;

  protected DialogFragmentTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnChoose, ScrollingPagerIndicator spIndicator, TextView tvClose,
      AutoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChoose = btnChoose;
    this.spIndicator = spIndicator;
    this.tvClose = tvClose;
    this.viewPager = viewPager;
  }

  public abstract void setUploadPhotoViewModel(@Nullable UploadPhotoViewModel uploadPhotoViewModel);

  @Nullable
  public UploadPhotoViewModel getUploadPhotoViewModel() {
    return mUploadPhotoViewModel;
  }

  @NonNull
  public static DialogFragmentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentTipsBinding>inflateInternal(inflater, R.layout.dialog_fragment_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentTipsBinding>inflateInternal(inflater, R.layout.dialog_fragment_tips, null, false, component);
  }

  public static DialogFragmentTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. The view must be the root of an
   * inflated dialog_fragment_tips.
   */
  @Deprecated
  public static DialogFragmentTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentTipsBinding)bind(component, view, R.layout.dialog_fragment_tips);
  }
}

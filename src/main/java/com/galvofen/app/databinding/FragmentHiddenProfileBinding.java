/*
 * Declares the data-binding base for the fragment_hidden_profile layout. It holds a show button,
 * an image and two text views, together with a HiddenProfileViewModel that the generated subclass
 * stores through setViewModel. Its static methods inflate or bind the layout through
 * ViewDataBinding. The overloads without a component substitute the default one, and every variant
 * returns the subclass instance cast to this type.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.profile.HiddenProfileViewModel;

public abstract class FragmentHiddenProfileBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnShow;

  @NonNull
  public final ImageView ivHidden;

  @NonNull
  public final TextView tvHiddenText;

  @NonNull
  public final TextView tvHiddenTitle;

  /**
   * Holds the model that the subclass's click callback reads at the moment the button is clicked.
   * It is null until setViewModel is called.
   */
  @Bindable
  protected HiddenProfileViewModel mViewModel;

  /**
   * The view parameters are assigned in the order given, so a subclass must pass each view in its
   * matching position.
   */
  protected FragmentHiddenProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnShow, ImageView ivHidden, TextView tvHiddenText,
      TextView tvHiddenTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShow = btnShow;
    this.ivHidden = ivHidden;
    this.tvHiddenText = tvHiddenText;
    this.tvHiddenTitle = tvHiddenTitle;
  }

  /**
   * The concrete subclass stores the model, registers it for observation and requests a rebind.
   */
  public abstract void setViewModel(@Nullable HiddenProfileViewModel viewModel);

  @Nullable
  public HiddenProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHiddenProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHiddenProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and builds its generated binding. attachToRoot
    // decides whether the result is added to root.
    return ViewDataBinding.<FragmentHiddenProfileBinding>inflateInternal(inflater, R.layout.fragment_hidden_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHiddenProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHiddenProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHiddenProfileBinding>inflateInternal(inflater, R.layout.fragment_hidden_profile, null, false, component);
  }

  @NonNull
  public static FragmentHiddenProfileBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHiddenProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding registered for fragment_hidden_profile is this type.
    return (FragmentHiddenProfileBinding)bind(component, view, R.layout.fragment_hidden_profile);
  }
}

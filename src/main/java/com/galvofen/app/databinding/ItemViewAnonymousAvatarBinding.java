/*
 * Declares the typed view fields and bindable variables for the item_view_anonymous_avatar layout,
 * while ItemViewAnonymousAvatarBindingImpl implements setItem and setViewModel. Every inflate
 * overload reaches ViewDataBinding.inflateInternal with this layout id, and both bind overloads go
 * through ViewDataBinding.bind. Overloads without a component pass DataBindingUtil's default one.
 * The getters return whatever the setters last stored, which may be null.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.adapter.ChooseAvatarAdapter;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.avatars.AvatarModel;

public abstract class ItemViewAnonymousAvatarBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLoadStub;

  /**
   * Set by setItem; read when bindings run to supply the avatar URL and the selected flag.
   */
  @Bindable
  protected AvatarModel mItem;

  /**
   * Set by setViewModel; it is handed to the image-loading adapter, and its onAvatar runs on
   * avatar clicks.
   */
  @Bindable
  protected ChooseAvatarAdapter.ChooseAvatarViewHolder mViewModel;

  /**
   * _localFieldCount tells the base class how many observable variables it tracks; the subclass
   * passes two.
   */
  protected ItemViewAnonymousAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvRoot, FrameLayout flRoot, AppCompatImageView ivAvatar,
      AppCompatImageView ivLoadStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRoot = cvRoot;
    this.flRoot = flRoot;
    this.ivAvatar = ivAvatar;
    this.ivLoadStub = ivLoadStub;
  }

  public abstract void setItem(@Nullable AvatarModel item);

  @Nullable
  public AvatarModel getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable ChooseAvatarAdapter.ChooseAvatarViewHolder viewModel);

  @Nullable
  public ChooseAvatarAdapter.ChooseAvatarViewHolder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemViewAnonymousAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewAnonymousAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument lets a caller choose the binding component instead of the default
    // one.
    return ViewDataBinding.<ItemViewAnonymousAvatarBinding>inflateInternal(inflater, R.layout.item_view_anonymous_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewAnonymousAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewAnonymousAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewAnonymousAvatarBinding>inflateInternal(inflater, R.layout.item_view_anonymous_avatar, null, false, component);
  }

  public static ItemViewAnonymousAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewAnonymousAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from item_view_anonymous_avatar, whose id is passed so
    // the base class can pick the matching binding.
    return (ItemViewAnonymousAvatarBinding)bind(component, view, R.layout.item_view_anonymous_avatar);
  }
}

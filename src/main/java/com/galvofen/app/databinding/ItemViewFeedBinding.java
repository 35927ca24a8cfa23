/*
 * Declares the typed view holder for the R.layout.item_view_feed layout. It has ten view fields
 * filled through the protected constructor and one bindable FeedEventAdapter.FeedViewHolder
 * variable. Every static inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, so the data binding library picks the concrete
 * subclass that is built. Callers hand over the holder through the abstract setViewModel, and
 * getViewModel reads back whatever that call stored in mViewModel.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.adapter.FeedEventAdapter;
import com.galvofen.app.R;

public abstract class ItemViewFeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton chatBtn;

  @NonNull
  public final AppCompatImageView crownIcon;

  @NonNull
  public final TextView eventDescr;

  @NonNull
  public final AppCompatImageView eventPicture;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final AppCompatImageView reportView;

  @NonNull
  public final AppCompatImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userNameContainer;

  /**
   * Holds the last holder given to setViewModel; it is null until then, and getViewModel returns
   * it unchanged.
   */
  @Bindable
  protected FeedEventAdapter.FeedViewHolder mViewModel;

  protected ItemViewFeedBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageButton chatBtn, @NonNull AppCompatImageView crownIcon,
      @NonNull TextView eventDescr, @NonNull AppCompatImageView eventPicture,
      @NonNull TextView eventTime, @NonNull RelativeLayout headerContainer,
      @NonNull AppCompatImageView reportView, @NonNull AppCompatImageView userAvatar,
      @NonNull TextView userName, @NonNull LinearLayout userNameContainer) {
    // The local field count sizes the base class's observer slots; the feed row's concrete class
    // passes 1, for the view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBtn = chatBtn;
    this.crownIcon = crownIcon;
    this.eventDescr = eventDescr;
    this.eventPicture = eventPicture;
    this.eventTime = eventTime;
    this.headerContainer = headerContainer;
    this.reportView = reportView;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.userNameContainer = userNameContainer;
  }

  public abstract void setViewModel(@Nullable FeedEventAdapter.FeedViewHolder viewModel);

  @Nullable
  public FeedEventAdapter.FeedViewHolder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemViewFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; the overload below that takes one explicitly
    // is deprecated, so non-deprecated callers enter here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewFeedBinding>inflateInternal(inflater, R.layout.item_view_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the row is left
    // unattached for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewFeedBinding>inflateInternal(inflater, R.layout.item_view_feed, null, false, component);
  }

  @NonNull
  public static ItemViewFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_view_feed instead of inflating a new one, casting
    // the base result to this type.
    return (ItemViewFeedBinding)bind(component, view, R.layout.item_view_feed);
  }
}

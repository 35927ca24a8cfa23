/*
 * Declares the data-binding base for the fragment_feed_new layout. It holds a LinearRecyclerView
 * and an overlay FrameLayout, plus a FeedViewModel slot marked @Bindable. The static factories
 * inflate or bind through ViewDataBinding, passing the default binding component when the caller
 * gives none, and return a concrete subclass whose setViewModel feeds the model into the bindings.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.feed.FeedViewModel;
import com.galvofen.mvvm.views.recycler.LinearRecyclerView;

public abstract class FragmentFeedNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearRecyclerView lrvFeed;

  @NonNull
  public final FrameLayout overlayFeedIsAbsent;

  /**
   * Written by the subclass's setViewModel and read by getViewModel and by the generated binding
   * code. It stays null until a model is set.
   */
  @Bindable
  protected FeedViewModel mViewModel;

  protected FragmentFeedNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearRecyclerView lrvFeed, FrameLayout overlayFeedIsAbsent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lrvFeed = lrvFeed;
    this.overlayFeedIsAbsent = overlayFeedIsAbsent;
  }

  /**
   * Implementations store the model, observe it and schedule a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable FeedViewModel viewModel);

  @Nullable
  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFeedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated inflate and bind overloads supply DataBindingUtil's default component and
    // forward to the deprecated overloads that take a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_feed_new and creates the matching binding object, which is
    // then returned as this abstract type.
    return ViewDataBinding.<FragmentFeedNewBinding>inflateInternal(inflater, R.layout.fragment_feed_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedNewBinding>inflateInternal(inflater, R.layout.fragment_feed_new, null, false, component);
  }

  @NonNull
  public static FragmentFeedNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedNewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding registered for this layout id. The cast relies on
    // that being a FragmentFeedNewBinding.
    return (FragmentFeedNewBinding)bind(component, view, R.layout.fragment_feed_new);
  }
}

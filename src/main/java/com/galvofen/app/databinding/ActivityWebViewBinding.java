/*
 * Declares the data binding for the web view screen: it exposes the included toolbar binding and
 * the web view, and holds the WebViewViewModel variable that a concrete subclass pushes into the
 * views. Every inflate and bind overload leads into ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_web_view. The default component from DataBindingUtil is used unless a caller
 * passes one.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvofen.app.R;
import com.galvofen.mvvm.viewmodels.web.WebViewViewModel;
import com.galvofen.view.LollipopFixedWebView;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ViewBaseToolbarWithBackBinding toolbar;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Assigned by the subclass setter and returned by the getter. It stays null until a view model
   * is set.
   */
  @Bindable
  protected WebViewViewModel mWebViewViewModel;

  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBaseToolbarWithBackBinding toolbar, LollipopFixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Abstract so the implementing class can register for the model's changes and schedule a rebind
   * along with storing it.
   */
  public abstract void setWebViewViewModel(@Nullable WebViewViewModel webViewViewModel);

  @Nullable
  public WebViewViewModel getWebViewViewModel() {
    return mWebViewViewModel;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind checks the view against the given layout resource and returns the matching
    // binding, which is cast here.
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}

/*
 * Binds an inflated web_view_fragment layout, exposing its LinearLayout root, a WebView and a
 * FrameLayout container. inflate feeds the inflated tree to bind, which requires both children and
 * throws with the name of the first absent one.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class WebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id txt_rules and must be a WebView; otherwise assigning it in bind throws
   * ClassCastException.
   */
  @NonNull
  public final WebView txtRules;

  @NonNull
  public final FrameLayout webViewContainer;

  private WebViewFragmentBinding(@NonNull LinearLayout rootView, @NonNull WebView txtRules,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.txtRules = txtRules;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent, which bind
    // needs to find the children.
    View root = inflater.inflate(R.layout.web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The WebView is checked before the container, so if both are absent the message names
      // txt_rules.
      id = R.id.txt_rules;
      WebView txtRules = ViewBindings.findChildViewById(rootView, id);
      if (txtRules == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      return new WebViewFragmentBinding((LinearLayout) rootView, txtRules, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the retry button and the message text of the no-connection layout,
 * without data binding or a view model. inflate creates the layout and hands its root to bind.
 * bind looks up each child by id, and the first one missing causes a NullPointerException that
 * names it.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class ActivityNoConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView noConnectionText;

  private ActivityNoConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRetry, @NonNull TextView noConnectionText) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.noConnectionText = noConnectionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand, so bind always receives the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoConnectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error
    int id = R.id.btn_retry;
    Button btnRetry = ViewBindings.findChildViewById(rootView, R.id.btn_retry);
    if (btnRetry != null) {
      id = R.id.no_connection_text;
      TextView noConnectionText = ViewBindings.findChildViewById(rootView, R.id.no_connection_text);
      if (noConnectionText != null) {
        // The cast assumes the root is a RelativeLayout; any other root type throws
        // ClassCastException.
        return new ActivityNoConnectionBinding((RelativeLayout) rootView, btnRetry, noConnectionText);
      }
    }
    // Converts the id of the first lookup that failed into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

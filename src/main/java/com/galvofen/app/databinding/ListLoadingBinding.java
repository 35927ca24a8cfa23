/*
 * Binds the R.layout.list_loading layout by looking up views, without data binding. It exposes the
 * root LinearLayout, which is also the loading field, a message TextView and a round ProgressBar.
 * inflate always inflates unattached, adds the view to parent itself when asked, then hands the
 * root to bind. bind checks each required child and throws with the resource name of the first one
 * missing.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class ListLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final ProgressBar loadingRound;

  private ListLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loading,
      @NonNull TextView loadingMessage, @NonNull ProgressBar loadingRound) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingMessage = loadingMessage;
    this.loadingRound = loadingRound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below makes the result the inflated layout rather
    // than parent.
    View root = inflater.inflate(R.layout.list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLoadingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // The labelled block lets each failed lookup jump to the shared error path with id still
    // naming the view that was missing.
    missingId: {
      // The root is itself the loading view, so loading and rootView are the same object; a root
      // of another type fails here with ClassCastException.
      LinearLayout loading = (LinearLayout) rootView;
      id = R.id.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.loading_round;
      ProgressBar loadingRound = ViewBindings.findChildViewById(rootView, id);
      if (loadingRound == null) {
        break missingId;
      }

      return new ListLoadingBinding((LinearLayout) rootView, loading, loadingMessage, loadingRound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking loading_round arrives here with id equal to
    // R.id.loading_round, and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

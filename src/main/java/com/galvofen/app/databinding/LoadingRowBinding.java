/*
 * Wraps the R.layout.loading_row layout, whose only bound view is its FrameLayout root, so there
 * are no child views to look up.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvofen.app.R;

public final class LoadingRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoadingRowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned root is the row itself; it is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingRowBinding bind(@NonNull View rootView) {
    // With no children to check, a null root is the only failure reported here, as
    // NullPointerException with the text rootView; a root that is not a FrameLayout fails at the
    // cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadingRowBinding((FrameLayout) rootView);
  }
}

/*
 * Binds an inflated view_row_views_list_header_item layout, exposing its RelativeLayout root and
 * one TextView. Callers get a binding either through inflate, which calls bind, or by calling bind
 * directly on an existing view from that layout.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class ViewRowViewsListHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerDesc1;

  private ViewRowViewsListHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerDesc1) {
    this.rootView = rootView;
    this.headerDesc1 = headerDesc1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRowViewsListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRowViewsListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_row_views_list_header_item, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRowViewsListHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_desc_1;
      // Returns null rather than throwing when no matching view exists, which is why the null
      // check follows.
      TextView headerDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (headerDesc1 == null) {
        break missingId;
      }

      return new ViewRowViewsListHeaderItemBinding((RelativeLayout) rootView, headerDesc1);
    }
    // Reached only by a break; the numeric id is turned into its resource name so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_views_list layout's RelativeLayout root and its three required descendants: a
 * ScrollView, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads delegate to bind,
 * which finds each in turn and either builds the instance or throws, naming the first id it could
 * not find.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class FragmentViewsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView overlayViewsIsAbsent;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final SwipeRefreshLayout searchListContainer;

  private FragmentViewsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView overlayViewsIsAbsent, @NonNull RecyclerView searchList,
      @NonNull SwipeRefreshLayout searchListContainer) {
    this.rootView = rootView;
    this.overlayViewsIsAbsent = overlayViewsIsAbsent;
    this.searchList = searchList;
    this.searchListContainer = searchListContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the returned root wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the manual addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_views_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the current lookup, so after a break it holds the missing view's id; if
    // search_list is absent, search_list_container is never looked up.
    missingId: {
      id = R.id.overlay_views_is_absent;
      ScrollView overlayViewsIsAbsent = ViewBindings.findChildViewById(rootView, id);
      if (overlayViewsIsAbsent == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_list_container;
      SwipeRefreshLayout searchListContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchListContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the bound view is not a RelativeLayout.
      return new FragmentViewsListBinding((RelativeLayout) rootView, overlayViewsIsAbsent,
          searchList, searchListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

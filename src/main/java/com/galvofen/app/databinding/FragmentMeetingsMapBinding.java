package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.galvofen.app.R;

/**
 * Typed references to the views of fragment_meetings_map. mapRoot and getRoot() are the same
 * RelativeLayout.
 */
public final class FragmentMeetingsMapBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final MapView mapContainer;

  public final RelativeLayout mapRoot;

  private FragmentMeetingsMapBinding(RelativeLayout rootView, MapView mapContainer,
      RelativeLayout mapRoot) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.mapRoot = mapRoot;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate FragmentMeetingsMapBinding from {@code inflater}
   */
  @NonNull
  public static FragmentMeetingsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate FragmentMeetingsMapBinding from {@code inflater} and attach to {@code parent}
   */
  @NonNull
  public static FragmentMeetingsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate so that bind always receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_meetings_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierachy to {@link FragmentMeetingsMapBinding}.
   *
   * @param root root to bind
   * @return a {@link FragmentMeetingsMapBinding} for {@code root}
   */
  @NonNull
  public static FragmentMeetingsMapBinding bind(@NonNull View root) {
    // The id of the view being looked up, reported if it is missing.
    int id;
    // map_container is the only lookup, so it is the only id this method can report as missing.
    // The root is taken by cast.
    missingId: {
      // 0: mapContainer
      id = R.id.map_container;
      MapView mapContainer = ViewBindings.findChildViewById(root, id);
      if (mapContainer == null) {
        break missingId;
      }

      // 1: mapRoot
      RelativeLayout mapRoot = (RelativeLayout) root;

      // If root is not a RelativeLayout, both casts fail with ClassCastException.
      return new FragmentMeetingsMapBinding((RelativeLayout) root, mapContainer, mapRoot);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

}

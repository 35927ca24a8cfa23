/*
 * Gives typed access to the views of the fragment_manage_photos layout: two RecyclerViews, a
 * LinearLayout, a SwitchCompat and a plain View. Both inflate overloads end in bind. bind looks up
 * each required view in a fixed order and either builds the binding or throws, naming the first id
 * it could not find.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class FragmentManagePhotosBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot; it is the view passed to bind, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final RecyclerView gallerygrid;

  public final RecyclerView gridview;

  public final LinearLayout privatePhotoContainer;

  public final SwitchCompat togglePrivatePhotoUploadStatus;

  public final View topMaskBar;

  private FragmentManagePhotosBinding(RelativeLayout rootView, RecyclerView gallerygrid,
      RecyclerView gridview, LinearLayout privatePhotoContainer,
      SwitchCompat togglePrivatePhotoUploadStatus, View topMaskBar) {
    this.rootView = rootView;
    this.gallerygrid = gallerygrid;
    this.gridview = gridview;
    this.privatePhotoContainer = privatePhotoContainer;
    this.togglePrivatePhotoUploadStatus = togglePrivatePhotoUploadStatus;
    this.topMaskBar = topMaskBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate FragmentManagePhotosBinding from {@code inflater}
   */
  @NonNull
  public static FragmentManagePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate FragmentManagePhotosBinding from {@code inflater} and attach to {@code parent}
   */
  @NonNull
  public static FragmentManagePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and parent only lets the inflater build layout params for the
    // root. Attaching separately below means bind always gets the layout's own root, not the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_manage_photos, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierachy to {@link FragmentManagePhotosBinding}.
   *
   * @param root root to bind
   * @return a {@link FragmentManagePhotosBinding} for {@code root}
   */
  @NonNull
  public static FragmentManagePhotosBinding bind(@NonNull View root) {
    // The id of the view being looked up, reported if it is missing.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id set to the first
    // missing view. If gallerygrid and gridview are found but private_photo_container is not, the
    // exception names private_photo_container.
    missingId: {
      // 0: gallerygrid
      id = R.id.gallerygrid;
      RecyclerView gallerygrid = ViewBindings.findChildViewById(root, id);
      if (gallerygrid == null) {
        break missingId;
      }

      // 1: gridview
      id = R.id.gridview;
      RecyclerView gridview = ViewBindings.findChildViewById(root, id);
      if (gridview == null) {
        break missingId;
      }

      // 2: privatePhotoContainer
      id = R.id.private_photo_container;
      LinearLayout privatePhotoContainer = ViewBindings.findChildViewById(root, id);
      if (privatePhotoContainer == null) {
        break missingId;
      }

      // 3: togglePrivatePhotoUploadStatus
      id = R.id.toggle_private_photo_upload_status;
      SwitchCompat togglePrivatePhotoUploadStatus = ViewBindings.findChildViewById(root, id);
      if (togglePrivatePhotoUploadStatus == null) {
        break missingId;
      }

      // 4: topMaskBar
      id = R.id.top_mask_bar;
      View topMaskBar = ViewBindings.findChildViewById(root, id);
      if (topMaskBar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      return new FragmentManagePhotosBinding((RelativeLayout) root, gallerygrid, gridview,
          privatePhotoContainer, togglePrivatePhotoUploadStatus, topMaskBar);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

}

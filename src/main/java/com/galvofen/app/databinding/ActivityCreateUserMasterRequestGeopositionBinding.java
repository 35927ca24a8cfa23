/*
 * View binding for the activity_create_user_master_request_geoposition layout: two buttons, a
 * close image, a compass icon and its container, a progress bar and the main layout. inflate
 * creates the layout without attaching it and passes the root to bind. bind resolves all seven
 * child views by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names it.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

/**
 * A view binding class for the layout file activity_create_user_master_request_geoposition.xml.
 *
 * @noinspection all
 */
public final class ActivityCreateUserMasterRequestGeopositionBinding implements ViewBinding {
  /**
   * Root view, held as a FrameLayout because bind casts the view it receives.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button allowGeoBtn;

  @NonNull
  public final AppCompatImageView closeGeoRequestBtn;

  @NonNull
  public final RelativeLayout compassIcon;

  @NonNull
  public final AppCompatImageView compassIconView;

  @NonNull
  public final Button disableGeoBtn;

  @NonNull
  public final ProgressBar getGeoCoordsProgress;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Private so that a binding can only come from bind, which guarantees every argument was found.
   */
  private ActivityCreateUserMasterRequestGeopositionBinding(@NonNull FrameLayout rootView,
      @NonNull Button allowGeoBtn, @NonNull AppCompatImageView closeGeoRequestBtn,
      @NonNull RelativeLayout compassIcon, @NonNull AppCompatImageView compassIconView,
      @NonNull Button disableGeoBtn, @NonNull ProgressBar getGeoCoordsProgress,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.allowGeoBtn = allowGeoBtn;
    this.closeGeoRequestBtn = closeGeoRequestBtn;
    this.compassIcon = compassIcon;
    this.compassIconView = compassIconView;
    this.disableGeoBtn = disableGeoBtn;
    this.getGeoCoordsProgress = getGeoCoordsProgress;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateUserMasterRequestGeopositionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters from the layout file are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateUserMasterRequestGeopositionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is deliberately false here. Attaching during inflation would return the
    // parent, while bind needs the layout root; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_create_user_master_request_geoposition, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateUserMasterRequestGeopositionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order. Each failure jumps past the constructor call to the error path,
    // and id then names the view that was missing.
    missingId: {
      id = R.id.allow_geo_btn;
      Button allowGeoBtn = ViewBindings.findChildViewById(rootView, id);
      if (allowGeoBtn == null) {
        break missingId;
      }

      id = R.id.close_geo_request_btn;
      AppCompatImageView closeGeoRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeGeoRequestBtn == null) {
        break missingId;
      }

      id = R.id.compass_icon;
      RelativeLayout compassIcon = ViewBindings.findChildViewById(rootView, id);
      if (compassIcon == null) {
        break missingId;
      }

      id = R.id.compass_icon_view;
      AppCompatImageView compassIconView = ViewBindings.findChildViewById(rootView, id);
      if (compassIconView == null) {
        break missingId;
      }

      id = R.id.disable_geo_btn;
      Button disableGeoBtn = ViewBindings.findChildViewById(rootView, id);
      if (disableGeoBtn == null) {
        break missingId;
      }

      id = R.id.get_geo_coords_progress;
      ProgressBar getGeoCoordsProgress = ViewBindings.findChildViewById(rootView, id);
      if (getGeoCoordsProgress == null) {
        break missingId;
      }

      // This id keeps the camelCase spelling that the layout uses; the others are snake_case.
      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout's root is not a FrameLayout.
      return new ActivityCreateUserMasterRequestGeopositionBinding((FrameLayout) rootView,
          allowGeoBtn, closeGeoRequestBtn, compassIcon, compassIconView, disableGeoBtn,
          getGeoCoordsProgress, mainLayout);
    }
    // Turns the numeric id into its full resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

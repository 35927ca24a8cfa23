/*
 * Keeps direct references to the views of the base content layout: a CoordinatorLayout root with
 * nine named descendants, among them a toolbar, bottom navigation, two shadow views and loading
 * containers. Both inflate overloads build the tree detached and attach it only on request, then
 * pass it to bind. bind looks up each required id and either returns a fully populated holder with
 * final fields or throws. getRoot returns the CoordinatorLayout itself.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvofen.app.R;

public final class ActivityBaseContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout actionBarTint;

  @NonNull
  public final RelativeLayout appRoot;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final ProgressBar imageLoaderProgress;

  @NonNull
  public final Toolbar myAwesomeToolbar;

  @NonNull
  public final FrameLayout profileRoot;

  @NonNull
  public final FrameLayout rootLoading;

  @NonNull
  public final View upperShadow;

  private ActivityBaseContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout actionBarTint, @NonNull RelativeLayout appRoot,
      @NonNull BottomNavigationView bottomNavigation, @NonNull View bottomShadow,
      @NonNull ProgressBar imageLoaderProgress, @NonNull Toolbar myAwesomeToolbar,
      @NonNull FrameLayout profileRoot, @NonNull FrameLayout rootLoading,
      @NonNull View upperShadow) {
    this.rootView = rootView;
    this.actionBarTint = actionBarTint;
    this.appRoot = appRoot;
    this.bottomNavigation = bottomNavigation;
    this.bottomShadow = bottomShadow;
    this.imageLoaderProgress = imageLoaderProgress;
    this.myAwesomeToolbar = myAwesomeToolbar;
    this.profileRoot = profileRoot;
    this.rootLoading = rootLoading;
    this.upperShadow = upperShadow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater applies that parent's layout params to the root without
    // attaching it; attaching happens only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_base_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseContentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id set to that lookup's id, so the error
    // names the first missing view in this order; the root itself is never looked up, only cast at
    // the end.
    missingId: {
      id = R.id.action_bar_tint;
      // findChildViewById searches below rootView rather than rootView itself, so each of these
      // ids must belong to a descendant of the root.
      FrameLayout actionBarTint = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTint == null) {
        break missingId;
      }

      id = R.id.app_root;
      RelativeLayout appRoot = ViewBindings.findChildViewById(rootView, id);
      if (appRoot == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.image_loader_progress;
      ProgressBar imageLoaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageLoaderProgress == null) {
        break missingId;
      }

      id = R.id.my_awesome_toolbar;
      Toolbar myAwesomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myAwesomeToolbar == null) {
        break missingId;
      }

      id = R.id.profile_root;
      FrameLayout profileRoot = ViewBindings.findChildViewById(rootView, id);
      if (profileRoot == null) {
        break missingId;
      }

      id = R.id.root_loading;
      FrameLayout rootLoading = ViewBindings.findChildViewById(rootView, id);
      if (rootLoading == null) {
        break missingId;
      }

      id = R.id.upper_shadow;
      View upperShadow = ViewBindings.findChildViewById(rootView, id);
      if (upperShadow == null) {
        break missingId;
      }

      // The cast comes only after all nine lookups succeed, so a root of the wrong type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityBaseContentBinding((CoordinatorLayout) rootView, actionBarTint, appRoot,
          bottomNavigation, bottomShadow, imageLoaderProgress, myAwesomeToolbar, profileRoot,
          rootLoading, upperShadow);
    }
    // For example, if every view but upper_shadow is present, eight lookups pass, id is left as
    // R.id.upper_shadow, and getResourceName turns it into the full package:id/upper_shadow name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

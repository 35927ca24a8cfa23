/*
 * View binding for the activity_create_user_master layout. inflate creates the layout and hands
 * its root to bind, which looks up four required child views by id and builds the binding from
 * them. If any lookup fails, bind throws with the resource name of the first view that is missing.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

/**
 * A view binding class for the layout file activity_create_user_master.xml.
 *
 * @noinspection all
 */
public final class ActivityCreateUserMasterBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to RelativeLayout before storing it
   * here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout createMasterFragmnetContainer;

  @NonNull
  public final AppCompatImageView createMasterProgressBar;

  @NonNull
  public final AppCompatImageView createMasterProgressBase;

  @NonNull
  public final FrameLayout createMasterProgressContainer;

  /**
   * Reached only from bind, after every lookup has succeeded, so none of the fields is null.
   */
  private ActivityCreateUserMasterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout createMasterFragmnetContainer,
      @NonNull AppCompatImageView createMasterProgressBar,
      @NonNull AppCompatImageView createMasterProgressBase,
      @NonNull FrameLayout createMasterProgressContainer) {
    this.rootView = rootView;
    this.createMasterFragmnetContainer = createMasterFragmnetContainer;
    this.createMasterProgressBar = createMasterProgressBar;
    this.createMasterProgressBase = createMasterProgressBase;
    this.createMasterProgressContainer = createMasterProgressContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateUserMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateUserMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, because inflating with attach set returns the parent
    // instead of the layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_create_user_master, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateUserMasterBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.create_master_fragmnet_container;
      RelativeLayout createMasterFragmnetContainer = ViewBindings.findChildViewById(rootView, id);
      if (createMasterFragmnetContainer == null) {
        break missingId;
      }

      id = R.id.create_master_progress_bar;
      AppCompatImageView createMasterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (createMasterProgressBar == null) {
        break missingId;
      }

      id = R.id.create_master_progress_base;
      AppCompatImageView createMasterProgressBase = ViewBindings.findChildViewById(rootView, id);
      if (createMasterProgressBase == null) {
        break missingId;
      }

      id = R.id.create_master_progress_container;
      FrameLayout createMasterProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (createMasterProgressContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root view throws
      // ClassCastException here.
      return new ActivityCreateUserMasterBinding((RelativeLayout) rootView,
          createMasterFragmnetContainer, createMasterProgressBar, createMasterProgressBase,
          createMasterProgressContainer);
    }
    // getResourceName yields the full package:type/name form of the id, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

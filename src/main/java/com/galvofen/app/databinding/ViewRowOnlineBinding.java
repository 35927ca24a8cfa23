/*
 * Wraps an inflated view_row_online layout, holding its ConstraintLayout root and four child views
 * as typed fields so callers skip repeated lookups. Both inflate overloads inflate the layout and
 * pass the root to bind. bind checks each child in turn and builds the binding only when all of
 * them exist; otherwise it throws with the missing id's name.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class ViewRowOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLoadStub;

  @NonNull
  public final AppCompatImageView ivStarred;

  private ViewRowOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CardView cvRoot,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivLoadStub,
      @NonNull AppCompatImageView ivStarred) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.cvRoot = cvRoot;
    this.ivAvatar = ivAvatar;
    this.ivLoadStub = ivLoadStub;
    this.ivStarred = ivStarred;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRowOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRowOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can derive the root's layout params; attaching is done
    // by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_row_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRowOnlineBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the child that was not
    // found.
    int id;
    missingId: {
      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // any lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cv_root;
      CardView cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_load_stub;
      AppCompatImageView ivLoadStub = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadStub == null) {
        break missingId;
      }

      id = R.id.iv_starred;
      AppCompatImageView ivStarred = ViewBindings.findChildViewById(rootView, id);
      if (ivStarred == null) {
        break missingId;
      }

      return new ViewRowOnlineBinding((ConstraintLayout) rootView, clRoot, cvRoot, ivAvatar,
          ivLoadStub, ivStarred);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_row_match layout, a ConstraintLayout root holding a CardView and four
 * AppCompatImageView children, to typed fields. Both inflate overloads lead to bind. bind takes
 * the root itself as clRoot by cast, then looks up the card and the four images beneath it. It
 * throws naming the first id it cannot find, so every field in a returned binding is non-null.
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

public final class ViewRowMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private root; bind assigns it without an id lookup, since
   * findChildViewById only searches beneath the root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLoadStub;

  @NonNull
  public final AppCompatImageView ivMatched;

  @NonNull
  public final AppCompatImageView ivStarred;

  private ViewRowMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CardView cvRoot,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivLoadStub,
      @NonNull AppCompatImageView ivMatched, @NonNull AppCompatImageView ivStarred) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.cvRoot = cvRoot;
    this.ivAvatar = ivAvatar;
    this.ivLoadStub = ivLoadStub;
    this.ivMatched = ivMatched;
    this.ivStarred = ivStarred;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRowMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached and with no parent, so the root's layout_ attributes yield no LayoutParams until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRowMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root that bind casts; with true the parent
    // would come back, and the ConstraintLayout cast could fail.
    View root = inflater.inflate(R.layout.view_row_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRowMatchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Example: if iv_matched is missing, cv_root, iv_avatar and iv_load_stub have already been
    // found, the exception names iv_matched, and iv_starred is never checked.
    missingId: {
      // No lookup happens here, so id is still unassigned; every break below follows an
      // assignment, which is what lets the throw read id, and a root of another class throws
      // ClassCastException.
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

      id = R.id.iv_matched;
      AppCompatImageView ivMatched = ViewBindings.findChildViewById(rootView, id);
      if (ivMatched == null) {
        break missingId;
      }

      id = R.id.iv_starred;
      AppCompatImageView ivStarred = ViewBindings.findChildViewById(rootView, id);
      if (ivStarred == null) {
        break missingId;
      }

      // clRoot and the private root receive the same object.
      return new ViewRowMatchBinding((ConstraintLayout) rootView, clRoot, cvRoot, ivAvatar,
          ivLoadStub, ivMatched, ivStarred);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

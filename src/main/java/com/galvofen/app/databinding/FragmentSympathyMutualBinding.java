/*
 * Binds the fragment_sympathy_mutual layout, whose root is a FrameLayout, to eleven required child
 * views, including seven AppCompatImageView fields and a LockableHorScrollView from the app's own
 * view package. inflate produces the tree and delegates to bind. bind checks each id in order and
 * either builds the whole binding or throws, naming the first id it could not find. Fields are
 * final and set once in the private constructor, so a binding keeps referring to the views of the
 * tree it was created from.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;
import com.galvofen.view.LockableHorScrollView;

public final class FragmentSympathyMutualBinding implements ViewBinding {
  /**
   * The inflated root itself; it is not searched for, only cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The seven ivLoadStub fields map to ids iv_load_stub and iv_load_stub1 through iv_load_stub6;
   * the unnumbered one comes first and is separate from ivLoadStub1.
   */
  @NonNull
  public final AppCompatImageView ivLoadStub;

  @NonNull
  public final AppCompatImageView ivLoadStub1;

  @NonNull
  public final AppCompatImageView ivLoadStub2;

  @NonNull
  public final AppCompatImageView ivLoadStub3;

  @NonNull
  public final AppCompatImageView ivLoadStub4;

  @NonNull
  public final AppCompatImageView ivLoadStub5;

  @NonNull
  public final AppCompatImageView ivLoadStub6;

  @NonNull
  public final FrameLayout overlayMutualSympathyIsAbsent;

  /**
   * Its type comes from com.galvofen.view. If the layout uses another class under the stubScroll
   * id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LockableHorScrollView stubScroll;

  @NonNull
  public final RecyclerView sympathyList;

  @NonNull
  public final TextView tvNoMatches;

  private FragmentSympathyMutualBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivLoadStub, @NonNull AppCompatImageView ivLoadStub1,
      @NonNull AppCompatImageView ivLoadStub2, @NonNull AppCompatImageView ivLoadStub3,
      @NonNull AppCompatImageView ivLoadStub4, @NonNull AppCompatImageView ivLoadStub5,
      @NonNull AppCompatImageView ivLoadStub6,
      @NonNull FrameLayout overlayMutualSympathyIsAbsent,
      @NonNull LockableHorScrollView stubScroll, @NonNull RecyclerView sympathyList,
      @NonNull TextView tvNoMatches) {
    this.rootView = rootView;
    this.ivLoadStub = ivLoadStub;
    this.ivLoadStub1 = ivLoadStub1;
    this.ivLoadStub2 = ivLoadStub2;
    this.ivLoadStub3 = ivLoadStub3;
    this.ivLoadStub4 = ivLoadStub4;
    this.ivLoadStub5 = ivLoadStub5;
    this.ivLoadStub6 = ivLoadStub6;
    this.overlayMutualSympathyIsAbsent = overlayMutualSympathyIsAbsent;
    this.stubScroll = stubScroll;
    this.sympathyList = sympathyList;
    this.tvNoMatches = tvNoMatches;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSympathyMutualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSympathyMutualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sympathy_mutual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSympathyMutualBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup that finds nothing breaks to the code after this block; only a full set of
    // views reaches the return inside it.
    missingId: {
      id = R.id.iv_load_stub;
      AppCompatImageView ivLoadStub = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadStub == null) {
        break missingId;
      }

      id = R.id.iv_load_stub1;
      AppCompatImageView ivLoadStub1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadStub1 == null) {
        break missingId;
      }

      id = R.id.iv_load_stub2;
      AppCompatImageView ivLoadStub2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadStub2 == null) {
        break missingId;
      }

      id = R.id.iv_load_stub3;
      AppCompatImageView ivLoadStub3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadStub3 == null) {
        break missingId;
      }

      id = R.id.iv_load_stub4;
      AppCompatImageView ivLoadStub4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadStub4 == null) {
        break missingId;
      }

      id = R.id.iv_load_stub5;
      AppCompatImageView ivLoadStub5 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadStub5 == null) {
        break missingId;
      }

      id = R.id.iv_load_stub6;
      AppCompatImageView ivLoadStub6 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadStub6 == null) {
        break missingId;
      }

      id = R.id.overlay_mutual_sympathy_is_absent;
      FrameLayout overlayMutualSympathyIsAbsent = ViewBindings.findChildViewById(rootView, id);
      if (overlayMutualSympathyIsAbsent == null) {
        break missingId;
      }

      // This id is written stubScroll rather than in snake case. Renaming it in the layout changes
      // R.id.stubScroll and breaks this line at compile time.
      id = R.id.stubScroll;
      LockableHorScrollView stubScroll = ViewBindings.findChildViewById(rootView, id);
      if (stubScroll == null) {
        break missingId;
      }

      id = R.id.sympathy_list;
      RecyclerView sympathyList = ViewBindings.findChildViewById(rootView, id);
      if (sympathyList == null) {
        break missingId;
      }

      id = R.id.tv_no_matches;
      TextView tvNoMatches = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMatches == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null; the root cast requires a
      // FrameLayout.
      return new FragmentSympathyMutualBinding((FrameLayout) rootView, ivLoadStub, ivLoadStub1,
          ivLoadStub2, ivLoadStub3, ivLoadStub4, ivLoadStub5, ivLoadStub6,
          overlayMutualSympathyIsAbsent, stubScroll, sympathyList, tvNoMatches);
    }
    // Example: with every iv_load_stub view present but overlay_mutual_sympathy_is_absent missing,
    // the break leaves id equal to that id. The message then ends with a resource name of the form
    // package:id/overlay_mutual_sympathy_is_absent, and stubScroll, sympathy_list and
    // tv_no_matches are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

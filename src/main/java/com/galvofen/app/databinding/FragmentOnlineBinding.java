/*
 * Binds the views of the fragment_online layout: a RecyclerView list, a FrameLayout overlay, a
 * TextView, a LockableHorScrollView and seven AppCompatImageView fields named ivLoadStub through
 * ivLoadStub6. inflate creates the layout and passes its root to bind, which resolves the eleven
 * ids in a fixed order. bind either returns a binding whose fields are all non-null or throws,
 * naming the first id it could not find. The root must be a FrameLayout, and getRoot returns it.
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

public final class FragmentOnlineBinding implements ViewBinding {
  /**
   * Kept private, set only from the root that bind casts to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The seven image views are separate fields, each with its own id, so adding another means
   * adding a field, a constructor parameter, a lookup in bind and an argument in its return.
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
  public final RecyclerView onlineList;

  @NonNull
  public final FrameLayout overlayOnlineIsAbsent;

  /**
   * The layout element with id stubScroll must be a LockableHorScrollView or a subclass of it, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LockableHorScrollView stubScroll;

  @NonNull
  public final TextView tvNoOnline;

  /**
   * Private, so instances come only from bind; the seven image views share a type and are passed
   * by position, so reordering them would compile but bind the wrong views.
   */
  private FragmentOnlineBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivLoadStub, @NonNull AppCompatImageView ivLoadStub1,
      @NonNull AppCompatImageView ivLoadStub2, @NonNull AppCompatImageView ivLoadStub3,
      @NonNull AppCompatImageView ivLoadStub4, @NonNull AppCompatImageView ivLoadStub5,
      @NonNull AppCompatImageView ivLoadStub6, @NonNull RecyclerView onlineList,
      @NonNull FrameLayout overlayOnlineIsAbsent, @NonNull LockableHorScrollView stubScroll,
      @NonNull TextView tvNoOnline) {
    this.rootView = rootView;
    this.ivLoadStub = ivLoadStub;
    this.ivLoadStub1 = ivLoadStub1;
    this.ivLoadStub2 = ivLoadStub2;
    this.ivLoadStub3 = ivLoadStub3;
    this.ivLoadStub4 = ivLoadStub4;
    this.ivLoadStub5 = ivLoadStub5;
    this.ivLoadStub6 = ivLoadStub6;
    this.onlineList = onlineList;
    this.overlayOnlineIsAbsent = overlayOnlineIsAbsent;
    this.stubScroll = stubScroll;
    this.tvNoOnline = tvNoOnline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout's own root for bind; when
    // attachToParent is true, the root is added by hand, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id still holding the missing id; the block has
    // no other exit except the return.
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

      id = R.id.online_list;
      RecyclerView onlineList = ViewBindings.findChildViewById(rootView, id);
      if (onlineList == null) {
        break missingId;
      }

      id = R.id.overlay_online_is_absent;
      FrameLayout overlayOnlineIsAbsent = ViewBindings.findChildViewById(rootView, id);
      if (overlayOnlineIsAbsent == null) {
        break missingId;
      }

      // This id is in camelCase, unlike the others, and the layout's id must match it exactly.
      id = R.id.stubScroll;
      LockableHorScrollView stubScroll = ViewBindings.findChildViewById(rootView, id);
      if (stubScroll == null) {
        break missingId;
      }

      id = R.id.tv_no_online;
      TextView tvNoOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOnline == null) {
        break missingId;
      }

      // The root's class is checked only here, after every lookup has succeeded.
      return new FragmentOnlineBinding((FrameLayout) rootView, ivLoadStub, ivLoadStub1, ivLoadStub2,
          ivLoadStub3, ivLoadStub4, ivLoadStub5, ivLoadStub6, onlineList, overlayOnlineIsAbsent,
          stubScroll, tvNoOnline);
    }
    // Turns the missing id into its package:type/entry name for the exception message, for example
    // one ending in id/tv_no_online.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_stickers layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id and wraps those children, together with
 * the root, in one holder with final fields. A missing child stops binding with an exception that
 * names its id, so a caller gets either a complete binding or none.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class FragmentStickersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buyStickerContainer;

  @NonNull
  public final RecyclerView stickersList;

  @NonNull
  public final LinearLayout stickersRoot;

  private FragmentStickersBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buyStickerContainer, @NonNull RecyclerView stickersList,
      @NonNull LinearLayout stickersRoot) {
    this.rootView = rootView;
    this.buyStickerContainer = buyStickerContainer;
    this.stickersList = stickersList;
    this.stickersRoot = stickersRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; attaching is done
    // separately below. When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buy_sticker_container;
      RelativeLayout buyStickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyStickerContainer == null) {
        break missingId;
      }

      id = R.id.stickers_list;
      RecyclerView stickersList = ViewBindings.findChildViewById(rootView, id);
      if (stickersList == null) {
        break missingId;
      }

      // The root is used as stickersRoot instead of being searched for, so this field and getRoot
      // return the same view. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout stickersRoot = (LinearLayout) rootView;

      return new FragmentStickersBinding((LinearLayout) rootView, buyStickerContainer, stickersList,
          stickersRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated view_video_attach layout, exposing its RelativeLayout root twice, as rootView
 * and as attachVideoRoot, plus a preview image. inflate passes the inflated tree to bind, where
 * the image is the only child looked up.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class ViewVideoAttachBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView attachVidePreview;

  /**
   * Same object as rootView, taken from the root by a cast rather than found by id.
   */
  @NonNull
  public final RelativeLayout attachVideoRoot;

  private ViewVideoAttachBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView attachVidePreview, @NonNull RelativeLayout attachVideoRoot) {
    this.rootView = rootView;
    this.attachVidePreview = attachVidePreview;
    this.attachVideoRoot = attachVideoRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoAttachBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The sole lookup; its id is what the message reports when bind fails.
      id = R.id.attach_vide_preview;
      AppCompatImageView attachVidePreview = ViewBindings.findChildViewById(rootView, id);
      if (attachVidePreview == null) {
        break missingId;
      }

      // Unlike the lookup above, this cannot be null, but it throws ClassCastException if the root
      // is not a RelativeLayout.
      RelativeLayout attachVideoRoot = (RelativeLayout) rootView;

      return new ViewVideoAttachBinding((RelativeLayout) rootView, attachVidePreview,
          attachVideoRoot);
    }
    // getResourceName gives the package-qualified name of attach_vide_preview for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

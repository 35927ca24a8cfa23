/*
 * Binds the internal_push_settings layout, whose FrameLayout root is exposed both through getRoot
 * and as pushContainer, and whose only looked-up descendant is the TextView tv_main. Both inflate
 * overloads end in bind, which throws with the resource name if tv_main is absent.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class InternalPushSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pushContainer;

  @NonNull
  public final TextView tvMain;

  private InternalPushSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pushContainer, @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.pushContainer = pushContainer;
    this.tvMain = tvMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternalPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternalPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; when attachToParent is true, addView is called on
    // it, so it must not be null.
    View root = inflater.inflate(R.layout.internal_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternalPushSettingsBinding bind(@NonNull View rootView) {
    // pushContainer is the root itself, taken by cast, since findChildViewById searches only below
    // the root.
    FrameLayout pushContainer = (FrameLayout) rootView;

    int id = R.id.tv_main;
    TextView tvMain = ViewBindings.findChildViewById(rootView, id);
    if (tvMain == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and pushContainer refer to the same FrameLayout.
    return new InternalPushSettingsBinding((FrameLayout) rootView, pushContainer, tvMain);
  }
}

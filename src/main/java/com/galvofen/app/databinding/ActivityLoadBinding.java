/*
 * Holds direct references to the loading screen's blur view, card, back and logo images and
 * progress bar, all found by id under a RelativeLayout root. inflate always inflates without
 * attaching, adds the root itself when asked, and then calls bind. bind fails fast, naming the
 * resource of the first required view it cannot find.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.blurview.BlurView;
import com.galvofen.app.R;

public final class ActivityLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ProgressBar startProgress;

  private ActivityLoadBinding(@NonNull RelativeLayout rootView, @NonNull BlurView blurView,
      @NonNull CardView cvRoot, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivLogo, @NonNull ProgressBar startProgress) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cvRoot = cvRoot;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.startProgress = startProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a lookup that comes back null breaks out with id still holding the view it
    // was searching for. The exception therefore names the first missing view in the order
    // blurView, cv_root, iv_back, iv_logo, start_progress.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cv_root;
      CardView cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.start_progress;
      ProgressBar startProgress = ViewBindings.findChildViewById(rootView, id);
      if (startProgress == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root itself must be a RelativeLayout or
      // the cast fails.
      return new ActivityLoadBinding((RelativeLayout) rootView, blurView, cvRoot, ivBack, ivLogo,
          startProgress);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

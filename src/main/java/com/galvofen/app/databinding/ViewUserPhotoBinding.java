/*
 * Binds an inflated view_user_photo layout, exposing its RelativeLayout root and seven children: a
 * progress bar, a loading image, a request button, two status texts, a container and an
 * LPImageViewTouch. inflate hands the inflated tree to bind, which resolves the seven ids in a
 * fixed order and throws on the first one it cannot find. A returned binding therefore has every
 * field set.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;
import com.galvofen.view.LPImageViewTouch;

public final class ViewUserPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar imageLoaderProgress;

  @NonNull
  public final AppCompatImageView loadingStub;

  @NonNull
  public final Button requestPhotoBtn;

  @NonNull
  public final TextView requestPhotoDenied;

  @NonNull
  public final TextView requestPhotoWaitingAnswer;

  @NonNull
  public final LinearLayout showHiddenPhotoContainer;

  /**
   * Typed as LPImageViewTouch, so the view found under this id must be of that class or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LPImageViewTouch viewUserPhotoImgViewTouchPhoto;

  private ViewUserPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar imageLoaderProgress, @NonNull AppCompatImageView loadingStub,
      @NonNull Button requestPhotoBtn, @NonNull TextView requestPhotoDenied,
      @NonNull TextView requestPhotoWaitingAnswer, @NonNull LinearLayout showHiddenPhotoContainer,
      @NonNull LPImageViewTouch viewUserPhotoImgViewTouchPhoto) {
    this.rootView = rootView;
    this.imageLoaderProgress = imageLoaderProgress;
    this.loadingStub = loadingStub;
    this.requestPhotoBtn = requestPhotoBtn;
    this.requestPhotoDenied = requestPhotoDenied;
    this.requestPhotoWaitingAnswer = requestPhotoWaitingAnswer;
    this.showHiddenPhotoContainer = showHiddenPhotoContainer;
    this.viewUserPhotoImgViewTouchPhoto = viewUserPhotoImgViewTouchPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent while still returning the root itself.
    View root = inflater.inflate(R.layout.view_user_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserPhotoBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the throw below reports the child that failed.
    int id;
    missingId: {
      // Children are checked in this order and only the first missing one is reported; for
      // example, a missing progress bar hides a missing button.
      id = R.id.image_loader_progress;
      ProgressBar imageLoaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageLoaderProgress == null) {
        break missingId;
      }

      id = R.id.loading_stub;
      AppCompatImageView loadingStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingStub == null) {
        break missingId;
      }

      id = R.id.request_photo_btn;
      // Needs a Button at this id; a view of another class throws ClassCastException here instead
      // of a missing-id error.
      Button requestPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestPhotoBtn == null) {
        break missingId;
      }

      id = R.id.request_photo_denied;
      TextView requestPhotoDenied = ViewBindings.findChildViewById(rootView, id);
      if (requestPhotoDenied == null) {
        break missingId;
      }

      id = R.id.request_photo_waiting_answer;
      TextView requestPhotoWaitingAnswer = ViewBindings.findChildViewById(rootView, id);
      if (requestPhotoWaitingAnswer == null) {
        break missingId;
      }

      id = R.id.show_hidden_photo_container;
      LinearLayout showHiddenPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (showHiddenPhotoContainer == null) {
        break missingId;
      }

      // Last lookup; once it passes, the constructor receives all seven views plus the cast root.
      id = R.id.view_user_photo_img_view_touch_photo;
      LPImageViewTouch viewUserPhotoImgViewTouchPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewUserPhotoImgViewTouchPhoto == null) {
        break missingId;
      }

      return new ViewUserPhotoBinding((RelativeLayout) rootView, imageLoaderProgress, loadingStub,
          requestPhotoBtn, requestPhotoDenied, requestPhotoWaitingAnswer, showHiddenPhotoContainer,
          viewUserPhotoImgViewTouchPhoto);
    }
    // Only reached by a break, because every successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends with the resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

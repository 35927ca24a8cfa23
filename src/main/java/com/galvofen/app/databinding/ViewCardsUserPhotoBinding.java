/*
 * Inflates a card layout and exposes typed references to its two image views, a progress bar, a
 * button and two text views. inflate builds the view tree and passes it to bind, which can also be
 * called on a view inflated elsewhere. bind checks the six children in a fixed order and throws
 * with the resource name of the first one missing. The root must be a RelativeLayout for the final
 * cast to succeed.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

/**
 * Fields are final and set once, and the private constructor is reached only through bind, so
 * every instance holds all six views.
 */
public final class ViewCardsUserPhotoBinding implements ViewBinding {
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
  public final AppCompatImageView viewProfileUserPhoto;

  /**
   * Takes views that bind has already checked for null, keeping the root separately so that
   * getRoot can return it as a RelativeLayout.
   */
  private ViewCardsUserPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar imageLoaderProgress, @NonNull AppCompatImageView loadingStub,
      @NonNull Button requestPhotoBtn, @NonNull TextView requestPhotoDenied,
      @NonNull TextView requestPhotoWaitingAnswer, @NonNull AppCompatImageView viewProfileUserPhoto) {
    this.rootView = rootView;
    this.imageLoaderProgress = imageLoaderProgress;
    this.loadingStub = loadingStub;
    this.requestPhotoBtn = requestPhotoBtn;
    this.requestPhotoDenied = requestPhotoDenied;
    this.requestPhotoWaitingAnswer = requestPhotoWaitingAnswer;
    this.viewProfileUserPhoto = viewProfileUserPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardsUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardsUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value, while a given parent still
    // supplies the layout params. Attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.view_cards_user_photo, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardsUserPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    // For example, if image_loader_progress and loading_stub are present but request_photo_btn is
    // absent, the lookup stops at the third check and the message names request_photo_btn; the
    // later views are not searched.
    missingId: {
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

      id = R.id.view_profile_user_photo;
      AppCompatImageView viewProfileUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileUserPhoto == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a RelativeLayout.
      return new ViewCardsUserPhotoBinding((RelativeLayout) rootView, imageLoaderProgress,
          loadingStub, requestPhotoBtn, requestPhotoDenied, requestPhotoWaitingAnswer,
          viewProfileUserPhoto);
    }
    // Converts the numeric id to its full resource name, so the message names the missing view
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * A view binding class for the 'view_profile_user_photo.xml' layout file,
 * which you can reference directly in code to access your UI components.
 *
 */
public final class ViewProfileUserPhotoBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout. bind() casts it only after all six lookups succeed.
   */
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

  private ViewProfileUserPhotoBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Inflates the {@code com.galvofen.app/layout/view_profile_user_photo.xml} resource for use within a Fragment or Activity.
   *
   * @param inflater to use with the new view.
   * @return The new view binding instance.
   */
  @NonNull
  public static ViewProfileUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@code com.galvofen.app/layout/view_profile_user_photo.xml} resource for use within a Fragment or Activity.
   *
   * @param inflater to use with the new view.
   * @param root to provide layout params for the new view.
   * @param attachToRoot true to attach the new view to the given root element.
   * @return The new view binding instance.
   */
  @NonNull
  public static ViewProfileUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated unattached and then added manually so bind() gets the new view rather than root.
    // attachToRoot true needs a non-null root, or addView throws.
    View view = inflater.inflate(R.layout.view_profile_user_photo, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the {@link View} to a new instance of {@link ViewProfileUserPhotoBinding}.
   *
   * @param rootView The view subtree to bind.
   * @return A newly-bound {@link ViewProfileUserPhotoBinding} instance.
   * @throws NullPointerException if any required view for binding is not found within the provided.
   *     {@code rootView}.
   */
  @NonNull
  public static ViewProfileUserPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before checking, so a break reports the view that is missing. The first
    // absent view in this order is the one named.
    missingId: {
      id = R.id.image_loader_progress;
      // findChildViewById looks only at descendants of rootView. A view with this id but of
      // another type throws ClassCastException here rather than being reported missing.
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

      // A root that is not a RelativeLayout throws ClassCastException here, after every child was
      // found.
      return new ViewProfileUserPhotoBinding((RelativeLayout) rootView, imageLoaderProgress,
          loadingStub, requestPhotoBtn, requestPhotoDenied, requestPhotoWaitingAnswer,
          viewProfileUserPhoto);
    }
    // Reached only by a break, so id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

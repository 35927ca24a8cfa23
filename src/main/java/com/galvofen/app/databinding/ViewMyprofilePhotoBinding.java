package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

/**
 * A view binding class for the 'view_myprofile_photo.xml' layout file,
 * which you can reference directly in code to access your UI components.
 *
 */
public final class ViewMyprofilePhotoBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout and is returned both from getRoot() and as baseContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseContainer;

  @NonNull
  public final AppCompatImageView deletePhotoIcon;

  @NonNull
  public final AppCompatImageView photoHidden;

  @NonNull
  public final ProgressBar photoLoaderProgress;

  @NonNull
  public final AppCompatImageView viewPhoto;

  @NonNull
  public final AppCompatImageView viewPhotoBack;

  private ViewMyprofilePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseContainer, @NonNull AppCompatImageView deletePhotoIcon,
      @NonNull AppCompatImageView photoHidden, @NonNull ProgressBar photoLoaderProgress,
      @NonNull AppCompatImageView viewPhoto, @NonNull AppCompatImageView viewPhotoBack) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.deletePhotoIcon = deletePhotoIcon;
    this.photoHidden = photoHidden;
    this.photoLoaderProgress = photoLoaderProgress;
    this.viewPhoto = viewPhoto;
    this.viewPhotoBack = viewPhotoBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@code com.galvofen.app/layout/view_myprofile_photo.xml} resource for use within a Fragment or Activity.
   *
   * @param inflater to use with the new view.
   * @return The new view binding instance.
   */
  @NonNull
  public static ViewMyprofilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@code com.galvofen.app/layout/view_myprofile_photo.xml} resource for use within a Fragment or Activity.
   *
   * @param inflater to use with the new view.
   * @param root to provide layout params for the new view.
   * @param attachToRoot true to attach the new view to the given root element.
   * @return The new view binding instance.
   */
  @NonNull
  public static ViewMyprofilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated without attaching, then added explicitly so bind() works on the photo view and not
    // on the parent. A null root with attachToRoot true throws at addView.
    View view = inflater.inflate(R.layout.view_myprofile_photo, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the {@link View} to a new instance of {@link ViewMyprofilePhotoBinding}.
   *
   * @param rootView The view subtree to bind.
   * @return A newly-bound {@link ViewMyprofilePhotoBinding} instance.
   * @throws NullPointerException if any required view for binding is not found within the provided.
   *     {@code rootView}.
   */
  @NonNull
  public static ViewMyprofilePhotoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id naming the view that was not found. The first missing view in this order
    // is the one reported.
    missingId: {
      // The root is cast before any lookup. A non-RelativeLayout root fails here with
      // ClassCastException before any id is checked.
      RelativeLayout baseContainer = (RelativeLayout) rootView;

      id = R.id.delete_photo_icon;
      // Only descendants of rootView are searched. A view with this id but another class throws
      // ClassCastException on assignment.
      AppCompatImageView deletePhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (deletePhotoIcon == null) {
        break missingId;
      }

      id = R.id.photo_hidden;
      AppCompatImageView photoHidden = ViewBindings.findChildViewById(rootView, id);
      if (photoHidden == null) {
        break missingId;
      }

      id = R.id.photo_loader_progress;
      ProgressBar photoLoaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoLoaderProgress == null) {
        break missingId;
      }

      id = R.id.view_photo;
      AppCompatImageView viewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoto == null) {
        break missingId;
      }

      id = R.id.view_photo_back;
      AppCompatImageView viewPhotoBack = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoBack == null) {
        break missingId;
      }

      // rootView and baseContainer refer to the same view.
      return new ViewMyprofilePhotoBinding((RelativeLayout) rootView, baseContainer, deletePhotoIcon,
          photoHidden, photoLoaderProgress, viewPhoto, viewPhotoBack);
    }
    // Reached only by a break, so id is the id of the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

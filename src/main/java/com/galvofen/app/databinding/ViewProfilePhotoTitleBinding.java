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

/**
 * A view binding class for the 'view_profile_photo_title.xml' layout file,
 * which you can reference directly in code to access your UI components.
 *
 */
public final class ViewProfilePhotoTitleBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout. bind() casts it without checking.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView currentPhoto;

  private ViewProfilePhotoTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView currentPhoto) {
    this.rootView = rootView;
    this.currentPhoto = currentPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@code com.galvofen.app/layout/view_profile_photo_title.xml} resource for use within a Fragment or Activity.
   *
   * @param inflater to use with the new view.
   * @return The new view binding instance.
   */
  @NonNull
  public static ViewProfilePhotoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@code com.galvofen.app/layout/view_profile_photo_title.xml} resource for use within a Fragment or Activity.
   *
   * @param inflater to use with the new view.
   * @param root to provide layout params for the new view.
   * @param attachToRoot true to attach the new view to the given root element.
   * @return The new view binding instance.
   */
  @NonNull
  public static ViewProfilePhotoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Always inflated unattached and added afterwards, so bind() receives the inflated view. A
    // null root with attachToRoot true throws at addView.
    View view = inflater.inflate(R.layout.view_profile_photo_title, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the {@link View} to a new instance of {@link ViewProfilePhotoTitleBinding}.
   *
   * @param rootView The view subtree to bind.
   * @return A newly-bound {@link ViewProfilePhotoTitleBinding} instance.
   * @throws NullPointerException if any required view for binding is not found within the provided.
   *     {@code rootView}.
   */
  @NonNull
  public static ViewProfilePhotoTitleBinding bind(@NonNull View rootView) {
    int id;
    // If current_photo is absent, the break leaves id set to it, and the exception names it.
    missingId: {
      id = R.id.current_photo;
      // The search skips rootView itself. A view with this id but of another type throws
      // ClassCastException on assignment.
      AppCompatImageView currentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoto == null) {
        break missingId;
      }

      // The root cast happens after the lookup. A root of the wrong class fails here, after the id
      // check has passed.
      return new ViewProfilePhotoTitleBinding((RelativeLayout) rootView, currentPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

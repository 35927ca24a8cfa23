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
 * A view binding class for the 'view_profile_photo.xml' layout file,
 * which you can reference directly in code to access your UI components.
 *
 */
public final class ViewProfilePhotoBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout and is also exposed as rootPhotoContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addPhoto;

  @NonNull
  public final AppCompatImageView addPhotoIcon;

  /**
   * busyMask is typed as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View busyMask;

  @NonNull
  public final AppCompatImageView hiddenPhotoIcon;

  @NonNull
  public final AppCompatImageView managePhotoMenu;

  @NonNull
  public final ProgressBar photoLoaderProgress;

  @NonNull
  public final RelativeLayout rootPhotoContainer;

  @NonNull
  public final AppCompatImageView viewPhoto;

  private ViewProfilePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addPhoto, @NonNull AppCompatImageView addPhotoIcon,
      @NonNull View busyMask, @NonNull AppCompatImageView hiddenPhotoIcon,
      @NonNull AppCompatImageView managePhotoMenu, @NonNull ProgressBar photoLoaderProgress,
      @NonNull RelativeLayout rootPhotoContainer, @NonNull AppCompatImageView viewPhoto) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.addPhotoIcon = addPhotoIcon;
    this.busyMask = busyMask;
    this.hiddenPhotoIcon = hiddenPhotoIcon;
    this.managePhotoMenu = managePhotoMenu;
    this.photoLoaderProgress = photoLoaderProgress;
    this.rootPhotoContainer = rootPhotoContainer;
    this.viewPhoto = viewPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@code com.galvofen.app/layout/view_profile_photo.xml} resource for use within a Fragment or Activity.
   *
   * @param inflater to use with the new view.
   * @return The new view binding instance.
   */
  @NonNull
  public static ViewProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@code com.galvofen.app/layout/view_profile_photo.xml} resource for use within a Fragment or Activity.
   *
   * @param inflater to use with the new view.
   * @param root to provide layout params for the new view.
   * @param attachToRoot true to attach the new view to the given root element.
   * @return The new view binding instance.
   */
  @NonNull
  public static ViewProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated unattached and then added by hand so bind() gets the new view itself. attachToRoot
    // true with a null root throws in addView.
    View view = inflater.inflate(R.layout.view_profile_photo, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the {@link View} to a new instance of {@link ViewProfilePhotoBinding}.
   *
   * @param rootView The view subtree to bind.
   * @return A newly-bound {@link ViewProfilePhotoBinding} instance.
   * @throws NullPointerException if any required view for binding is not found within the provided.
   *     {@code rootView}.
   */
  @NonNull
  public static ViewProfilePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break reports the exact view missing. Views are checked
    // in declaration order, and the first gap is the one named.
    missingId: {
      id = R.id.add_photo;
      // findChildViewById searches below rootView only. A view with this id but not a
      // RelativeLayout throws ClassCastException here rather than being reported missing.
      RelativeLayout addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.add_photo_icon;
      AppCompatImageView addPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoIcon == null) {
        break missingId;
      }

      id = R.id.busy_mask;
      View busyMask = ViewBindings.findChildViewById(rootView, id);
      if (busyMask == null) {
        break missingId;
      }

      id = R.id.hidden_photo_icon;
      AppCompatImageView hiddenPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (hiddenPhotoIcon == null) {
        break missingId;
      }

      id = R.id.manage_photo_menu;
      AppCompatImageView managePhotoMenu = ViewBindings.findChildViewById(rootView, id);
      if (managePhotoMenu == null) {
        break missingId;
      }

      id = R.id.photo_loader_progress;
      ProgressBar photoLoaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoLoaderProgress == null) {
        break missingId;
      }

      // This is the root itself: no lookup, no null check, and id stays unchanged. A root of
      // another class throws ClassCastException at this cast.
      RelativeLayout rootPhotoContainer = (RelativeLayout) rootView;

      id = R.id.view_photo;
      AppCompatImageView viewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoto == null) {
        break missingId;
      }

      // rootView and rootPhotoContainer are the same object.
      return new ViewProfilePhotoBinding((RelativeLayout) rootView, addPhoto, addPhotoIcon,
          busyMask, hiddenPhotoIcon, managePhotoMenu, photoLoaderProgress, rootPhotoContainer,
          viewPhoto);
    }
    // Reached only through a break, so id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

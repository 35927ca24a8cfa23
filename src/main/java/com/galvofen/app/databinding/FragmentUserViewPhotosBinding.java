/*
 * Gives typed access to the fragment_user_view_photos layout: a RelativeLayout root plus eleven
 * required descendants, including an LPViewPager, a ProgressBar and several RelativeLayouts. The
 * inflate overloads inflate the layout and pass its root to bind. bind checks each descendant in a
 * fixed order, reports the first missing one by resource name, and otherwise builds the instance
 * through the private constructor. All twelve public fields come out non-null, and
 * rootUserPhotoalboomLayout is the root itself rather than a child.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;
import com.galvofen.view.LPViewPager;

public final class FragmentUserViewPhotosBinding implements ViewBinding {
  /**
   * The same object as rootUserPhotoalboomLayout, since bind fills both from the view it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar imageLoaderProgress;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final RelativeLayout layoutDotsContainer;

  @NonNull
  public final FrameLayout manageImageLoaderProgressContainer;

  @NonNull
  public final RelativeLayout otheruserPhotoalbumButtonsWrapper;

  @NonNull
  public final RelativeLayout otheruserPhotoalbumFullscreenRelLayBottomPanel;

  @NonNull
  public final RelativeLayout otheruserPhotoalbumFullscreenRelLayDataPanel;

  @NonNull
  public final RelativeLayout photoBeforeLoadingStub;

  /**
   * Not looked up by id: bind casts the root to fill it, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootUserPhotoalboomLayout;

  @NonNull
  public final AppCompatImageView stub;

  /**
   * Typed as plain View, so whatever view class carries top_mask_bar in the layout is accepted.
   */
  @NonNull
  public final View topMaskBar;

  @NonNull
  public final LPViewPager userPhotoalbumPagViewImage;

  /**
   * Only copies references; bind performs every lookup and check first.
   */
  private FragmentUserViewPhotosBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar imageLoaderProgress, @NonNull LinearLayout layoutDots,
      @NonNull RelativeLayout layoutDotsContainer,
      @NonNull FrameLayout manageImageLoaderProgressContainer,
      @NonNull RelativeLayout otheruserPhotoalbumButtonsWrapper,
      @NonNull RelativeLayout otheruserPhotoalbumFullscreenRelLayBottomPanel,
      @NonNull RelativeLayout otheruserPhotoalbumFullscreenRelLayDataPanel,
      @NonNull RelativeLayout photoBeforeLoadingStub,
      @NonNull RelativeLayout rootUserPhotoalboomLayout, @NonNull AppCompatImageView stub,
      @NonNull View topMaskBar, @NonNull LPViewPager userPhotoalbumPagViewImage) {
    this.rootView = rootView;
    this.imageLoaderProgress = imageLoaderProgress;
    this.layoutDots = layoutDots;
    this.layoutDotsContainer = layoutDotsContainer;
    this.manageImageLoaderProgressContainer = manageImageLoaderProgressContainer;
    this.otheruserPhotoalbumButtonsWrapper = otheruserPhotoalbumButtonsWrapper;
    this.otheruserPhotoalbumFullscreenRelLayBottomPanel = otheruserPhotoalbumFullscreenRelLayBottomPanel;
    this.otheruserPhotoalbumFullscreenRelLayDataPanel = otheruserPhotoalbumFullscreenRelLayDataPanel;
    this.photoBeforeLoadingStub = photoBeforeLoadingStub;
    this.rootUserPhotoalboomLayout = rootUserPhotoalboomLayout;
    this.stub = stub;
    this.topMaskBar = topMaskBar;
    this.userPhotoalbumPagViewImage = userPhotoalbumPagViewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserViewPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserViewPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added by hand below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_view_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserViewPhotosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves it on the missing view; for example, a
    // missing layoutDots stops at the second lookup and the nine after it are skipped.
    missingId: {
      id = R.id.image_loader_progress;
      // findChildViewById searches descendants of the root only, which is why the root's own field
      // is filled differently below.
      ProgressBar imageLoaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageLoaderProgress == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.layoutDots_container;
      RelativeLayout layoutDotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDotsContainer == null) {
        break missingId;
      }

      id = R.id.manage_image_loader_progress_container;
      FrameLayout manageImageLoaderProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageImageLoaderProgressContainer == null) {
        break missingId;
      }

      id = R.id.otheruser_photoalbum_buttons_wrapper;
      RelativeLayout otheruserPhotoalbumButtonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (otheruserPhotoalbumButtonsWrapper == null) {
        break missingId;
      }

      id = R.id.otheruser_photoalbum_fullscreen_rel_lay_bottom_panel;
      RelativeLayout otheruserPhotoalbumFullscreenRelLayBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (otheruserPhotoalbumFullscreenRelLayBottomPanel == null) {
        break missingId;
      }

      id = R.id.otheruser_photoalbum_fullscreen_rel_lay_data_panel;
      RelativeLayout otheruserPhotoalbumFullscreenRelLayDataPanel = ViewBindings.findChildViewById(rootView, id);
      if (otheruserPhotoalbumFullscreenRelLayDataPanel == null) {
        break missingId;
      }

      id = R.id.photo_before_loading_stub;
      RelativeLayout photoBeforeLoadingStub = ViewBindings.findChildViewById(rootView, id);
      if (photoBeforeLoadingStub == null) {
        break missingId;
      }

      // The root field is the bound view itself, so it is cast rather than searched; id is not
      // reassigned here, so a later failure still reports its own id.
      RelativeLayout rootUserPhotoalboomLayout = (RelativeLayout) rootView;

      id = R.id.stub;
      AppCompatImageView stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.top_mask_bar;
      View topMaskBar = ViewBindings.findChildViewById(rootView, id);
      if (topMaskBar == null) {
        break missingId;
      }

      id = R.id.user_photoalbum_pag_view_image;
      LPViewPager userPhotoalbumPagViewImage = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoalbumPagViewImage == null) {
        break missingId;
      }

      // Reached only after all eleven searches succeed; a root that is not a RelativeLayout has
      // already failed at the earlier cast.
      return new FragmentUserViewPhotosBinding((RelativeLayout) rootView, imageLoaderProgress,
          layoutDots, layoutDotsContainer, manageImageLoaderProgressContainer,
          otheruserPhotoalbumButtonsWrapper, otheruserPhotoalbumFullscreenRelLayBottomPanel,
          otheruserPhotoalbumFullscreenRelLayDataPanel, photoBeforeLoadingStub,
          rootUserPhotoalboomLayout, stub, topMaskBar, userPhotoalbumPagViewImage);
    }
    // The resource name of the failing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

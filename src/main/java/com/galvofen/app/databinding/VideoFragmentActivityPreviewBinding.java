/*
 * Resolves the views of the video_fragment_activity_preview layout into final fields through plain
 * view binding, with no observable state and no rebinding. inflate creates the layout and hands
 * its root to bind. bind looks up each required child by id and throws if one is absent, so the
 * constructor runs only once every view has been found. getRoot returns the root RelativeLayout,
 * which also serves as previewActivityContainer.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.camerafragment.internal.ui.view.AspectFrameLayout;
import com.galvofen.app.R;

public final class VideoFragmentActivityPreviewBinding implements ViewBinding {
  /**
   * Backs getRoot and refers to the same object as previewActivityContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView cancelMediaAction;

  @NonNull
  public final AppCompatImageView confirmMediaResult;

  @NonNull
  public final TextView cropImage;

  @NonNull
  public final FrameLayout photoPreviewContainer;

  @NonNull
  public final RelativeLayout previewActivityContainer;

  @NonNull
  public final AspectFrameLayout previewAspectFrameLayout;

  @NonNull
  public final RelativeLayout previewControlPanel;

  @NonNull
  public final LinearLayout previewPhotoControlPanel;

  @NonNull
  public final TextView ratioImage;

  @NonNull
  public final AppCompatImageView reTakeMedia;

  @NonNull
  public final AppCompatImageView replayVideo;

  @NonNull
  public final SurfaceView videoPreview;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private VideoFragmentActivityPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView cancelMediaAction, @NonNull AppCompatImageView confirmMediaResult,
      @NonNull TextView cropImage, @NonNull FrameLayout photoPreviewContainer,
      @NonNull RelativeLayout previewActivityContainer,
      @NonNull AspectFrameLayout previewAspectFrameLayout,
      @NonNull RelativeLayout previewControlPanel, @NonNull LinearLayout previewPhotoControlPanel,
      @NonNull TextView ratioImage, @NonNull AppCompatImageView reTakeMedia,
      @NonNull AppCompatImageView replayVideo, @NonNull SurfaceView videoPreview) {
    this.rootView = rootView;
    this.cancelMediaAction = cancelMediaAction;
    this.confirmMediaResult = confirmMediaResult;
    this.cropImage = cropImage;
    this.photoPreviewContainer = photoPreviewContainer;
    this.previewActivityContainer = previewActivityContainer;
    this.previewAspectFrameLayout = previewAspectFrameLayout;
    this.previewControlPanel = previewControlPanel;
    this.previewPhotoControlPanel = previewPhotoControlPanel;
    this.ratioImage = ratioImage;
    this.reTakeMedia = reTakeMedia;
    this.replayVideo = replayVideo;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that inflate returns the layout's own root rather than
    // parent. When attachToParent is true, the root is added afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.video_fragment_activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentActivityPreviewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails, id holds the id of the missing view for the
    // error message.
    int id;
    // Each break leaves this labelled block and skips the return, so only a complete set of views
    // reaches the constructor.
    missingId: {
      id = R.id.cancel_media_action;
      // Searches the views below rootView and yields null, not an exception, when no view has this
      // id.
      AppCompatImageView cancelMediaAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelMediaAction == null) {
        break missingId;
      }

      id = R.id.confirm_media_result;
      AppCompatImageView confirmMediaResult = ViewBindings.findChildViewById(rootView, id);
      if (confirmMediaResult == null) {
        break missingId;
      }

      id = R.id.crop_image;
      TextView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.photo_preview_container;
      FrameLayout photoPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoPreviewContainer == null) {
        break missingId;
      }

      // The root itself plays this role, so it is cast rather than looked up; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout previewActivityContainer = (RelativeLayout) rootView;

      id = R.id.previewAspectFrameLayout;
      AspectFrameLayout previewAspectFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewAspectFrameLayout == null) {
        break missingId;
      }

      id = R.id.preview_control_panel;
      RelativeLayout previewControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (previewControlPanel == null) {
        break missingId;
      }

      id = R.id.preview_photo_control_panel;
      LinearLayout previewPhotoControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoControlPanel == null) {
        break missingId;
      }

      id = R.id.ratio_image;
      TextView ratioImage = ViewBindings.findChildViewById(rootView, id);
      if (ratioImage == null) {
        break missingId;
      }

      id = R.id.re_take_media;
      AppCompatImageView reTakeMedia = ViewBindings.findChildViewById(rootView, id);
      if (reTakeMedia == null) {
        break missingId;
      }

      id = R.id.replay_video;
      AppCompatImageView replayVideo = ViewBindings.findChildViewById(rootView, id);
      if (replayVideo == null) {
        break missingId;
      }

      id = R.id.video_preview;
      SurfaceView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as previewActivityContainer, so both fields
      // refer to one view.
      return new VideoFragmentActivityPreviewBinding((RelativeLayout) rootView, cancelMediaAction,
          confirmMediaResult, cropImage, photoPreviewContainer, previewActivityContainer,
          previewAspectFrameLayout, previewControlPanel, previewPhotoControlPanel, ratioImage,
          reTakeMedia, replayVideo, videoPreview);
    }
    // Turns the numeric id into its resource name; a failed preview_control_panel lookup, for
    // example, reports a package-qualified name ending in id/preview_control_panel.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException that names its id, instead of returning a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates a camera recording layout and hands back typed references to its preview container,
 * record button, record panel, two text labels, camera switcher and settings view. Callers either
 * use one of the two inflate overloads or call bind on a view inflated elsewhere. Both paths end
 * in bind, which looks up each child by id in a fixed order and throws with the resource name of
 * the first one it cannot find. The root view must be a RelativeLayout, because bind casts it
 * without a check.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.camerafragment.internal.ui.view.AspectFrameLayout;
import com.github.florent37.camerafragment.widgets.CameraSettingsView;
import com.github.florent37.camerafragment.widgets.CameraSwitchView;
import com.github.florent37.camerafragment.widgets.RecordButton;
import com.galvofen.app.R;

/**
 * Every field is final and set once by the private constructor, and bind is the only caller of
 * that constructor, so an instance always holds a full set of views.
 */
public final class VideoFragmentGenericCameraLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final CameraSwitchView frontBackCameraSwitcher;

  @NonNull
  public final AspectFrameLayout previewContainer;

  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final TextView recordDurationText;

  @NonNull
  public final RelativeLayout recordPanel;

  @NonNull
  public final TextView recordSizeMbText;

  @NonNull
  public final CameraSettingsView settingsView;

  /**
   * Receives views that bind has already checked for null. The root is stored separately so that
   * getRoot can return the narrower RelativeLayout type.
   */
  private VideoFragmentGenericCameraLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraLayout, @NonNull CameraSwitchView frontBackCameraSwitcher,
      @NonNull AspectFrameLayout previewContainer, @NonNull RecordButton recordButton,
      @NonNull TextView recordDurationText, @NonNull RelativeLayout recordPanel,
      @NonNull TextView recordSizeMbText, @NonNull CameraSettingsView settingsView) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
    this.frontBackCameraSwitcher = frontBackCameraSwitcher;
    this.previewContainer = previewContainer;
    this.recordButton = recordButton;
    this.recordDurationText = recordDurationText;
    this.recordPanel = recordPanel;
    this.recordSizeMbText = recordSizeMbText;
    this.settingsView = settingsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentGenericCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's root are not resolved against any
    // container. The caller must also add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentGenericCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value, while a non-null parent
    // still supplies the layout params. Attaching, when requested, is done separately by addView.
    View root = inflater.inflate(R.layout.video_fragment_generic_camera_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before any
      // child lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentGenericCameraLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    // Lookups run in declaration order and stop at the first failure. For example, if
    // record_button and settings_view are both absent, the loop stops at the fourth check and the
    // message names record_button.
    missingId: {
      id = R.id.cameraLayout;
      RelativeLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.front_back_camera_switcher;
      CameraSwitchView frontBackCameraSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (frontBackCameraSwitcher == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      AspectFrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.record_button;
      RecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_duration_text;
      TextView recordDurationText = ViewBindings.findChildViewById(rootView, id);
      if (recordDurationText == null) {
        break missingId;
      }

      id = R.id.record_panel;
      RelativeLayout recordPanel = ViewBindings.findChildViewById(rootView, id);
      if (recordPanel == null) {
        break missingId;
      }

      id = R.id.record_size_mb_text;
      TextView recordSizeMbText = ViewBindings.findChildViewById(rootView, id);
      if (recordSizeMbText == null) {
        break missingId;
      }

      id = R.id.settings_view;
      CameraSettingsView settingsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsView == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is anything other than a
      // RelativeLayout.
      return new VideoFragmentGenericCameraLayoutBinding((RelativeLayout) rootView, cameraLayout,
          frontBackCameraSwitcher, previewContainer, recordButton, recordDurationText,
          recordPanel, recordSizeMbText, settingsView);
    }
    // Turns the numeric id into its full resource name, so the exception message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

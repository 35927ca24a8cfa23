/*
 * Wraps the view_row_chat_me layout in one object with typed fields: a RelativeLayout root holding
 * a message bubble container, an upload ProgressBar and a message TextView. Both inflate overloads
 * end in bind, which can also take a root inflated elsewhere. bind finds each child once and
 * throws if one is absent, so every public field is non-null once a binding exists.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class ViewRowChatMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout messageBubbleContainer;

  @NonNull
  public final ProgressBar msgUploadProgress;

  @NonNull
  public final TextView viewRowChatMeTvMessage;

  private ViewRowChatMeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout messageBubbleContainer, @NonNull ProgressBar msgUploadProgress,
      @NonNull TextView viewRowChatMeTvMessage) {
    this.rootView = rootView;
    this.messageBubbleContainer = messageBubbleContainer;
    this.msgUploadProgress = msgUploadProgress;
    this.viewRowChatMeTvMessage = viewRowChatMeTvMessage;
  }

  /**
   * The RelativeLayout return type narrows ViewBinding's View, so callers get layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRowChatMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRowChatMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the new root, not the parent; the parent
    // still shapes the LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_row_chat_me, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRowChatMeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any break leaves id on the first view that was not found; the later lookups never run.
    missingId: {
      id = R.id.message_bubble_container;
      LinearLayout messageBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageBubbleContainer == null) {
        break missingId;
      }

      id = R.id.msg_upload_progress;
      ProgressBar msgUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (msgUploadProgress == null) {
        break missingId;
      }

      id = R.id.view_row_chat_me_tv_message;
      TextView viewRowChatMeTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewRowChatMeTvMessage == null) {
        break missingId;
      }

      return new ViewRowChatMeBinding((RelativeLayout) rootView, messageBubbleContainer,
          msgUploadProgress, viewRowChatMeTvMessage);
    }
    // Example: if msg_upload_progress is absent, id holds R.id.msg_upload_progress and the message
    // ends with its package:type/entry name, which ends in id/msg_upload_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

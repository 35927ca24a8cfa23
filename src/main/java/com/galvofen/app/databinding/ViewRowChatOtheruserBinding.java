/*
 * Binds the view_row_chat_otheruser layout: a RelativeLayout root with a message bubble container
 * and a message TextView found under view_row_chat_me_tv_message, the same id the chat-me row
 * bindings use. Inflation goes through inflate into bind, which either returns a binding with both
 * fields set or throws, naming the missing id.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class ViewRowChatOtheruserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout messageBubbleContainer;

  /**
   * The field and its id have the same names as the message TextView in ViewRowChatMeBinding, so
   * both bindings expose the text under one field name.
   */
  @NonNull
  public final TextView viewRowChatMeTvMessage;

  private ViewRowChatOtheruserBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout messageBubbleContainer, @NonNull TextView viewRowChatMeTvMessage) {
    this.rootView = rootView;
    this.messageBubbleContainer = messageBubbleContainer;
    this.viewRowChatMeTvMessage = viewRowChatMeTvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRowChatOtheruserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRowChatOtheruserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_row_chat_otheruser, parent, false);
    // A true attachToParent with a null parent makes addView throw; false leaves adding the root
    // to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRowChatOtheruserBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // If message_bubble_container is found but view_row_chat_me_tv_message is not, id was
    // reassigned before the break, so the exception names the text view's id.
    missingId: {
      id = R.id.message_bubble_container;
      LinearLayout messageBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageBubbleContainer == null) {
        break missingId;
      }

      id = R.id.view_row_chat_me_tv_message;
      TextView viewRowChatMeTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewRowChatMeTvMessage == null) {
        break missingId;
      }

      return new ViewRowChatOtheruserBinding((RelativeLayout) rootView, messageBubbleContainer,
          viewRowChatMeTvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

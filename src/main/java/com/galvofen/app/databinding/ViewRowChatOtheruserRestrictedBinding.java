/*
 * Binds the view_row_chat_otheruser_restricted layout to typed fields: a RelativeLayout root, a
 * message bubble container and a message TextView. It has the same two fields as
 * ViewRowChatOtheruserBinding and differs only in the layout it inflates, so both layouts must
 * define both ids. Inflation ends in bind, which throws on the first missing child.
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

public final class ViewRowChatOtheruserRestrictedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout messageBubbleContainer;

  @NonNull
  public final TextView viewRowChatMeTvMessage;

  private ViewRowChatOtheruserRestrictedBinding(@NonNull RelativeLayout rootView,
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
  public static ViewRowChatOtheruserRestrictedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRowChatOtheruserRestrictedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; whether the root joins it is
    // decided by attachToParent below.
    View root = inflater.inflate(R.layout.view_row_chat_otheruser_restricted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRowChatOtheruserRestrictedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The label lets each failed lookup jump past the return to the shared throw, with id still
    // holding the id that failed.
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

      // Reached only when both lookups succeed; a root that is not a RelativeLayout fails the
      // cast.
      return new ViewRowChatOtheruserRestrictedBinding((RelativeLayout) rootView,
          messageBubbleContainer, viewRowChatMeTvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

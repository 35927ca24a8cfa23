/*
 * Binds the view_row_chat_me_restricted layout, whose RelativeLayout root holds a message bubble
 * container, a restriction container, a Button and a message TextView. The one-argument inflate
 * delegates to the three-argument one, which inflates detached, may add the root to the parent,
 * and hands it to bind. bind looks up the four children in a fixed order and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class ViewRowChatMeRestrictedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout messageBubbleContainer;

  @NonNull
  public final LinearLayout restrictionContainer;

  @NonNull
  public final Button strChatNeedPremiumGetBtn;

  @NonNull
  public final TextView viewRowChatMeTvMessage;

  private ViewRowChatMeRestrictedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout messageBubbleContainer, @NonNull LinearLayout restrictionContainer,
      @NonNull Button strChatNeedPremiumGetBtn, @NonNull TextView viewRowChatMeTvMessage) {
    this.rootView = rootView;
    this.messageBubbleContainer = messageBubbleContainer;
    this.restrictionContainer = restrictionContainer;
    this.strChatNeedPremiumGetBtn = strChatNeedPremiumGetBtn;
    this.viewRowChatMeTvMessage = viewRowChatMeTvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRowChatMeRestrictedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are dropped and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRowChatMeRestrictedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root, which bind needs; true would return
    // the parent instead.
    View root = inflater.inflate(R.layout.view_row_chat_me_restricted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRowChatMeRestrictedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The checks run in field order, so when two views are missing the one checked first is
    // reported, for example restriction_container before str_chat_need_premium_get_btn.
    missingId: {
      id = R.id.message_bubble_container;
      LinearLayout messageBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageBubbleContainer == null) {
        break missingId;
      }

      id = R.id.restriction_container;
      LinearLayout restrictionContainer = ViewBindings.findChildViewById(rootView, id);
      if (restrictionContainer == null) {
        break missingId;
      }

      id = R.id.str_chat_need_premium_get_btn;
      Button strChatNeedPremiumGetBtn = ViewBindings.findChildViewById(rootView, id);
      if (strChatNeedPremiumGetBtn == null) {
        break missingId;
      }

      id = R.id.view_row_chat_me_tv_message;
      TextView viewRowChatMeTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewRowChatMeTvMessage == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewRowChatMeRestrictedBinding((RelativeLayout) rootView, messageBubbleContainer,
          restrictionContainer, strChatNeedPremiumGetBtn, viewRowChatMeTvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

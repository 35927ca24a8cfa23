/*
 * Binds the view_row_contact_list layout, whose root is a FlingListItemView, to thirteen typed
 * public fields: text views, image views and the containers around them. Both inflate overloads
 * end in bind, which also accepts a root inflated elsewhere. bind takes the root itself by cast
 * and finds the other twelve views beneath it in field order. It throws on the first view it
 * cannot find, so every field is set once a binding exists.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;
import com.galvofen.view.FlingListItemView;

public final class ViewRowContactListBinding implements ViewBinding {
  /**
   * The same object as flingMsgListElementRoot; getRoot returns it typed as FlingListItemView.
   */
  @NonNull
  private final FlingListItemView rootView;

  @NonNull
  public final TextView deleteUserButton;

  /**
   * Not looked up by id: bind assigns the root itself, because findChildViewById searches only the
   * root's children.
   */
  @NonNull
  public final FlingListItemView flingMsgListElementRoot;

  @NonNull
  public final RelativeLayout flingeContainer;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final LinearLayout messageInfoContainer;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final AppCompatImageView msgIndicator;

  @NonNull
  public final RelativeLayout msgListAvatarLayout;

  @NonNull
  public final AppCompatImageView online;

  @NonNull
  public final TextView userIsDeleted;

  @NonNull
  public final AppCompatImageView viewRowChatUsersListIvAvatar;

  @NonNull
  public final TextView viewRowChatUsersListTvMessage;

  @NonNull
  public final TextView viewRowChatUsersListTvName;

  private ViewRowContactListBinding(@NonNull FlingListItemView rootView,
      @NonNull TextView deleteUserButton, @NonNull FlingListItemView flingMsgListElementRoot,
      @NonNull RelativeLayout flingeContainer, @NonNull LinearLayout messageContainer,
      @NonNull LinearLayout messageInfoContainer, @NonNull TextView messageTime,
      @NonNull AppCompatImageView msgIndicator, @NonNull RelativeLayout msgListAvatarLayout,
      @NonNull AppCompatImageView online, @NonNull TextView userIsDeleted,
      @NonNull AppCompatImageView viewRowChatUsersListIvAvatar,
      @NonNull TextView viewRowChatUsersListTvMessage,
      @NonNull TextView viewRowChatUsersListTvName) {
    this.rootView = rootView;
    this.deleteUserButton = deleteUserButton;
    this.flingMsgListElementRoot = flingMsgListElementRoot;
    this.flingeContainer = flingeContainer;
    this.messageContainer = messageContainer;
    this.messageInfoContainer = messageInfoContainer;
    this.messageTime = messageTime;
    this.msgIndicator = msgIndicator;
    this.msgListAvatarLayout = msgListAvatarLayout;
    this.online = online;
    this.userIsDeleted = userIsDeleted;
    this.viewRowChatUsersListIvAvatar = viewRowChatUsersListIvAvatar;
    this.viewRowChatUsersListTvMessage = viewRowChatUsersListTvMessage;
    this.viewRowChatUsersListTvName = viewRowChatUsersListTvName;
  }

  /**
   * Returns the FlingListItemView root, so callers reach its own methods without casting.
   */
  @Override
  @NonNull
  public FlingListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRowContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRowContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always receives the new FlingListItemView, never the parent; the
    // parent, if any, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.view_row_contact_list, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRowContactListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The twelve lookups run in order and stop at the first failure; for example, if msg_indicator
    // and online are both absent, id is left at R.id.msg_indicator and only that name is reported.
    missingId: {
      id = R.id.delete_user_button;
      // findChildViewById returns a generic type inferred from this variable, so a view of another
      // class under this id throws ClassCastException here rather than returning null.
      TextView deleteUserButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserButton == null) {
        break missingId;
      }

      // The root needs no null check because bind was handed it, but the cast throws
      // ClassCastException if it is not a FlingListItemView; id is left unchanged, so a later
      // failure still reports a child id.
      FlingListItemView flingMsgListElementRoot = (FlingListItemView) rootView;

      id = R.id.flinge_container;
      RelativeLayout flingeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flingeContainer == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.message_info_container;
      LinearLayout messageInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageInfoContainer == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.msg_indicator;
      AppCompatImageView msgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (msgIndicator == null) {
        break missingId;
      }

      id = R.id.msg_list_avatar_layout;
      RelativeLayout msgListAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgListAvatarLayout == null) {
        break missingId;
      }

      id = R.id.online;
      AppCompatImageView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.user_is_deleted;
      TextView userIsDeleted = ViewBindings.findChildViewById(rootView, id);
      if (userIsDeleted == null) {
        break missingId;
      }

      id = R.id.view_row_chat_users_list_iv_avatar;
      AppCompatImageView viewRowChatUsersListIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewRowChatUsersListIvAvatar == null) {
        break missingId;
      }

      id = R.id.view_row_chat_users_list_tv_message;
      TextView viewRowChatUsersListTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewRowChatUsersListTvMessage == null) {
        break missingId;
      }

      id = R.id.view_row_chat_users_list_tv_name;
      TextView viewRowChatUsersListTvName = ViewBindings.findChildViewById(rootView, id);
      if (viewRowChatUsersListTvName == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as flingMsgListElementRoot.
      return new ViewRowContactListBinding((FlingListItemView) rootView, deleteUserButton,
          flingMsgListElementRoot, flingeContainer, messageContainer, messageInfoContainer,
          messageTime, msgIndicator, msgListAvatarLayout, online, userIsDeleted,
          viewRowChatUsersListIvAvatar, viewRowChatUsersListTvMessage, viewRowChatUsersListTvName);
    }
    // getResourceName turns the int id back into a package:type/entry string, for example one
    // ending in id/user_is_deleted when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

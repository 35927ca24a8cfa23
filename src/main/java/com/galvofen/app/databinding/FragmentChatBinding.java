/*
 * Holds typed references to the views of the chat screen layout, so callers reach each widget
 * through a final field instead of repeated id lookups. Both inflate overloads build the view tree
 * from R.layout.fragment_chat and pass its root to bind. bind resolves every required child id in
 * a fixed order. It then either returns a fully populated instance or throws, naming the first id
 * it could not find. Instances never change after construction, every field points into the one
 * tree given to bind, and getRoot returns that tree's top RelativeLayout.
 */
package com.galvofen.app.databinding;

import android.support.library21.custom.SwipeRefreshLayoutBottom;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;
import com.galvofen.view.LPEditText;
import com.readystatesoftware.viewbadger.BadgeView;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the given root to RelativeLayout, so a layout whose root
   * is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backToBottomBtn;

  @NonNull
  public final FrameLayout btnShowAttachMenu;

  @NonNull
  public final SwipeRefreshLayoutBottom chatMessagesContainer;

  @NonNull
  public final ImageButton chatSendBtnSend;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout chatSendMessageRoot;

  @NonNull
  public final ImageButton chatSendStickerBtn;

  @NonNull
  public final LPEditText chatSendTeMessageSend;

  @NonNull
  public final ListView currentChatList;

  @NonNull
  public final RelativeLayout inputSection;

  @NonNull
  public final ProgressBar privatePhotosRequestLoaderProgress;

  @NonNull
  public final Button requestPrivatePhotosAllowBtn;

  @NonNull
  public final Button requestPrivatePhotosCancelBtn;

  @NonNull
  public final RelativeLayout requestPrivatePhotosContainer;

  @NonNull
  public final TextView requestPrivatePhotosDesc;

  @NonNull
  public final RelativeLayout smilesRoot;

  @NonNull
  public final FrameLayout stickerContainer;

  @NonNull
  public final BadgeView unreadedMessageCounter;

  /**
   * Private so every instance comes from bind, which has already proven each argument non-null;
   * the constructor only stores references and checks nothing itself.
   */
  private FragmentChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backToBottomBtn, @NonNull FrameLayout btnShowAttachMenu,
      @NonNull SwipeRefreshLayoutBottom chatMessagesContainer,
      @NonNull ImageButton chatSendBtnSend, @NonNull RelativeLayout chatSendMessageRoot,
      @NonNull ImageButton chatSendStickerBtn, @NonNull LPEditText chatSendTeMessageSend,
      @NonNull ListView currentChatList, @NonNull RelativeLayout inputSection,
      @NonNull ProgressBar privatePhotosRequestLoaderProgress,
      @NonNull Button requestPrivatePhotosAllowBtn, @NonNull Button requestPrivatePhotosCancelBtn,
      @NonNull RelativeLayout requestPrivatePhotosContainer,
      @NonNull TextView requestPrivatePhotosDesc, @NonNull RelativeLayout smilesRoot,
      @NonNull FrameLayout stickerContainer, @NonNull BadgeView unreadedMessageCounter) {
    this.rootView = rootView;
    this.backToBottomBtn = backToBottomBtn;
    this.btnShowAttachMenu = btnShowAttachMenu;
    this.chatMessagesContainer = chatMessagesContainer;
    this.chatSendBtnSend = chatSendBtnSend;
    this.chatSendMessageRoot = chatSendMessageRoot;
    this.chatSendStickerBtn = chatSendStickerBtn;
    this.chatSendTeMessageSend = chatSendTeMessageSend;
    this.currentChatList = currentChatList;
    this.inputSection = inputSection;
    this.privatePhotosRequestLoaderProgress = privatePhotosRequestLoaderProgress;
    this.requestPrivatePhotosAllowBtn = requestPrivatePhotosAllowBtn;
    this.requestPrivatePhotosCancelBtn = requestPrivatePhotosCancelBtn;
    this.requestPrivatePhotosContainer = requestPrivatePhotosContainer;
    this.requestPrivatePhotosDesc = requestPrivatePhotosDesc;
    this.smilesRoot = smilesRoot;
    this.stickerContainer = stickerContainer;
    this.unreadedMessageCounter = unreadedMessageCounter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent form: the inflated root gets no layout params from a container and is not attached
   * anywhere, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params that fit that container.
    // Attaching is always false here and done separately below, so the inflater returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the chat layout's ids, including a root inflated
   * elsewhere. If the type in the layout differs from a field's type, the assignment from the
   * generic findChildViewById throws ClassCastException instead of reaching the null check.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes id before searching, so when a break leaves the block, id still holds the
    // view that was not found. With several absent, only the earliest in this order is reported;
    // e.g. if both back_to_bottom_btn and input_section are absent, the message names
    // back_to_bottom_btn.
    missingId: {
      id = R.id.back_to_bottom_btn;
      ImageButton backToBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToBottomBtn == null) {
        break missingId;
      }

      id = R.id.btn_show_attach_menu;
      FrameLayout btnShowAttachMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAttachMenu == null) {
        break missingId;
      }

      id = R.id.chat_messages_container;
      SwipeRefreshLayoutBottom chatMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagesContainer == null) {
        break missingId;
      }

      id = R.id.chat_send_btn_send;
      ImageButton chatSendBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (chatSendBtnSend == null) {
        break missingId;
      }

      // No search and no null check: the root itself serves as the send-message root, so this step
      // can never break out. A root that is not a RelativeLayout throws ClassCastException here,
      // before any later view is checked.
      RelativeLayout chatSendMessageRoot = (RelativeLayout) rootView;

      id = R.id.chat_send_sticker_btn;
      ImageButton chatSendStickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatSendStickerBtn == null) {
        break missingId;
      }

      id = R.id.chat_send_te_message_send;
      LPEditText chatSendTeMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (chatSendTeMessageSend == null) {
        break missingId;
      }

      id = R.id.current_chat_list;
      ListView currentChatList = ViewBindings.findChildViewById(rootView, id);
      if (currentChatList == null) {
        break missingId;
      }

      id = R.id.input_section;
      RelativeLayout inputSection = ViewBindings.findChildViewById(rootView, id);
      if (inputSection == null) {
        break missingId;
      }

      id = R.id.private_photos_request_loader_progress;
      ProgressBar privatePhotosRequestLoaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (privatePhotosRequestLoaderProgress == null) {
        break missingId;
      }

      id = R.id.request_private_photos_allow_btn;
      Button requestPrivatePhotosAllowBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestPrivatePhotosAllowBtn == null) {
        break missingId;
      }

      id = R.id.request_private_photos_cancel_btn;
      Button requestPrivatePhotosCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestPrivatePhotosCancelBtn == null) {
        break missingId;
      }

      id = R.id.request_private_photos_container;
      RelativeLayout requestPrivatePhotosContainer = ViewBindings.findChildViewById(rootView, id);
      if (requestPrivatePhotosContainer == null) {
        break missingId;
      }

      id = R.id.request_private_photos_desc;
      TextView requestPrivatePhotosDesc = ViewBindings.findChildViewById(rootView, id);
      if (requestPrivatePhotosDesc == null) {
        break missingId;
      }

      id = R.id.smiles_root;
      RelativeLayout smilesRoot = ViewBindings.findChildViewById(rootView, id);
      if (smilesRoot == null) {
        break missingId;
      }

      id = R.id.sticker_container;
      FrameLayout stickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickerContainer == null) {
        break missingId;
      }

      id = R.id.unreaded_message_counter;
      BadgeView unreadedMessageCounter = ViewBindings.findChildViewById(rootView, id);
      if (unreadedMessageCounter == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all constructor arguments are non-null.
      return new FragmentChatBinding((RelativeLayout) rootView, backToBottomBtn, btnShowAttachMenu,
          chatMessagesContainer, chatSendBtnSend, chatSendMessageRoot, chatSendStickerBtn,
          chatSendTeMessageSend, currentChatList, inputSection, privatePhotosRequestLoaderProgress,
          requestPrivatePhotosAllowBtn, requestPrivatePhotosCancelBtn,
          requestPrivatePhotosContainer, requestPrivatePhotosDesc, smilesRoot, stickerContainer,
          unreadedMessageCounter);
    }
    // Converts the numeric id into its package:type/entry resource name, so the exception text
    // shows the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at bind time rather than later, when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the activity_user_match layout so a screen can reach
 * each one without repeated lookups. Both inflate overloads lead into bind, which finds every
 * child view by ID and hands them all to the private constructor. bind is the only caller of that
 * constructor. The layout's root is cast to ConstraintLayout and stored twice, as rootView and as
 * appRoot. If any looked-up ID is absent, bind throws a NullPointerException naming that ID, so
 * this class and the layout must list the same IDs.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;
import com.galvofen.view.LPEditText;

/**
 * Every public field is final and assigned once in the constructor, so a binding never changes
 * which views it points to. The class only stores references and sets no state on any view, so
 * text, images and visibility are changed through the views themselves.
 */
public final class ActivityUserMatchBinding implements ViewBinding {
  /**
   * The view that bind received, returned by getRoot. It is the same object as appRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind casts the root view itself, so a layout whose root is not a
   * ConstraintLayout fails with ClassCastException before any child lookup runs.
   */
  @NonNull
  public final ConstraintLayout appRoot;

  @NonNull
  public final FrameLayout btnShowAttachMenu;

  @NonNull
  public final ImageButton chatSendBtnSend;

  @NonNull
  public final ImageButton chatSendStickerBtn;

  /**
   * Declared with the app's own LPEditText type, so the view found under this ID is cast to that
   * class when bind assigns it. A view of any other type under this ID fails with
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final LPEditText chatSendTeMessageSend;

  @NonNull
  public final FrameLayout flOpenChat;

  @NonNull
  public final FrameLayout flVipContainer;

  /**
   * Guideline and Group are ConstraintLayout helpers, but they are views in the tree and are found
   * and null-checked like any other child. A Group applies its visibility to the views it
   * references in the layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Group heartsGroup;

  @NonNull
  public final RelativeLayout inputSection;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMatchedAvatar;

  @NonNull
  public final AppCompatImageView ivMatchedAvatarStub;

  /**
   * The eight like images are separate fields, one per ID, with no array. Adding or removing one
   * means changing the field, the constructor parameter and assignment, the lookup in bind and the
   * constructor call together.
   */
  @NonNull
  public final AppCompatImageView ivMatchedLike1;

  @NonNull
  public final AppCompatImageView ivMatchedLike2;

  @NonNull
  public final AppCompatImageView ivMatchedLike3;

  @NonNull
  public final AppCompatImageView ivMatchedLike4;

  @NonNull
  public final AppCompatImageView ivMatchedLike5;

  @NonNull
  public final AppCompatImageView ivMatchedLike6;

  @NonNull
  public final AppCompatImageView ivMatchedLike7;

  @NonNull
  public final AppCompatImageView ivMatchedLike8;

  @NonNull
  public final AppCompatImageView ivOwnAvatar;

  @NonNull
  public final AppCompatImageView ivOwnAvatarStub;

  @NonNull
  public final Toolbar myAwesomeToolbar;

  /**
   * Each avatar has its own ProgressBar, kept apart from the image and stub views for the same
   * avatar.
   */
  @NonNull
  public final ProgressBar pbMatchedAvatar;

  @NonNull
  public final ProgressBar pbOwnAvatar;

  @NonNull
  public final RelativeLayout smilesRoot;

  @NonNull
  public final FrameLayout stickerContainer;

  @NonNull
  public final TextView tvMatchText;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final TextView tvOpenChat;

  /**
   * These four are held only as plain View, so bind applies no narrower cast to them and any view
   * class may sit under these IDs.
   */
  @NonNull
  public final View viewMatchedAvatarStub;

  @NonNull
  public final View viewMatchedAvatarStub2;

  @NonNull
  public final View viewOwnAvatarStub;

  @NonNull
  public final View viewOwnAvatarStub2;

  /**
   * Private so that only bind builds instances, and only after every view has passed its null
   * check. The parameters are positional, so their order must match the argument order in bind
   * exactly. Many share a type, and a swap between two AppCompatImageView arguments would compile
   * and silently attach a field to the wrong view.
   */
  private ActivityUserMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appRoot, @NonNull FrameLayout btnShowAttachMenu,
      @NonNull ImageButton chatSendBtnSend, @NonNull ImageButton chatSendStickerBtn,
      @NonNull LPEditText chatSendTeMessageSend, @NonNull FrameLayout flOpenChat,
      @NonNull FrameLayout flVipContainer, @NonNull Guideline guideline,
      @NonNull Group heartsGroup, @NonNull RelativeLayout inputSection,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivMatchedAvatar,
      @NonNull AppCompatImageView ivMatchedAvatarStub,
      @NonNull AppCompatImageView ivMatchedLike1, @NonNull AppCompatImageView ivMatchedLike2,
      @NonNull AppCompatImageView ivMatchedLike3, @NonNull AppCompatImageView ivMatchedLike4,
      @NonNull AppCompatImageView ivMatchedLike5, @NonNull AppCompatImageView ivMatchedLike6,
      @NonNull AppCompatImageView ivMatchedLike7, @NonNull AppCompatImageView ivMatchedLike8,
      @NonNull AppCompatImageView ivOwnAvatar, @NonNull AppCompatImageView ivOwnAvatarStub,
      @NonNull Toolbar myAwesomeToolbar, @NonNull ProgressBar pbMatchedAvatar,
      @NonNull ProgressBar pbOwnAvatar, @NonNull RelativeLayout smilesRoot,
      @NonNull FrameLayout stickerContainer, @NonNull TextView tvMatchText,
      @NonNull TextView tvMatchTitle, @NonNull TextView tvOpenChat,
      @NonNull View viewMatchedAvatarStub, @NonNull View viewMatchedAvatarStub2,
      @NonNull View viewOwnAvatarStub, @NonNull View viewOwnAvatarStub2) {
    this.rootView = rootView;
    this.appRoot = appRoot;
    this.btnShowAttachMenu = btnShowAttachMenu;
    this.chatSendBtnSend = chatSendBtnSend;
    this.chatSendStickerBtn = chatSendStickerBtn;
    this.chatSendTeMessageSend = chatSendTeMessageSend;
    this.flOpenChat = flOpenChat;
    this.flVipContainer = flVipContainer;
    this.guideline = guideline;
    this.heartsGroup = heartsGroup;
    this.inputSection = inputSection;
    this.ivClose = ivClose;
    this.ivMatchedAvatar = ivMatchedAvatar;
    this.ivMatchedAvatarStub = ivMatchedAvatarStub;
    this.ivMatchedLike1 = ivMatchedLike1;
    this.ivMatchedLike2 = ivMatchedLike2;
    this.ivMatchedLike3 = ivMatchedLike3;
    this.ivMatchedLike4 = ivMatchedLike4;
    this.ivMatchedLike5 = ivMatchedLike5;
    this.ivMatchedLike6 = ivMatchedLike6;
    this.ivMatchedLike7 = ivMatchedLike7;
    this.ivMatchedLike8 = ivMatchedLike8;
    this.ivOwnAvatar = ivOwnAvatar;
    this.ivOwnAvatarStub = ivOwnAvatarStub;
    this.myAwesomeToolbar = myAwesomeToolbar;
    this.pbMatchedAvatar = pbMatchedAvatar;
    this.pbOwnAvatar = pbOwnAvatar;
    this.smilesRoot = smilesRoot;
    this.stickerContainer = stickerContainer;
    this.tvMatchText = tvMatchText;
    this.tvMatchTitle = tvMatchTitle;
    this.tvOpenChat = tvOpenChat;
    this.viewMatchedAvatarStub = viewMatchedAvatarStub;
    this.viewMatchedAvatarStub2 = viewMatchedAvatarStub2;
    this.viewOwnAvatarStub = viewOwnAvatarStub;
    this.viewOwnAvatarStub2 = viewOwnAvatarStub2;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nowhere, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityUserMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityUserMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater would return the parent, and
    // bind would then cast the parent and search under it instead of this layout's root. The
    // parent is still passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.activity_user_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. Lookups run in a fixed order and stop at
   * the first missing ID, so a layout lacking several IDs reports only the earliest of them in
   * that order.
   */
  @NonNull
  public static ActivityUserMatchBinding bind(@NonNull View rootView) {
    // Updated just before each lookup so that, after a break, it still names the ID that failed.
    int id;
    // Leaving this labelled block by break goes to the throw below. Success returns from inside
    // the block, so the code after it runs only on failure.
    missingId: {
      ConstraintLayout appRoot = (ConstraintLayout) rootView;
      id = R.id.btn_show_attach_menu;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID. The result is cast to FrameLayout on assignment.
      FrameLayout btnShowAttachMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAttachMenu == null) {
        break missingId;
      }

      id = R.id.chat_send_btn_send;
      ImageButton chatSendBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (chatSendBtnSend == null) {
        break missingId;
      }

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

      id = R.id.fl_open_chat;
      FrameLayout flOpenChat = ViewBindings.findChildViewById(rootView, id);
      if (flOpenChat == null) {
        break missingId;
      }

      id = R.id.fl_vip_container;
      FrameLayout flVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVipContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hearts_group;
      Group heartsGroup = ViewBindings.findChildViewById(rootView, id);
      if (heartsGroup == null) {
        break missingId;
      }

      id = R.id.input_section;
      RelativeLayout inputSection = ViewBindings.findChildViewById(rootView, id);
      if (inputSection == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_matched_avatar;
      AppCompatImageView ivMatchedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedAvatar == null) {
        break missingId;
      }

      id = R.id.iv_matched_avatar_stub;
      AppCompatImageView ivMatchedAvatarStub = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedAvatarStub == null) {
        break missingId;
      }

      // Each like image is checked on its own. A layout missing only iv_matched_like_5 passes the
      // first four checks and then throws naming that ID.
      id = R.id.iv_matched_like_1;
      AppCompatImageView ivMatchedLike1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedLike1 == null) {
        break missingId;
      }

      id = R.id.iv_matched_like_2;
      AppCompatImageView ivMatchedLike2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedLike2 == null) {
        break missingId;
      }

      id = R.id.iv_matched_like_3;
      AppCompatImageView ivMatchedLike3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedLike3 == null) {
        break missingId;
      }

      id = R.id.iv_matched_like_4;
      AppCompatImageView ivMatchedLike4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedLike4 == null) {
        break missingId;
      }

      id = R.id.iv_matched_like_5;
      AppCompatImageView ivMatchedLike5 = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedLike5 == null) {
        break missingId;
      }

      id = R.id.iv_matched_like_6;
      AppCompatImageView ivMatchedLike6 = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedLike6 == null) {
        break missingId;
      }

      id = R.id.iv_matched_like_7;
      AppCompatImageView ivMatchedLike7 = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedLike7 == null) {
        break missingId;
      }

      id = R.id.iv_matched_like_8;
      AppCompatImageView ivMatchedLike8 = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedLike8 == null) {
        break missingId;
      }

      id = R.id.iv_own_avatar;
      AppCompatImageView ivOwnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnAvatar == null) {
        break missingId;
      }

      id = R.id.iv_own_avatar_stub;
      AppCompatImageView ivOwnAvatarStub = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnAvatarStub == null) {
        break missingId;
      }

      id = R.id.my_awesome_toolbar;
      Toolbar myAwesomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myAwesomeToolbar == null) {
        break missingId;
      }

      id = R.id.pb_matched_avatar;
      ProgressBar pbMatchedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pbMatchedAvatar == null) {
        break missingId;
      }

      id = R.id.pb_own_avatar;
      ProgressBar pbOwnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pbOwnAvatar == null) {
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

      id = R.id.tv_match_text;
      TextView tvMatchText = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchText == null) {
        break missingId;
      }

      id = R.id.tv_match_title;
      TextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_chat;
      TextView tvOpenChat = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenChat == null) {
        break missingId;
      }

      id = R.id.view_matched_avatar_stub;
      View viewMatchedAvatarStub = ViewBindings.findChildViewById(rootView, id);
      if (viewMatchedAvatarStub == null) {
        break missingId;
      }

      id = R.id.view_matched_avatar_stub2;
      View viewMatchedAvatarStub2 = ViewBindings.findChildViewById(rootView, id);
      if (viewMatchedAvatarStub2 == null) {
        break missingId;
      }

      id = R.id.view_own_avatar_stub;
      View viewOwnAvatarStub = ViewBindings.findChildViewById(rootView, id);
      if (viewOwnAvatarStub == null) {
        break missingId;
      }

      id = R.id.view_own_avatar_stub2;
      View viewOwnAvatarStub2 = ViewBindings.findChildViewById(rootView, id);
      if (viewOwnAvatarStub2 == null) {
        break missingId;
      }

      // rootView is cast a second time here. It is the same object already held in appRoot, so
      // both fields point to one view.
      return new ActivityUserMatchBinding((ConstraintLayout) rootView, appRoot, btnShowAttachMenu,
          chatSendBtnSend, chatSendStickerBtn, chatSendTeMessageSend, flOpenChat, flVipContainer,
          guideline, heartsGroup, inputSection, ivClose, ivMatchedAvatar, ivMatchedAvatarStub,
          ivMatchedLike1, ivMatchedLike2, ivMatchedLike3, ivMatchedLike4, ivMatchedLike5,
          ivMatchedLike6, ivMatchedLike7, ivMatchedLike8, ivOwnAvatar, ivOwnAvatarStub,
          myAwesomeToolbar, pbMatchedAvatar, pbOwnAvatar, smilesRoot, stickerContainer,
          tvMatchText, tvMatchTitle, tvOpenChat, viewMatchedAvatarStub, viewMatchedAvatarStub2,
          viewOwnAvatarStub, viewOwnAvatarStub2);
    }
    // Reached only through a break, and id still holds the lookup that failed. The message carries
    // its full resource name, such as com.galvofen.app:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_row_meetings_list layout, a FrameLayout root holding a LinearLayout named
 * layoutDots, an LPViewPager and two TextViews, to typed fields. Callers inflate through either
 * overload or pass an existing root to bind. bind finds the four children beneath the root and
 * takes the root itself by cast as msgListElementRoot. It throws on the first missing id, so a
 * returned binding has every field set.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;
import com.galvofen.view.LPViewPager;

public final class ViewRowMeetingsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutDots;

  /**
   * The root itself, the same object as the private rootView; bind casts it rather than finding it
   * by id.
   */
  @NonNull
  public final FrameLayout msgListElementRoot;

  @NonNull
  public final LPViewPager viewRowChatUsersListIvAvatar;

  @NonNull
  public final TextView viewRowChatUsersListTvDistance;

  @NonNull
  public final TextView viewRowChatUsersListTvName;

  private ViewRowMeetingsListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutDots, @NonNull FrameLayout msgListElementRoot,
      @NonNull LPViewPager viewRowChatUsersListIvAvatar,
      @NonNull TextView viewRowChatUsersListTvDistance,
      @NonNull TextView viewRowChatUsersListTvName) {
    this.rootView = rootView;
    this.layoutDots = layoutDots;
    this.msgListElementRoot = msgListElementRoot;
    this.viewRowChatUsersListIvAvatar = viewRowChatUsersListIvAvatar;
    this.viewRowChatUsersListTvDistance = viewRowChatUsersListTvDistance;
    this.viewRowChatUsersListTvName = viewRowChatUsersListTvName;
  }

  /**
   * Returns the FrameLayout root under its own type, the same object as msgListElementRoot.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRowMeetingsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; adding it to a container is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRowMeetingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the FrameLayout root rather than the parent, which
    // bind's cast depends on; attaching happens in the next step if requested.
    View root = inflater.inflate(R.layout.view_row_meetings_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRowMeetingsListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // layoutDots is checked before the root cast, so a layout missing it fails with a named id
    // even when the root is not a FrameLayout.
    missingId: {
      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      // Leaves id at R.id.layoutDots; a later missing view overwrites id before breaking, so the
      // message names that view instead.
      FrameLayout msgListElementRoot = (FrameLayout) rootView;

      id = R.id.view_row_chat_users_list_iv_avatar;
      LPViewPager viewRowChatUsersListIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewRowChatUsersListIvAvatar == null) {
        break missingId;
      }

      id = R.id.view_row_chat_users_list_tv_distance;
      TextView viewRowChatUsersListTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (viewRowChatUsersListTvDistance == null) {
        break missingId;
      }

      id = R.id.view_row_chat_users_list_tv_name;
      TextView viewRowChatUsersListTvName = ViewBindings.findChildViewById(rootView, id);
      if (viewRowChatUsersListTvName == null) {
        break missingId;
      }

      return new ViewRowMeetingsListBinding((FrameLayout) rootView, layoutDots, msgListElementRoot,
          viewRowChatUsersListIvAvatar, viewRowChatUsersListTvDistance, viewRowChatUsersListTvName);
    }
    // Example: with view_row_chat_users_list_tv_distance absent, the thrown message is the fixed
    // prefix plus that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

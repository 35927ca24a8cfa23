/*
 * Gives typed access to the views of the fragment_meetings layout, whose top view is a
 * LinearLayout. inflate creates the hierarchy and hands it to bind. bind makes nine lookups by id
 * in a fixed order and takes one field straight from the root, so the binding exists only when
 * every required view is present. A missing view ends bind with a NullPointerException naming the
 * first id that was not found.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;
import com.galvofen.view.LPSwipeRefreshLayout;

public final class FragmentMeetingsBinding implements ViewBinding {
  /**
   * Stored once by the constructor and returned by getRoot; it is the root given to bind, cast to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final RelativeLayout avatarContainer;

  public final LinearLayout goSettigngsBtn;

  public final ScrollView inactiveMeetOverlay;

  public final RelativeLayout meetSwitchContainer;

  public final ListView meetingsListSearchNearMe;

  public final ScrollView overlayMeetingsIsAbsent;

  public final LPSwipeRefreshLayout searchNearMeContainer;

  /**
   * Not found by id: bind sets it to the root itself, so it is the same object as rootView and as
   * getRoot's result.
   */
  public final LinearLayout sympathyRoot;

  public final SwitchCompat toggleMeet;

  public final AppCompatImageView userAvatarIcon;

  private FragmentMeetingsBinding(LinearLayout rootView, RelativeLayout avatarContainer,
      LinearLayout goSettigngsBtn, ScrollView inactiveMeetOverlay,
      RelativeLayout meetSwitchContainer, ListView meetingsListSearchNearMe,
      ScrollView overlayMeetingsIsAbsent, LPSwipeRefreshLayout searchNearMeContainer,
      LinearLayout sympathyRoot, SwitchCompat toggleMeet, AppCompatImageView userAvatarIcon) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.goSettigngsBtn = goSettigngsBtn;
    this.inactiveMeetOverlay = inactiveMeetOverlay;
    this.meetSwitchContainer = meetSwitchContainer;
    this.meetingsListSearchNearMe = meetingsListSearchNearMe;
    this.overlayMeetingsIsAbsent = overlayMeetingsIsAbsent;
    this.searchNearMeContainer = searchNearMeContainer;
    this.sympathyRoot = sympathyRoot;
    this.toggleMeet = toggleMeet;
    this.userAvatarIcon = userAvatarIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate FragmentMeetingsBinding from {@code inflater}
   */
  @NonNull
  public static FragmentMeetingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate FragmentMeetingsBinding from {@code inflater} and attach to {@code parent}
   */
  @NonNull
  public static FragmentMeetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root, which bind casts to
    // LinearLayout. Passing parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_meetings, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierachy to {@link FragmentMeetingsBinding}.
   *
   * @param root root to bind
   * @return a {@link FragmentMeetingsBinding} for {@code root}
   */
  @NonNull
  public static FragmentMeetingsBinding bind(@NonNull View root) {
    // The id of the view being looked up, reported if it is missing.
    int id;
    // id is set before every lookup, so a break leaves it holding the id just searched. If the
    // first six views exist but search_near_me_container does not, the seventh check breaks and
    // the message names search_near_me_container.
    missingId: {
      // 0: avatarContainer
      id = R.id.avatar_container;
      RelativeLayout avatarContainer = ViewBindings.findChildViewById(root, id);
      if (avatarContainer == null) {
        break missingId;
      }

      // 1: goSettigngsBtn
      id = R.id.go_settigngs_btn;
      LinearLayout goSettigngsBtn = ViewBindings.findChildViewById(root, id);
      if (goSettigngsBtn == null) {
        break missingId;
      }

      // 2: inactiveMeetOverlay
      id = R.id.inactive_meet_overlay;
      ScrollView inactiveMeetOverlay = ViewBindings.findChildViewById(root, id);
      if (inactiveMeetOverlay == null) {
        break missingId;
      }

      // 3: meetSwitchContainer
      id = R.id.meet_switch_container;
      RelativeLayout meetSwitchContainer = ViewBindings.findChildViewById(root, id);
      if (meetSwitchContainer == null) {
        break missingId;
      }

      // 4: meetingsListSearchNearMe
      id = R.id.meetings_list_search_near_me;
      ListView meetingsListSearchNearMe = ViewBindings.findChildViewById(root, id);
      if (meetingsListSearchNearMe == null) {
        break missingId;
      }

      // 5: overlayMeetingsIsAbsent
      id = R.id.overlay_meetings_is_absent;
      ScrollView overlayMeetingsIsAbsent = ViewBindings.findChildViewById(root, id);
      if (overlayMeetingsIsAbsent == null) {
        break missingId;
      }

      // 6: searchNearMeContainer
      id = R.id.search_near_me_container;
      LPSwipeRefreshLayout searchNearMeContainer = ViewBindings.findChildViewById(root, id);
      if (searchNearMeContainer == null) {
        break missingId;
      }

      // 7: sympathyRoot
      LinearLayout sympathyRoot = (LinearLayout) root;

      // 8: toggleMeet
      id = R.id.toggle_meet;
      // No lookup happened for sympathyRoot just above, so id is reassigned here before the next
      // search; a failure on toggle_meet reports its own id.
      SwitchCompat toggleMeet = ViewBindings.findChildViewById(root, id);
      if (toggleMeet == null) {
        break missingId;
      }

      // 9: userAvatarIcon
      id = R.id.user_avatar_icon;
      AppCompatImageView userAvatarIcon = ViewBindings.findChildViewById(root, id);
      if (userAvatarIcon == null) {
        break missingId;
      }

      // Runs only when all nine lookups returned views; root is cast twice, once for rootView and
      // once already for sympathyRoot, both to LinearLayout.
      return new FragmentMeetingsBinding((LinearLayout) root, avatarContainer, goSettigngsBtn,
          inactiveMeetOverlay, meetSwitchContainer, meetingsListSearchNearMe, overlayMeetingsIsAbsent,
          searchNearMeContainer, sympathyRoot, toggleMeet, userAvatarIcon);
    }
    // getResourceName maps the integer id to its name, so the message shows which view the layout
    // lacks.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

}

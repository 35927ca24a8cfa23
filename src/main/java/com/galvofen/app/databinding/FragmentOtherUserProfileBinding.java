/*
 * Gives typed, ready-made references to every view in the other-user profile layout, so callers
 * never look them up by ID themselves. Control runs from inflate to bind to the private
 * constructor. inflate expands R.layout.fragment_other_user_profile and may add it to a parent.
 * bind then finds each child by ID in a fixed order and passes them all to the constructor. If a
 * required view is absent, bind throws a NullPointerException naming the first missing ID, so a
 * returned binding has every field filled.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;
import com.galvofen.view.LPViewPager;

/**
 * Instances come only from bind, because the constructor is private. All fields are final, so each
 * binding keeps pointing at the views it found when it was created.
 */
public final class FragmentOtherUserProfileBinding implements ViewBinding {
  /**
   * The top view of the layout. It stays private so callers reach it through getRoot, which
   * already returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button blockOrReportBtn;

  @NonNull
  public final FrameLayout blockOrReportBtnContainer;

  @NonNull
  public final ImageButton chatActiveLikeBtn;

  @NonNull
  public final RelativeLayout chatActiveLikeBtnContainer;

  @NonNull
  public final ImageButton chatBtn;

  @NonNull
  public final ImageButton chatBtnFull;

  @NonNull
  public final RelativeLayout chatLikeBtnContainer;

  @NonNull
  public final ImageButton datingGameNoFull;

  @NonNull
  public final ImageButton datingGameYes;

  @NonNull
  public final ImageButton datingGameYesFull;

  @NonNull
  public final RelativeLayout editProfileBtn;

  @NonNull
  public final RelativeLayout fullBtnContainer;

  /**
   * This field's ID is R.id.layoutDots, in camel case, while the other IDs here use snake case.
   * Renaming the layout's ID changes the constant that bind reads.
   */
  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final RelativeLayout otheruserPhotoalbumContainer;

  /**
   * bind asks for this view as an LPViewPager. A view of another type under this ID makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LPViewPager otheruserPhotoalbumViewPager;

  /**
   * Each profile_user_* text view has a matching *Container layout. bind looks up both from the
   * root independently, so it does not check that the text view sits inside its container.
   */
  @NonNull
  public final TextView profileUserBodyType;

  @NonNull
  public final LinearLayout profileUserBodyTypeContainer;

  /**
   * Typed as AppCompatImageView, so the view under this ID must be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView profileUserCrown;

  @NonNull
  public final TextView profileUserCurrentLocation;

  @NonNull
  public final LinearLayout profileUserCurrentLocationContainer;

  @NonNull
  public final TextView profileUserEthnicity;

  @NonNull
  public final LinearLayout profileUserEthnicityContainer;

  @NonNull
  public final TextView profileUserHeight;

  @NonNull
  public final LinearLayout profileUserHeightContainer;

  @NonNull
  public final TextView profileUserHideOrientation;

  @NonNull
  public final LinearLayout profileUserHideOrientationContainer;

  @NonNull
  public final TextView profileUserHiv;

  @NonNull
  public final LinearLayout profileUserHivContainer;

  @NonNull
  public final TextView profileUserName;

  @NonNull
  public final TextView profileUserOrientation;

  @NonNull
  public final LinearLayout profileUserOrientationContainer;

  @NonNull
  public final TextView profileUserPosition;

  @NonNull
  public final LinearLayout profileUserPositionContainer;

  @NonNull
  public final TextView profileUserRelationship;

  @NonNull
  public final LinearLayout profileUserRelationshipContainer;

  @NonNull
  public final TextView profileUserTattoos;

  @NonNull
  public final LinearLayout profileUserTattoosContainer;

  @NonNull
  public final TextView profileUserTribes;

  @NonNull
  public final LinearLayout profileUserTribesContainer;

  @NonNull
  public final LinearLayout userDataContainer;

  /**
   * Many parameters share a type, such as the TextView and LinearLayout pairs. If two were swapped
   * here or in the call in bind, the code would still compile but would hold the wrong views, so
   * both lists must stay in the same order.
   */
  private FragmentOtherUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button blockOrReportBtn, @NonNull FrameLayout blockOrReportBtnContainer,
      @NonNull ImageButton chatActiveLikeBtn, @NonNull RelativeLayout chatActiveLikeBtnContainer,
      @NonNull ImageButton chatBtn, @NonNull ImageButton chatBtnFull,
      @NonNull RelativeLayout chatLikeBtnContainer, @NonNull ImageButton datingGameNoFull,
      @NonNull ImageButton datingGameYes, @NonNull ImageButton datingGameYesFull,
      @NonNull RelativeLayout editProfileBtn, @NonNull RelativeLayout fullBtnContainer,
      @NonNull LinearLayout layoutDots, @NonNull RelativeLayout otheruserPhotoalbumContainer,
      @NonNull LPViewPager otheruserPhotoalbumViewPager, @NonNull TextView profileUserBodyType,
      @NonNull LinearLayout profileUserBodyTypeContainer,
      @NonNull AppCompatImageView profileUserCrown, @NonNull TextView profileUserCurrentLocation,
      @NonNull LinearLayout profileUserCurrentLocationContainer,
      @NonNull TextView profileUserEthnicity, @NonNull LinearLayout profileUserEthnicityContainer,
      @NonNull TextView profileUserHeight, @NonNull LinearLayout profileUserHeightContainer,
      @NonNull TextView profileUserHideOrientation,
      @NonNull LinearLayout profileUserHideOrientationContainer, @NonNull TextView profileUserHiv,
      @NonNull LinearLayout profileUserHivContainer, @NonNull TextView profileUserName,
      @NonNull TextView profileUserOrientation,
      @NonNull LinearLayout profileUserOrientationContainer,
      @NonNull TextView profileUserPosition, @NonNull LinearLayout profileUserPositionContainer,
      @NonNull TextView profileUserRelationship,
      @NonNull LinearLayout profileUserRelationshipContainer, @NonNull TextView profileUserTattoos,
      @NonNull LinearLayout profileUserTattoosContainer, @NonNull TextView profileUserTribes,
      @NonNull LinearLayout profileUserTribesContainer,
      @NonNull LinearLayout userDataContainer) {
    this.rootView = rootView;
    this.blockOrReportBtn = blockOrReportBtn;
    this.blockOrReportBtnContainer = blockOrReportBtnContainer;
    this.chatActiveLikeBtn = chatActiveLikeBtn;
    this.chatActiveLikeBtnContainer = chatActiveLikeBtnContainer;
    this.chatBtn = chatBtn;
    this.chatBtnFull = chatBtnFull;
    this.chatLikeBtnContainer = chatLikeBtnContainer;
    this.datingGameNoFull = datingGameNoFull;
    this.datingGameYes = datingGameYes;
    this.datingGameYesFull = datingGameYesFull;
    this.editProfileBtn = editProfileBtn;
    this.fullBtnContainer = fullBtnContainer;
    this.layoutDots = layoutDots;
    this.otheruserPhotoalbumContainer = otheruserPhotoalbumContainer;
    this.otheruserPhotoalbumViewPager = otheruserPhotoalbumViewPager;
    this.profileUserBodyType = profileUserBodyType;
    this.profileUserBodyTypeContainer = profileUserBodyTypeContainer;
    this.profileUserCrown = profileUserCrown;
    this.profileUserCurrentLocation = profileUserCurrentLocation;
    this.profileUserCurrentLocationContainer = profileUserCurrentLocationContainer;
    this.profileUserEthnicity = profileUserEthnicity;
    this.profileUserEthnicityContainer = profileUserEthnicityContainer;
    this.profileUserHeight = profileUserHeight;
    this.profileUserHeightContainer = profileUserHeightContainer;
    this.profileUserHideOrientation = profileUserHideOrientation;
    this.profileUserHideOrientationContainer = profileUserHideOrientationContainer;
    this.profileUserHiv = profileUserHiv;
    this.profileUserHivContainer = profileUserHivContainer;
    this.profileUserName = profileUserName;
    this.profileUserOrientation = profileUserOrientation;
    this.profileUserOrientationContainer = profileUserOrientationContainer;
    this.profileUserPosition = profileUserPosition;
    this.profileUserPositionContainer = profileUserPositionContainer;
    this.profileUserRelationship = profileUserRelationship;
    this.profileUserRelationshipContainer = profileUserRelationshipContainer;
    this.profileUserTattoos = profileUserTattoos;
    this.profileUserTattoosContainer = profileUserTattoosContainer;
    this.profileUserTribes = profileUserTribes;
    this.profileUserTribesContainer = profileUserTribesContainer;
    this.userDataContainer = userDataContainer;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. LayoutInflater then creates no parent layout params for
   * the root, so the root's own layout_* attributes are not applied until something adds it to a
   * parent.
   */
  @NonNull
  public static FragmentOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root. Attaching is done
    // separately below, which means attachToParent set to true requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_other_user_profile, parent, false);
    if (attachToParent) {
      // addView places the root after any children the parent already has.
      parent.addView(root);
    }
    // bind searches only inside root's own subtree, so the lookups behave the same whether or not
    // root was just attached.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these IDs, not just one made by inflate here. The root
   * itself must be a RelativeLayout, but that is checked only by the cast at the end, after all
   * lookups succeed.
   */
  @NonNull
  public static FragmentOtherUserProfileBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out of the block so its ID can be reported.
    int id;
    // id always holds the ID being tried. When a check breaks out, control skips the return and
    // reaches the throw with that ID. For example, if chat_btn is absent, id is R.id.chat_btn when
    // the check breaks, the error names chat_btn, and the IDs after it are never searched.
    missingId: {
      id = R.id.block_or_report_btn;
      // findChildViewById searches the root's descendants and returns null when none has the ID.
      // Its result is cast to the declared type, so a view with the right ID but a different class
      // throws ClassCastException here instead of the missing-view error.
      Button blockOrReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockOrReportBtn == null) {
        break missingId;
      }

      id = R.id.block_or_report_btn_container;
      FrameLayout blockOrReportBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockOrReportBtnContainer == null) {
        break missingId;
      }

      id = R.id.chat_active_like_btn;
      ImageButton chatActiveLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatActiveLikeBtn == null) {
        break missingId;
      }

      // This container and the chat buttons are separate lookups. Each one must exist on its own
      // for bind to succeed.
      id = R.id.chat_active_like_btn_container;
      RelativeLayout chatActiveLikeBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatActiveLikeBtnContainer == null) {
        break missingId;
      }

      id = R.id.chat_btn;
      ImageButton chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.chat_btn_full;
      ImageButton chatBtnFull = ViewBindings.findChildViewById(rootView, id);
      if (chatBtnFull == null) {
        break missingId;
      }

      id = R.id.chat_like_btn_container;
      RelativeLayout chatLikeBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatLikeBtnContainer == null) {
        break missingId;
      }

      id = R.id.dating_game_no_full;
      ImageButton datingGameNoFull = ViewBindings.findChildViewById(rootView, id);
      if (datingGameNoFull == null) {
        break missingId;
      }

      id = R.id.dating_game_yes;
      ImageButton datingGameYes = ViewBindings.findChildViewById(rootView, id);
      if (datingGameYes == null) {
        break missingId;
      }

      id = R.id.dating_game_yes_full;
      ImageButton datingGameYesFull = ViewBindings.findChildViewById(rootView, id);
      if (datingGameYesFull == null) {
        break missingId;
      }

      // Although named as a button, this ID is expected on a RelativeLayout. A Button or
      // ImageButton under it would fail the cast.
      id = R.id.edit_profile_btn;
      RelativeLayout editProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBtn == null) {
        break missingId;
      }

      id = R.id.full_btn_container;
      RelativeLayout fullBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullBtnContainer == null) {
        break missingId;
      }

      // Looked up by the camel-case constant.
      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.otheruser_photoalbum_container;
      RelativeLayout otheruserPhotoalbumContainer = ViewBindings.findChildViewById(rootView, id);
      if (otheruserPhotoalbumContainer == null) {
        break missingId;
      }

      id = R.id.otheruser_photoalbum_view_pager;
      // The pager must be an LPViewPager in the layout. A view of any other class under this ID
      // throws ClassCastException at this assignment.
      LPViewPager otheruserPhotoalbumViewPager = ViewBindings.findChildViewById(rootView, id);
      if (otheruserPhotoalbumViewPager == null) {
        break missingId;
      }

      id = R.id.profile_user_body_type;
      TextView profileUserBodyType = ViewBindings.findChildViewById(rootView, id);
      if (profileUserBodyType == null) {
        break missingId;
      }

      id = R.id.profile_user_body_type_container;
      LinearLayout profileUserBodyTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserBodyTypeContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_crown;
      // The crown must be an AppCompatImageView. A view that is not one fails at this assignment.
      AppCompatImageView profileUserCrown = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCrown == null) {
        break missingId;
      }

      id = R.id.profile_user_current_location;
      TextView profileUserCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCurrentLocation == null) {
        break missingId;
      }

      id = R.id.profile_user_current_location_container;
      LinearLayout profileUserCurrentLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCurrentLocationContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_ethnicity;
      TextView profileUserEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (profileUserEthnicity == null) {
        break missingId;
      }

      id = R.id.profile_user_ethnicity_container;
      LinearLayout profileUserEthnicityContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserEthnicityContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_height;
      TextView profileUserHeight = ViewBindings.findChildViewById(rootView, id);
      if (profileUserHeight == null) {
        break missingId;
      }

      id = R.id.profile_user_height_container;
      LinearLayout profileUserHeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserHeightContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_hide_orientation;
      TextView profileUserHideOrientation = ViewBindings.findChildViewById(rootView, id);
      if (profileUserHideOrientation == null) {
        break missingId;
      }

      id = R.id.profile_user_hide_orientation_container;
      LinearLayout profileUserHideOrientationContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserHideOrientationContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_hiv;
      TextView profileUserHiv = ViewBindings.findChildViewById(rootView, id);
      if (profileUserHiv == null) {
        break missingId;
      }

      id = R.id.profile_user_hiv_container;
      LinearLayout profileUserHivContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserHivContainer == null) {
        break missingId;
      }

      // The name field has no container partner, unlike most other profile_user_* text views.
      id = R.id.profile_user_name;
      TextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      id = R.id.profile_user_orientation;
      TextView profileUserOrientation = ViewBindings.findChildViewById(rootView, id);
      if (profileUserOrientation == null) {
        break missingId;
      }

      id = R.id.profile_user_orientation_container;
      LinearLayout profileUserOrientationContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserOrientationContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_position;
      TextView profileUserPosition = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPosition == null) {
        break missingId;
      }

      id = R.id.profile_user_position_container;
      LinearLayout profileUserPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPositionContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_relationship;
      TextView profileUserRelationship = ViewBindings.findChildViewById(rootView, id);
      if (profileUserRelationship == null) {
        break missingId;
      }

      id = R.id.profile_user_relationship_container;
      LinearLayout profileUserRelationshipContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserRelationshipContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_tattoos;
      TextView profileUserTattoos = ViewBindings.findChildViewById(rootView, id);
      if (profileUserTattoos == null) {
        break missingId;
      }

      id = R.id.profile_user_tattoos_container;
      LinearLayout profileUserTattoosContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserTattoosContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_tribes;
      TextView profileUserTribes = ViewBindings.findChildViewById(rootView, id);
      if (profileUserTribes == null) {
        break missingId;
      }

      id = R.id.profile_user_tribes_container;
      LinearLayout profileUserTribesContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserTribesContainer == null) {
        break missingId;
      }

      // This is the last of the 40 lookups. Getting past its check means every required view was
      // found.
      id = R.id.user_data_container;
      LinearLayout userDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDataContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here. A root of another type therefore throws
      // ClassCastException rather than the missing-view NullPointerException. The argument order
      // must match the constructor's parameter list exactly.
      return new FragmentOtherUserProfileBinding((RelativeLayout) rootView, blockOrReportBtn,
          blockOrReportBtnContainer, chatActiveLikeBtn, chatActiveLikeBtnContainer, chatBtn,
          chatBtnFull, chatLikeBtnContainer, datingGameNoFull, datingGameYes, datingGameYesFull,
          editProfileBtn, fullBtnContainer, layoutDots, otheruserPhotoalbumContainer,
          otheruserPhotoalbumViewPager, profileUserBodyType, profileUserBodyTypeContainer,
          profileUserCrown, profileUserCurrentLocation, profileUserCurrentLocationContainer,
          profileUserEthnicity, profileUserEthnicityContainer, profileUserHeight,
          profileUserHeightContainer, profileUserHideOrientation,
          profileUserHideOrientationContainer, profileUserHiv, profileUserHivContainer,
          profileUserName, profileUserOrientation, profileUserOrientationContainer,
          profileUserPosition, profileUserPositionContainer, profileUserRelationship,
          profileUserRelationshipContainer, profileUserTattoos, profileUserTattoosContainer,
          profileUserTribes, profileUserTribesContainer, userDataContainer);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message shows a readable ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the absent view to the caller. Nothing is partly bound,
    // because no instance has been created yet.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

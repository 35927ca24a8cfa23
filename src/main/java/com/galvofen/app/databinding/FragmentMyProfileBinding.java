/*
 * Holds typed references to the thirty-six views with ids that the fragment_my_profile layout must
 * contain, so callers reach them as fields rather than by repeated findViewById calls. Callers get
 * an instance from inflate, which inflates the layout and passes its root to bind, or they call
 * bind directly on a root they inflated themselves. bind resolves each id in a fixed order and
 * either builds the object from all the views or throws on the first id it cannot find. Once
 * built, every field is final and non-null, and getRoot hands back the RelativeLayout root.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.galvofen.app.R;

public final class FragmentMyProfileBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the inflated root to RelativeLayout,
   * so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from a lookup that bind has already
   * checked, so callers can use the fields without null checks; if a view's id or class changes in
   * the layout, its field, constructor parameter and lookup must change with it.
   */
  @NonNull
  public final LinearLayout addPhotoBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button completeBtn;

  @NonNull
  public final View dm;

  @NonNull
  public final RelativeLayout editNameBtnContainer;

  /**
   * Typed as RecyclerView, so it shows nothing until a caller gives it an adapter and a layout
   * manager.
   */
  @NonNull
  public final RecyclerView gridview;

  @NonNull
  public final FrameLayout itemEditContainer;

  @NonNull
  public final FrameLayout itemEditContainerOverlay;

  @NonNull
  public final NestedScrollView myProfileListContentScroll;

  /**
   * Each profile value TextView from here on has a RelativeLayout field whose name adds Container,
   * and bind looks up the two separately, so a missing container fails binding just as a missing
   * value view does.
   */
  @NonNull
  public final TextView profileUserAge;

  @NonNull
  public final RelativeLayout profileUserAgeContainer;

  /**
   * The field name follows the id R.id.profile_user_hheight used in bind; keep this spelling
   * unless the layout id is renamed as well.
   */
  @NonNull
  public final TextView profileUserHheight;

  @NonNull
  public final RelativeLayout profileUserHheightContainer;

  @NonNull
  public final TextView profileUserHiv;

  @NonNull
  public final RelativeLayout profileUserHivContainer;

  @NonNull
  public final TextView profileUserMarital;

  @NonNull
  public final RelativeLayout profileUserMaritalContainer;

  /**
   * Unlike the other profile values this is a TextInputEditText, so its text can be typed by the
   * user and getText returns an Editable rather than a plain CharSequence.
   */
  @NonNull
  public final TextInputEditText profileUserName;

  @NonNull
  public final RelativeLayout profileUserNameContainer;

  @NonNull
  public final TextView profileUserPartnerBodyType;

  @NonNull
  public final RelativeLayout profileUserPartnerBodyTypeContainer;

  @NonNull
  public final TextView profileUserPartnerEthnicity;

  @NonNull
  public final RelativeLayout profileUserPartnerEthnicityContainer;

  @NonNull
  public final TextView profileUserPartnerHideOrientation;

  @NonNull
  public final RelativeLayout profileUserPartnerHideOrientationContainer;

  @NonNull
  public final TextView profileUserPartnerOrientation;

  @NonNull
  public final RelativeLayout profileUserPartnerOrientationContainer;

  @NonNull
  public final TextView profileUserPartnerTattoos;

  @NonNull
  public final RelativeLayout profileUserPartnerTattoosContainer;

  @NonNull
  public final TextView profileUserPosition;

  @NonNull
  public final RelativeLayout profileUserPositionContainer;

  @NonNull
  public final TextView profileUserTribes;

  @NonNull
  public final RelativeLayout profileUserTribesContainer;

  @NonNull
  public final Button sendFeedbackButton;

  @NonNull
  public final LinearLayout userDataContainer;

  @NonNull
  public final TextView versionLoginString;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded;
   * arguments are matched by position, and because many share a type, swapping two RelativeLayout
   * or TextView arguments would still compile but store the wrong views.
   */
  private FragmentMyProfileBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addPhotoBtn,
      @NonNull Button cancelBtn, @NonNull Button completeBtn, @NonNull View dm,
      @NonNull RelativeLayout editNameBtnContainer, @NonNull RecyclerView gridview,
      @NonNull FrameLayout itemEditContainer, @NonNull FrameLayout itemEditContainerOverlay,
      @NonNull NestedScrollView myProfileListContentScroll, @NonNull TextView profileUserAge,
      @NonNull RelativeLayout profileUserAgeContainer, @NonNull TextView profileUserHheight,
      @NonNull RelativeLayout profileUserHheightContainer, @NonNull TextView profileUserHiv,
      @NonNull RelativeLayout profileUserHivContainer, @NonNull TextView profileUserMarital,
      @NonNull RelativeLayout profileUserMaritalContainer, @NonNull TextInputEditText profileUserName,
      @NonNull RelativeLayout profileUserNameContainer, @NonNull TextView profileUserPartnerBodyType,
      @NonNull RelativeLayout profileUserPartnerBodyTypeContainer,
      @NonNull TextView profileUserPartnerEthnicity,
      @NonNull RelativeLayout profileUserPartnerEthnicityContainer,
      @NonNull TextView profileUserPartnerHideOrientation,
      @NonNull RelativeLayout profileUserPartnerHideOrientationContainer,
      @NonNull TextView profileUserPartnerOrientation,
      @NonNull RelativeLayout profileUserPartnerOrientationContainer,
      @NonNull TextView profileUserPartnerTattoos,
      @NonNull RelativeLayout profileUserPartnerTattoosContainer,
      @NonNull TextView profileUserPosition, @NonNull RelativeLayout profileUserPositionContainer,
      @NonNull TextView profileUserTribes, @NonNull RelativeLayout profileUserTribesContainer,
      @NonNull Button sendFeedbackButton, @NonNull LinearLayout userDataContainer,
      @NonNull TextView versionLoginString) {
    this.rootView = rootView;
    this.addPhotoBtn = addPhotoBtn;
    this.cancelBtn = cancelBtn;
    this.completeBtn = completeBtn;
    this.dm = dm;
    this.editNameBtnContainer = editNameBtnContainer;
    this.gridview = gridview;
    this.itemEditContainer = itemEditContainer;
    this.itemEditContainerOverlay = itemEditContainerOverlay;
    this.myProfileListContentScroll = myProfileListContentScroll;
    this.profileUserAge = profileUserAge;
    this.profileUserAgeContainer = profileUserAgeContainer;
    this.profileUserHheight = profileUserHheight;
    this.profileUserHheightContainer = profileUserHheightContainer;
    this.profileUserHiv = profileUserHiv;
    this.profileUserHivContainer = profileUserHivContainer;
    this.profileUserMarital = profileUserMarital;
    this.profileUserMaritalContainer = profileUserMaritalContainer;
    this.profileUserName = profileUserName;
    this.profileUserNameContainer = profileUserNameContainer;
    this.profileUserPartnerBodyType = profileUserPartnerBodyType;
    this.profileUserPartnerBodyTypeContainer = profileUserPartnerBodyTypeContainer;
    this.profileUserPartnerEthnicity = profileUserPartnerEthnicity;
    this.profileUserPartnerEthnicityContainer = profileUserPartnerEthnicityContainer;
    this.profileUserPartnerHideOrientation = profileUserPartnerHideOrientation;
    this.profileUserPartnerHideOrientationContainer = profileUserPartnerHideOrientationContainer;
    this.profileUserPartnerOrientation = profileUserPartnerOrientation;
    this.profileUserPartnerOrientationContainer = profileUserPartnerOrientationContainer;
    this.profileUserPartnerTattoos = profileUserPartnerTattoos;
    this.profileUserPartnerTattoosContainer = profileUserPartnerTattoosContainer;
    this.profileUserPosition = profileUserPosition;
    this.profileUserPositionContainer = profileUserPositionContainer;
    this.profileUserTribes = profileUserTribes;
    this.profileUserTribesContainer = profileUserTribesContainer;
    this.sendFeedbackButton = sendFeedbackButton;
    this.userDataContainer = userDataContainer;
    this.versionLoginString = versionLoginString;
  }

  /**
   * Returns the same object that was passed to bind, narrowed from View to RelativeLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and the caller
   * must add it to a view hierarchy itself.
   */
  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, even when attachToParent is true: the parent is still
    // used to build the root's layout params, and attaching is done by hand below, because
    // LayoutInflater with attach set to true returns the parent instead of the layout's own root,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException; the @Nullable annotation only holds when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but succeeds only if every id below is found under it and the view itself is
   * a RelativeLayout; otherwise it throws and never returns a partly filled binding.
   */
  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was missing.
    int id;
    // The block can only be left through a break, since it ends with a return; every null lookup
    // jumps to the error handling after the block.
    missingId: {
      id = R.id.add_photo_btn;
      // findChildViewById searches the views under rootView and returns null when none has the id;
      // the result type comes from the variable, so a view of a different class throws
      // ClassCastException here instead of causing a break.
      LinearLayout addPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoBtn == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first one is
      // reported; for example, if both cancel_btn and gridview are absent, the error names
      // cancel_btn.
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.complete_btn;
      Button completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.dm;
      View dm = ViewBindings.findChildViewById(rootView, id);
      if (dm == null) {
        break missingId;
      }

      id = R.id.edit_name_btn_container;
      RelativeLayout editNameBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (editNameBtnContainer == null) {
        break missingId;
      }

      id = R.id.gridview;
      RecyclerView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.item_edit_container;
      FrameLayout itemEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemEditContainer == null) {
        break missingId;
      }

      id = R.id.item_edit_container_overlay;
      FrameLayout itemEditContainerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (itemEditContainerOverlay == null) {
        break missingId;
      }

      id = R.id.my_profile_list_content_scroll;
      NestedScrollView myProfileListContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (myProfileListContentScroll == null) {
        break missingId;
      }

      id = R.id.profile_user_age;
      TextView profileUserAge = ViewBindings.findChildViewById(rootView, id);
      if (profileUserAge == null) {
        break missingId;
      }

      id = R.id.profile_user_age_container;
      RelativeLayout profileUserAgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserAgeContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_hheight;
      TextView profileUserHheight = ViewBindings.findChildViewById(rootView, id);
      if (profileUserHheight == null) {
        break missingId;
      }

      id = R.id.profile_user_hheight_container;
      RelativeLayout profileUserHheightContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserHheightContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_hiv;
      TextView profileUserHiv = ViewBindings.findChildViewById(rootView, id);
      if (profileUserHiv == null) {
        break missingId;
      }

      id = R.id.profile_user_hiv_container;
      RelativeLayout profileUserHivContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserHivContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_marital;
      TextView profileUserMarital = ViewBindings.findChildViewById(rootView, id);
      if (profileUserMarital == null) {
        break missingId;
      }

      id = R.id.profile_user_marital_container;
      RelativeLayout profileUserMaritalContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserMaritalContainer == null) {
        break missingId;
      }

      // Must resolve to a TextInputEditText or a subclass of it; a plain EditText with this id
      // would throw ClassCastException on assignment rather than take the missing-id path.
      id = R.id.profile_user_name;
      TextInputEditText profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      id = R.id.profile_user_name_container;
      RelativeLayout profileUserNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserNameContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_partner_body_type;
      TextView profileUserPartnerBodyType = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPartnerBodyType == null) {
        break missingId;
      }

      id = R.id.profile_user_partner_body_type_container;
      RelativeLayout profileUserPartnerBodyTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPartnerBodyTypeContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_partner_ethnicity;
      TextView profileUserPartnerEthnicity = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPartnerEthnicity == null) {
        break missingId;
      }

      id = R.id.profile_user_partner_ethnicity_container;
      RelativeLayout profileUserPartnerEthnicityContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPartnerEthnicityContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_partner_hide_orientation;
      TextView profileUserPartnerHideOrientation = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPartnerHideOrientation == null) {
        break missingId;
      }

      id = R.id.profile_user_partner_hide_orientation_container;
      RelativeLayout profileUserPartnerHideOrientationContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPartnerHideOrientationContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_partner_orientation;
      TextView profileUserPartnerOrientation = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPartnerOrientation == null) {
        break missingId;
      }

      id = R.id.profile_user_partner_orientation_container;
      RelativeLayout profileUserPartnerOrientationContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPartnerOrientationContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_partner_tattoos;
      TextView profileUserPartnerTattoos = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPartnerTattoos == null) {
        break missingId;
      }

      id = R.id.profile_user_partner_tattoos_container;
      RelativeLayout profileUserPartnerTattoosContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPartnerTattoosContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_position;
      TextView profileUserPosition = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPosition == null) {
        break missingId;
      }

      id = R.id.profile_user_position_container;
      RelativeLayout profileUserPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPositionContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_tribes;
      TextView profileUserTribes = ViewBindings.findChildViewById(rootView, id);
      if (profileUserTribes == null) {
        break missingId;
      }

      id = R.id.profile_user_tribes_container;
      RelativeLayout profileUserTribesContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserTribesContainer == null) {
        break missingId;
      }

      // Three more lookups follow the profile fields; each needs the same id and class in the
      // layout as the ones above.
      id = R.id.send_feedback_button;
      Button sendFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackButton == null) {
        break missingId;
      }

      id = R.id.user_data_container;
      LinearLayout userDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDataContainer == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirty-six child views were
      // found.
      id = R.id.version_login_string;
      TextView versionLoginString = ViewBindings.findChildViewById(rootView, id);
      if (versionLoginString == null) {
        break missingId;
      }

      // The root's class is only checked by this cast, so a root that is not a RelativeLayout
      // passes every lookup and then fails with ClassCastException instead of the missing-id
      // error.
      return new FragmentMyProfileBinding((RelativeLayout) rootView, addPhotoBtn, cancelBtn,
          completeBtn, dm, editNameBtnContainer, gridview, itemEditContainer,
          itemEditContainerOverlay, myProfileListContentScroll, profileUserAge,
          profileUserAgeContainer, profileUserHheight, profileUserHheightContainer,
          profileUserHiv, profileUserHivContainer, profileUserMarital, profileUserMaritalContainer,
          profileUserName, profileUserNameContainer, profileUserPartnerBodyType,
          profileUserPartnerBodyTypeContainer, profileUserPartnerEthnicity,
          profileUserPartnerEthnicityContainer, profileUserPartnerHideOrientation,
          profileUserPartnerHideOrientationContainer, profileUserPartnerOrientation,
          profileUserPartnerOrientationContainer, profileUserPartnerTattoos,
          profileUserPartnerTattoosContainer, profileUserPosition, profileUserPositionContainer,
          profileUserTribes, profileUserTribesContainer, sendFeedbackButton, userDataContainer,
          versionLoginString);
    }
    // Reached only through a break; getResourceName turns the numeric id into the
    // package:type/entry form, so a missing cancel_btn gives a name ending in id/cancel_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message joins a fixed prefix with that resource name, for example "Missing
    // required view with ID: " followed by the package name and id/cancel_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

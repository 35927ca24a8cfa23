/*
 * Holds direct references to the views of the view_chat_header layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated view to bind. Both paths end in bind, which looks up
 * every required child by id and builds the holder through the private constructor. If any child
 * is absent, bind throws instead of returning a partial holder, so every public field is non-null
 * once an instance exists.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

/**
 * Immutable holder: each view reference is assigned once in the constructor, and the root is
 * exposed through getRoot to satisfy ViewBinding.
 */
public final class ViewChatHeaderBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which is cast to LinearLayout; a layout whose root is another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the block and title/value fields below are children found under the root by id; they
   * are public and final so callers read them directly.
   */
  @NonNull
  public final LinearLayout ageBlock;

  @NonNull
  public final LinearLayout hivBlock;

  @NonNull
  public final LinearLayout positionBlock;

  @NonNull
  public final TextView profileUserAge;

  @NonNull
  public final TextView profileUserAgeTitle;

  @NonNull
  public final TextView profileUserHiv;

  @NonNull
  public final TextView profileUserHivTitle;

  @NonNull
  public final TextView profileUserPosition;

  @NonNull
  public final TextView profileUserPositionTitle;

  @NonNull
  public final TextView profileUserRelationship;

  @NonNull
  public final TextView profileUserRelationshipTitle;

  @NonNull
  public final TextView profileUserTribes;

  @NonNull
  public final TextView profileUserTribesTitle;

  @NonNull
  public final LinearLayout relationshipBlock;

  @NonNull
  public final LinearLayout tribesBlock;

  @NonNull
  public final AppCompatImageView userAvatarIcon;

  /**
   * Private so that instances only come from bind, which has already checked that each argument
   * was found.
   */
  private ViewChatHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ageBlock,
      @NonNull LinearLayout hivBlock, @NonNull LinearLayout positionBlock,
      @NonNull TextView profileUserAge, @NonNull TextView profileUserAgeTitle,
      @NonNull TextView profileUserHiv, @NonNull TextView profileUserHivTitle,
      @NonNull TextView profileUserPosition, @NonNull TextView profileUserPositionTitle,
      @NonNull TextView profileUserRelationship,
      @NonNull TextView profileUserRelationshipTitle, @NonNull TextView profileUserTribes,
      @NonNull TextView profileUserTribesTitle, @NonNull LinearLayout relationshipBlock,
      @NonNull LinearLayout tribesBlock, @NonNull AppCompatImageView userAvatarIcon) {
    this.rootView = rootView;
    this.ageBlock = ageBlock;
    this.hivBlock = hivBlock;
    this.positionBlock = positionBlock;
    this.profileUserAge = profileUserAge;
    this.profileUserAgeTitle = profileUserAgeTitle;
    this.profileUserHiv = profileUserHiv;
    this.profileUserHivTitle = profileUserHivTitle;
    this.profileUserPosition = profileUserPosition;
    this.profileUserPositionTitle = profileUserPositionTitle;
    this.profileUserRelationship = profileUserRelationship;
    this.profileUserRelationshipTitle = profileUserRelationshipTitle;
    this.profileUserTribes = profileUserTribes;
    this.profileUserTribesTitle = profileUserTribesTitle;
    this.relationshipBlock = relationshipBlock;
    this.tribesBlock = tribesBlock;
    this.userAvatarIcon = userAvatarIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ViewChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the view is added afterwards only when attachToParent is
    // true, and then parent must be non-null for addView. Either way the result is bound from the
    // inflated root, not from the parent.
    View root = inflater.inflate(R.layout.view_chat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the layout root, because the children are searched beneath it.
   */
  @NonNull
  public static ViewChatHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a lookup returns null the break leaves
    // id holding exactly the missing view's id. Lookups run in a fixed order and stop at the first
    // miss; if both age_block and hiv_block are absent, only age_block is reported.
    missingId: {
      id = R.id.age_block;
      LinearLayout ageBlock = ViewBindings.findChildViewById(rootView, id);
      if (ageBlock == null) {
        break missingId;
      }

      id = R.id.hiv_block;
      LinearLayout hivBlock = ViewBindings.findChildViewById(rootView, id);
      if (hivBlock == null) {
        break missingId;
      }

      id = R.id.position_block;
      LinearLayout positionBlock = ViewBindings.findChildViewById(rootView, id);
      if (positionBlock == null) {
        break missingId;
      }

      id = R.id.profile_user_age;
      TextView profileUserAge = ViewBindings.findChildViewById(rootView, id);
      if (profileUserAge == null) {
        break missingId;
      }

      id = R.id.profile_user_age_title;
      TextView profileUserAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileUserAgeTitle == null) {
        break missingId;
      }

      id = R.id.profile_user_hiv;
      TextView profileUserHiv = ViewBindings.findChildViewById(rootView, id);
      if (profileUserHiv == null) {
        break missingId;
      }

      id = R.id.profile_user_hiv_title;
      TextView profileUserHivTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileUserHivTitle == null) {
        break missingId;
      }

      id = R.id.profile_user_position;
      TextView profileUserPosition = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPosition == null) {
        break missingId;
      }

      id = R.id.profile_user_position_title;
      TextView profileUserPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPositionTitle == null) {
        break missingId;
      }

      id = R.id.profile_user_relationship;
      TextView profileUserRelationship = ViewBindings.findChildViewById(rootView, id);
      if (profileUserRelationship == null) {
        break missingId;
      }

      id = R.id.profile_user_relationship_title;
      TextView profileUserRelationshipTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileUserRelationshipTitle == null) {
        break missingId;
      }

      id = R.id.profile_user_tribes;
      TextView profileUserTribes = ViewBindings.findChildViewById(rootView, id);
      if (profileUserTribes == null) {
        break missingId;
      }

      id = R.id.profile_user_tribes_title;
      TextView profileUserTribesTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileUserTribesTitle == null) {
        break missingId;
      }

      id = R.id.relationship_block;
      LinearLayout relationshipBlock = ViewBindings.findChildViewById(rootView, id);
      if (relationshipBlock == null) {
        break missingId;
      }

      id = R.id.tribes_block;
      LinearLayout tribesBlock = ViewBindings.findChildViewById(rootView, id);
      if (tribesBlock == null) {
        break missingId;
      }

      id = R.id.user_avatar_icon;
      AppCompatImageView userAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarIcon == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new ViewChatHeaderBinding((LinearLayout) rootView, ageBlock, hivBlock, positionBlock,
          profileUserAge, profileUserAgeTitle, profileUserHiv, profileUserHivTitle,
          profileUserPosition, profileUserPositionTitle, profileUserRelationship,
          profileUserRelationshipTitle, profileUserTribes, profileUserTribesTitle,
          relationshipBlock, tribesBlock, userAvatarIcon);
    }
    // Converts the numeric id into its resource name, so a missing tribes_block is reported by
    // name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks one of these ids fails here at bind time rather than on a later field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the view_dating_card layout, whose root is a CardView.
 * The inflate overloads inflate that layout and pass the result to bind, and bind may also be
 * called on a view inflated elsewhere. In both cases bind finds each required child by id and
 * builds the holder only when all nine are present, throwing with the missing id's resource name
 * otherwise. After construction every field is non-null and never reassigned.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;
import com.galvofen.view.LPVerticalViewPager;

/**
 * Implements ViewBinding, with getRoot narrowed to return the CardView.
 */
public final class ViewDatingCardBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which is cast to CardView; a root of another type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView crownIcon;

  @NonNull
  public final TextView datingCardDistance;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final AppCompatImageView reportView;

  @NonNull
  public final TextView sympathyGridSectionRowName;

  @NonNull
  public final RelativeLayout userInfoContainer;

  @NonNull
  public final LinearLayout userNameContainer;

  @NonNull
  public final RelativeLayout userPhotoContainer;

  @NonNull
  public final LPVerticalViewPager verticalViewPager;

  /**
   * Private: only bind calls it, after checking every argument.
   */
  private ViewDatingCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView crownIcon, @NonNull TextView datingCardDistance,
      @NonNull LinearLayout layoutDots, @NonNull AppCompatImageView reportView,
      @NonNull TextView sympathyGridSectionRowName, @NonNull RelativeLayout userInfoContainer,
      @NonNull LinearLayout userNameContainer, @NonNull RelativeLayout userPhotoContainer,
      @NonNull LPVerticalViewPager verticalViewPager) {
    this.rootView = rootView;
    this.crownIcon = crownIcon;
    this.datingCardDistance = datingCardDistance;
    this.layoutDots = layoutDots;
    this.reportView = reportView;
    this.sympathyGridSectionRowName = sympathyGridSectionRowName;
    this.userInfoContainer = userInfoContainer;
    this.userNameContainer = userNameContainer;
    this.userPhotoContainer = userPhotoContainer;
    this.verticalViewPager = verticalViewPager;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the view is added afterwards only when attachToParent is
    // true, and then parent must be non-null. The result is always bound from the inflated root.
    View root = inflater.inflate(R.layout.view_dating_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatingCardBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched when the block is left by break, which is the first missing
    // one in this order. For example, if both reportView and layoutDots are missing, layoutDots is
    // reported because it is looked up first.
    missingId: {
      id = R.id.crown_icon;
      AppCompatImageView crownIcon = ViewBindings.findChildViewById(rootView, id);
      if (crownIcon == null) {
        break missingId;
      }

      id = R.id.dating_card_distance;
      TextView datingCardDistance = ViewBindings.findChildViewById(rootView, id);
      if (datingCardDistance == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.reportView;
      AppCompatImageView reportView = ViewBindings.findChildViewById(rootView, id);
      if (reportView == null) {
        break missingId;
      }

      id = R.id.sympathy_grid_section_row_name;
      TextView sympathyGridSectionRowName = ViewBindings.findChildViewById(rootView, id);
      if (sympathyGridSectionRowName == null) {
        break missingId;
      }

      id = R.id.user_info_container;
      RelativeLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.user_name_container;
      LinearLayout userNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userNameContainer == null) {
        break missingId;
      }

      id = R.id.user_photo_container;
      RelativeLayout userPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoContainer == null) {
        break missingId;
      }

      // The found view is assigned to an LPVerticalViewPager variable, so a view with this id of
      // another class fails with a ClassCastException.
      id = R.id.vertical_view_pager;
      LPVerticalViewPager verticalViewPager = ViewBindings.findChildViewById(rootView, id);
      if (verticalViewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ViewDatingCardBinding((CardView) rootView, crownIcon, datingCardDistance,
          layoutDots, reportView, sympathyGridSectionRowName, userInfoContainer, userNameContainer,
          userPhotoContainer, verticalViewPager);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

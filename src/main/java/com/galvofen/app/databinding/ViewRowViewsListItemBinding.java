/*
 * Binds an inflated view_row_views_list_item layout whose root is a CardView, exposing that root
 * again as cvBase plus an eye icon, a name text and a photo image. inflate passes the new view
 * tree to bind, which checks the three children in order and throws on the first one that is
 * missing.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class ViewRowViewsListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView; bind casts the root into both.
   */
  @NonNull
  public final CardView cvBase;

  @NonNull
  public final AppCompatImageView iconEye;

  @NonNull
  public final TextView searchGridSectionRowName;

  @NonNull
  public final AppCompatImageView searchGridSectionRowPhoto;

  private ViewRowViewsListItemBinding(@NonNull CardView rootView, @NonNull CardView cvBase,
      @NonNull AppCompatImageView iconEye, @NonNull TextView searchGridSectionRowName,
      @NonNull AppCompatImageView searchGridSectionRowPhoto) {
    this.rootView = rootView;
    this.cvBase = cvBase;
    this.iconEye = iconEye;
    this.searchGridSectionRowName = searchGridSectionRowName;
    this.searchGridSectionRowPhoto = searchGridSectionRowPhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRowViewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRowViewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is supplied, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.view_row_views_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRowViewsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root, not looked up, so it can never be null; a root that is not a CardView
      // throws ClassCastException here.
      CardView cvBase = (CardView) rootView;

      id = R.id.icon_eye;
      AppCompatImageView iconEye = ViewBindings.findChildViewById(rootView, id);
      if (iconEye == null) {
        break missingId;
      }

      id = R.id.search_grid_section_row_name;
      TextView searchGridSectionRowName = ViewBindings.findChildViewById(rootView, id);
      if (searchGridSectionRowName == null) {
        break missingId;
      }

      // Last of the three checks; reaching the return means every required child was found.
      id = R.id.search_grid_section_row_photo;
      AppCompatImageView searchGridSectionRowPhoto = ViewBindings.findChildViewById(rootView, id);
      if (searchGridSectionRowPhoto == null) {
        break missingId;
      }

      return new ViewRowViewsListItemBinding((CardView) rootView, cvBase, iconEye,
          searchGridSectionRowName, searchGridSectionRowPhoto);
    }
    // id still holds the lookup that failed; for example, if only the photo is absent it is
    // search_grid_section_row_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

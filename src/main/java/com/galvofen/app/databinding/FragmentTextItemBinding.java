/*
 * Gives typed references to the views of the fragment_text_item layout: two buttons, a card, a
 * title, a text input and its underline. Both inflate overloads end in bind, which can also be
 * called on a root inflated elsewhere. bind looks up each child id in a fixed order and builds the
 * binding only when every one is found. The root itself doubles as itemsRadioGroupRoot, so that
 * field and getRoot return the same RelativeLayout. A missing child ends the call with a
 * NullPointerException naming it.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.galvofen.app.R;

public final class FragmentTextItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button completeBtn;

  @NonNull
  public final CardView itemsRadioGroupCard;

  @NonNull
  public final RelativeLayout itemsRadioGroupRoot;

  @NonNull
  public final TextView itemsRadioGroupTitle;

  @NonNull
  public final TextInputEditText textField;

  @NonNull
  public final View textFieldUnderline;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private FragmentTextItemBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelBtn,
      @NonNull Button completeBtn, @NonNull CardView itemsRadioGroupCard,
      @NonNull RelativeLayout itemsRadioGroupRoot, @NonNull TextView itemsRadioGroupTitle,
      @NonNull TextInputEditText textField, @NonNull View textFieldUnderline) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.completeBtn = completeBtn;
    this.itemsRadioGroupCard = itemsRadioGroupCard;
    this.itemsRadioGroupRoot = itemsRadioGroupRoot;
    this.itemsRadioGroupTitle = itemsRadioGroupTitle;
    this.textField = textField;
    this.textFieldUnderline = textFieldUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call even when requested; the parent is only used for
    // layout parameters, and the addView below does the attaching. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that wasn't found.
    // Example: with cancel_btn present but complete_btn absent, the second check breaks with id
    // equal to R.id.complete_btn, and the later ids are never looked up.
    missingId: {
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

      id = R.id.items_radio_group_card;
      CardView itemsRadioGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (itemsRadioGroupCard == null) {
        break missingId;
      }

      // Taken from the root rather than searched for; a root that isn't a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout itemsRadioGroupRoot = (RelativeLayout) rootView;

      id = R.id.items_radio_group_title;
      TextView itemsRadioGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemsRadioGroupTitle == null) {
        break missingId;
      }

      id = R.id.text_field;
      TextInputEditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.text_field_underline;
      View textFieldUnderline = ViewBindings.findChildViewById(rootView, id);
      if (textFieldUnderline == null) {
        break missingId;
      }

      return new FragmentTextItemBinding((RelativeLayout) rootView, cancelBtn, completeBtn,
          itemsRadioGroupCard, itemsRadioGroupRoot, itemsRadioGroupTitle, textField,
          textFieldUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

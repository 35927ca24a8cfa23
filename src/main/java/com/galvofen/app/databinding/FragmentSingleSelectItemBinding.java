/*
 * Binds the single-choice layout whose options sit in a RadioGroup, with cancel and complete
 * buttons. inflate expands R.layout.fragment_single_select_item, may attach it to a parent, and
 * passes it to bind. bind collects the children by ID and hands them to the private constructor.
 * bind throws a NullPointerException naming the first absent ID.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class FragmentSingleSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button completeBtn;

  /**
   * Must be a RadioGroup. This is the only view that differs from the picker variant, which has a
   * NumberPicker here instead.
   */
  @NonNull
  public final RadioGroup itemsRadioGroup;

  @NonNull
  public final CardView itemsRadioGroupCard;

  /**
   * Holds the same object as rootView, because it comes from casting the root and not from an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout itemsRadioGroupRoot;

  @NonNull
  public final TextView itemsRadioGroupTitle;

  private FragmentSingleSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelBtn, @NonNull Button completeBtn, @NonNull RadioGroup itemsRadioGroup,
      @NonNull CardView itemsRadioGroupCard, @NonNull RelativeLayout itemsRadioGroupRoot,
      @NonNull TextView itemsRadioGroupTitle) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.completeBtn = completeBtn;
    this.itemsRadioGroup = itemsRadioGroup;
    this.itemsRadioGroupCard = itemsRadioGroupCard;
    this.itemsRadioGroupRoot = itemsRadioGroupRoot;
    this.itemsRadioGroupTitle = itemsRadioGroupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_single_select_item, parent, false);
    // attachToParent can only be true with a non-null parent, because addView runs on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleSelectItemBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // R.id constants are shared across the app. These IDs match those in the picker variant, and
      // each lookup resolves inside this layout's own subtree.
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

      id = R.id.items_radio_group;
      // A view under items_radio_group that is not a RadioGroup throws ClassCastException at this
      // assignment.
      RadioGroup itemsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemsRadioGroup == null) {
        break missingId;
      }

      id = R.id.items_radio_group_card;
      CardView itemsRadioGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (itemsRadioGroupCard == null) {
        break missingId;
      }

      // The root is cast directly, since a descendant search never returns the root itself. A root
      // that is not a RelativeLayout fails here.
      RelativeLayout itemsRadioGroupRoot = (RelativeLayout) rootView;

      id = R.id.items_radio_group_title;
      TextView itemsRadioGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemsRadioGroupTitle == null) {
        break missingId;
      }

      return new FragmentSingleSelectItemBinding((RelativeLayout) rootView, cancelBtn, completeBtn,
          itemsRadioGroup, itemsRadioGroupCard, itemsRadioGroupRoot, itemsRadioGroupTitle);
    }
    // Reached only through a break. It turns the ID that failed into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

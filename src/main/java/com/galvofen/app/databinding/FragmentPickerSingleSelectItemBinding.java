/*
 * Binds the single-choice picker layout, built around a number picker with cancel and complete
 * buttons. inflate expands R.layout.fragment_picker_single_select_item, may attach it, and then
 * calls bind. bind finds the children by ID in order and passes them to the private constructor. A
 * missing view makes bind throw a NullPointerException that names its ID.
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

import com.galvofen.app.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class FragmentPickerSingleSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button completeBtn;

  /**
   * This is the picker type from com.shawnlin.numberpicker, so the view under items_picker must be
   * that class.
   */
  @NonNull
  public final NumberPicker itemsPicker;

  @NonNull
  public final CardView itemsRadioGroupCard;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout itemsRadioGroupRoot;

  @NonNull
  public final TextView itemsRadioGroupTitle;

  private FragmentPickerSingleSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelBtn, @NonNull Button completeBtn, @NonNull NumberPicker itemsPicker,
      @NonNull CardView itemsRadioGroupCard, @NonNull RelativeLayout itemsRadioGroupRoot,
      @NonNull TextView itemsRadioGroupTitle) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.completeBtn = completeBtn;
    this.itemsPicker = itemsPicker;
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
  public static FragmentPickerSingleSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickerSingleSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it. A null
    // parent means the root gets no parent layout params.
    View root = inflater.inflate(R.layout.fragment_picker_single_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickerSingleSelectItemBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out of the block so its ID can be reported.
    int id;
    // id holds the ID being tried, so a break sends the exception the first missing one. For
    // example, a missing items_picker stops the search before the card and title.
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

      id = R.id.items_picker;
      NumberPicker itemsPicker = ViewBindings.findChildViewById(rootView, id);
      if (itemsPicker == null) {
        break missingId;
      }

      id = R.id.items_radio_group_card;
      CardView itemsRadioGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (itemsRadioGroupCard == null) {
        break missingId;
      }

      // Not found by ID, because findChildViewById searches only descendants and never matches the
      // root itself. The cast throws ClassCastException if the root is not a RelativeLayout,
      // before the title lookup runs.
      RelativeLayout itemsRadioGroupRoot = (RelativeLayout) rootView;

      id = R.id.items_radio_group_title;
      TextView itemsRadioGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemsRadioGroupTitle == null) {
        break missingId;
      }

      return new FragmentPickerSingleSelectItemBinding((RelativeLayout) rootView, cancelBtn,
          completeBtn, itemsPicker, itemsRadioGroupCard, itemsRadioGroupRoot, itemsRadioGroupTitle);
    }
    // Reached only through a break. getResourceName gives the readable name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_multi_select_item layout: two Buttons, a
 * LinearLayout, a CardView and a TextView, plus the RelativeLayout root. inflate produces the
 * hierarchy and passes it to bind. bind finds five views by id in a fixed order and uses the root
 * itself for one field. A missing view makes bind throw a NullPointerException naming the first id
 * that was not found.
 */
package com.galvofen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.app.R;

public final class FragmentMultiSelectItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button cancelBtn;

  public final Button completeBtn;

  public final LinearLayout itemsCheckboxGroup;

  public final CardView itemsRadioGroupCard;

  /**
   * Not looked up by id: bind assigns the root itself, so this refers to the same object as
   * rootView.
   */
  public final RelativeLayout itemsRadioGroupRoot;

  public final TextView itemsRadioGroupTitle;

  private FragmentMultiSelectItemBinding(RelativeLayout rootView, Button cancelBtn,
      Button completeBtn, LinearLayout itemsCheckboxGroup, CardView itemsRadioGroupCard,
      RelativeLayout itemsRadioGroupRoot, TextView itemsRadioGroupTitle) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.completeBtn = completeBtn;
    this.itemsCheckboxGroup = itemsCheckboxGroup;
    this.itemsRadioGroupCard = itemsRadioGroupCard;
    this.itemsRadioGroupRoot = itemsRadioGroupRoot;
    this.itemsRadioGroupTitle = itemsRadioGroupTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate FragmentMultiSelectItemBinding from {@code inflater}
   */
  @NonNull
  public static FragmentMultiSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate FragmentMultiSelectItemBinding from {@code inflater} and attach to {@code parent}
   */
  @NonNull
  public static FragmentMultiSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so the returned view is this layout's root rather than
    // parent. Passing parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_multi_select_item, parent, false);
    if (attachToParent) {
      // Calling addView needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierachy to {@link FragmentMultiSelectItemBinding}.
   *
   * @param root root to bind
   * @return a {@link FragmentMultiSelectItemBinding} for {@code root}
   */
  @NonNull
  public static FragmentMultiSelectItemBinding bind(@NonNull View root) {
    // The id of the view being looked up, reported if it is missing.
    int id;
    // id is reassigned before each search, so a break leaves it set to the view that was not
    // found. Step 4 does no search and sets no id. If cancel_btn through items_radio_group_card
    // are found but items_radio_group_title is not, the exception names items_radio_group_title.
    missingId: {
      // 0: cancelBtn
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(root, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // 1: completeBtn
      id = R.id.complete_btn;
      Button completeBtn = ViewBindings.findChildViewById(root, id);
      if (completeBtn == null) {
        break missingId;
      }

      // 2: itemsCheckboxGroup
      id = R.id.items_checkbox_group;
      LinearLayout itemsCheckboxGroup = ViewBindings.findChildViewById(root, id);
      if (itemsCheckboxGroup == null) {
        break missingId;
      }

      // 3: itemsRadioGroupCard
      id = R.id.items_radio_group_card;
      CardView itemsRadioGroupCard = ViewBindings.findChildViewById(root, id);
      if (itemsRadioGroupCard == null) {
        break missingId;
      }

      // 4: itemsRadioGroupRoot
      RelativeLayout itemsRadioGroupRoot = (RelativeLayout) root;

      // 5: itemsRadioGroupTitle
      id = R.id.items_radio_group_title;
      TextView itemsRadioGroupTitle = ViewBindings.findChildViewById(root, id);
      if (itemsRadioGroupTitle == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; root is cast to RelativeLayout for rootView,
      // just as it was for itemsRadioGroupRoot.
      return new FragmentMultiSelectItemBinding((RelativeLayout) root, cancelBtn, completeBtn,
          itemsCheckboxGroup, itemsRadioGroupCard, itemsRadioGroupRoot, itemsRadioGroupTitle);
    }
    // Converts the integer id from the failed step into its resource name so the message
    // identifies the missing view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

}

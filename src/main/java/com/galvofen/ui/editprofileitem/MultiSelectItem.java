/*
 * Edits a multi-valued profile field as a column of checkboxes. setData must be called before the
 * view is created: it supplies the choices as id/label pairs, the list of currently selected
 * values and the title. onCreateView builds one checkbox per choice and ticks those whose id
 * appears in the current list. Toggling a box edits that same list in place. The complete button
 * hands the list to the callback, and cancel reports a cancel.
 */
package com.galvofen.ui.editprofileitem;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.user.data.IdText;
import com.galvofen.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectItem extends BaseFragment implements EditItemInterface<List<Pair<Integer, String>>,
        ArrayList<IdText>> {

    private List<Pair<Integer, String>> fields;

    /**
     * The caller's list itself, not a copy; toggling checkboxes adds to and removes from it
     * directly.
     */
    private ArrayList<IdText> currentValues;

    private OnEditCompleteCallBack<ArrayList<IdText>> onEditCompleteCallBack;

    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        root = inflater.inflate(R.layout.fragment_multi_select_item, null);

        LinearLayout radioGroup = root.findViewById(R.id.items_checkbox_group);

        if (fields != null) {
            for (final Pair<Integer, String> field : fields) {
                // Choices with id 0 get no checkbox, so a list with ids 0, 3 and 5 shows two
                // boxes.
                if (field.first == 0) {
                    continue;
                }

                // The themed context applies the edit-profile checkbox style to the checkbox
                // created in code.
                CheckBox checkBox = new CheckBox(new ContextThemeWrapper(getActivity(), R.style.EditProfileItemCheckboxStyle));
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                        PartnerApplication.getInstance().convertDPtoPX(48));
                // Converts 20 dp to pixels by hand; at density 2.0 this gives 40 px of start
                // padding.
                int paddingPixel = Math.round(20.0f * (getResources().getDisplayMetrics().density));
                checkBox.setLayoutParams(layoutParams);
                checkBox.setPaddingRelative(paddingPixel, checkBox.getPaddingTop(),
                        checkBox.getPaddingRight(),
                        checkBox.getPaddingBottom());

                checkBox.setTextSize(16);
                checkBox.setTextColor(Color.BLACK);
                checkBox.setText(field.second);
                // The choice id doubles as the view id.
                checkBox.setId(field.first);

                // A box is ticked if any current value has its id. setChecked runs before the
                // listener is attached, so pre-ticking does not add a second entry to the list.
                for(IdText value : currentValues) {
                    if (value.getId() == field.first) {
                        checkBox.setChecked(true);
                        break;
                    }
                }

                checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        IdText temp = new IdText(field.first, field.second);
                        if (isChecked) {
                            currentValues.add(temp);
                        } else {
                            currentValues.remove(temp);
                        }

                    }
                });

                radioGroup.addView(checkBox);
            }
        }

        // Passes the shared list, with all toggles applied, to the callback; nothing happens when
        // no callback is set.
        root.findViewById(R.id.complete_btn).setOnClickListener(v -> {
            if (onEditCompleteCallBack == null) {
                return;
            }
            onEditCompleteCallBack.onEditCompleted(currentValues);
        });

        root.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            if (onEditCompleteCallBack == null) {
                return;
            }
            onEditCompleteCallBack.onEditCanceled();
        });

        TextView titleView = root.findViewById(R.id.items_radio_group_title);
        titleView.setText(title);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setData(List<Pair<Integer, String>> data, ArrayList<IdText> currentValue, String title) {
        this.fields = data;
        this.currentValues = currentValue;
        this.title = title;
    }

    /**
     * Forwards a value to the callback without touching the views, and does nothing when no
     * callback is registered.
     */
    @Override
    public void editComplete(ArrayList<IdText> value) {
        if (onEditCompleteCallBack != null) {
            onEditCompleteCallBack.onEditCompleted(value);
        }
    }

    @Override
    public void setOnEditCompleteCallback(OnEditCompleteCallBack<ArrayList<IdText>> onEditCompleteCallback) {
        this.onEditCompleteCallBack = onEditCompleteCallback;
    }

    @Override
    public void cleanUp() {

    }
}

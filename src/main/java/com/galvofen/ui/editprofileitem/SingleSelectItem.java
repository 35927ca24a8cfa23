/*
 * Edits a single-valued profile field as a radio group, with one button per id/label choice
 * supplied through setData before the view is built. The button whose id equals the current
 * value's id starts checked. Each new selection copies the chosen id and label into the current
 * IdText object. The complete button passes that object to the callback, while cancel reports a
 * cancel.
 */
package com.galvofen.ui.editprofileitem;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.models.user.data.IdText;
import com.galvofen.ui.BaseFragment;

import java.util.List;

public class SingleSelectItem extends BaseFragment implements EditItemInterface<List<Pair<Integer, String>>,
        IdText> {

    private List<Pair<Integer, String>> fields;

    private IdText currentValue;

    private OnEditCompleteCallBack<IdText> onEditCompleteCallBack;

    private String title;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public SingleSelectItem() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        root = inflater.inflate(R.layout.fragment_single_select_item, null);

        RadioGroup radioGroup = root.findViewById(R.id.items_radio_group);

        // Buttons are added only when both the choices and a current value are present; otherwise
        // the group stays empty.
        if (fields != null && currentValue != null) {
            for (Pair<Integer, String> field : fields) {
                RadioButton radioButton = new RadioButton(getActivity());
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                        PartnerApplication.getInstance().convertDPtoPX(48));
                // 20 dp in pixels, for example 60 px at density 3.0.
                int paddingPixel = Math.round(20.0f * (getResources().getDisplayMetrics().density));
                radioButton.setLayoutParams(layoutParams);
                radioButton.setPaddingRelative(paddingPixel, radioButton.getPaddingTop(),
                        radioButton.getPaddingRight(),
                        radioButton.getPaddingBottom());

                radioButton.setTextSize(16);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setText(field.second);
                // The choice id is used as the view id, so the group's checked id maps back to a
                // choice.
                radioButton.setId(field.first);

                // The button is checked before it is added and before the group listener below is
                // set, so the initial selection does not rewrite currentValue.
                if(currentValue.getId() == field.first) {
                    radioButton.setChecked(true);
                }

                radioGroup.addView(radioButton);
            }
        }

        // checkedId is a choice id; the matching pair's id and label are copied into the IdText
        // object from setData.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for(Pair<Integer, String> value : fields) {
                if (value.first == checkedId) {
                    currentValue.setId(value.first);
                    currentValue.setText(value.second);
                }
            }

        });

        // Skipped silently when no callback is registered.
        root.findViewById(R.id.complete_btn).setOnClickListener(v -> {
            if (onEditCompleteCallBack == null) {
                return;
            }
            onEditCompleteCallBack.onEditCompleted(currentValue);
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
    public void setData(List<Pair<Integer, String>> data, IdText currentValue, String title) {
        this.fields = data;
        this.currentValue = currentValue;
        this.title = title;
    }

    /**
     * Forwards a value straight to the callback without touching the views, and does nothing if no
     * callback is set.
     */
    @Override
    public void editComplete(IdText value) {
        if (onEditCompleteCallBack != null) {
            onEditCompleteCallBack.onEditCompleted(value);
        }
    }

    @Override
    public void setOnEditCompleteCallback(OnEditCompleteCallBack<IdText> onEditCompleteCallback) {
        this.onEditCompleteCallBack = onEditCompleteCallback;
    }

    @Override
    public void cleanUp() {

    }
}

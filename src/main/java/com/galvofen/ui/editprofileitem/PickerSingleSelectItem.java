/*
 * Edits a single-valued profile field with a scrolling number picker whose positions show text
 * labels. setData supplies the id/label choices, the current value and the title before the view
 * is built. onCreateView fills parallel label and id arrays from the choices and opens the picker
 * on the current value. Each scroll writes straight into that same IdText, which the complete
 * button then hands to the callback.
 */
package com.galvofen.ui.editprofileitem;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvofen.app.R;
import com.galvofen.mvvm.models.user.data.IdText;
import com.galvofen.ui.BaseFragment;
import com.galvofen.util.LogUtil;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class PickerSingleSelectItem extends BaseFragment implements EditItemInterface<List<Pair<Integer, String>>,
        IdText> {

    private List<Pair<Integer, String>> fields;

    private IdText currentValue;

    private OnEditCompleteCallBack<IdText> onEditCompleteCallBack;

    private String[] data;

    private int[] values;

    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        root = inflater.inflate(R.layout.fragment_picker_single_select_item, null);

        // Without choices or a current value, the view stays an empty layout with no picker set up
        // and no button listeners.
        if (currentValue == null || fields == null) {
            return root;
        }

        NumberPicker stringRangePicker = root.findViewById(R.id.items_picker);

        // the first option is dropped from the picker
        int indexOffset = 0;
        // Removes the entry from a copy of the caller's list, which must therefore be non-empty.
        List<Pair<Integer, String>> fields = new ArrayList<>(this.fields);
        fields.remove(indexOffset);

        // data and values are parallel arrays: picker position i shows data[i] and stands for id
        // values[i].
        data = new String[fields.size()];
        values = new int[fields.size()];

        // Stays 0, the first shown choice, when no id matches the current value; for example,
        // remaining ids 2, 4 and 7 with current id 4 give index 1.
        int defaultIndex = 0;
        for(int i = 0; i < fields.size(); i ++) {
            Pair<Integer, String> pair = fields.get(i);
            data[i] = pair.second;
            values[i] = pair.first;
            if (pair.first == currentValue.getId()) {
                defaultIndex = i;
            }
        }

        // Picker positions run from 0 to the last array index, so newVal can index both arrays
        // directly.
        stringRangePicker.setMinValue(0);
        stringRangePicker.setMaxValue(data.length - 1);
        stringRangePicker.setDisplayedValues(data);
        stringRangePicker.setValue(defaultIndex);

        stringRangePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                try {
                    // Updates the IdText received in setData in place rather than replacing it, so
                    // the caller's object sees the change.
                    currentValue.setId(values[newVal]);
                    currentValue.setText(data[newVal]);
                } catch (Exception e) {
                    LogUtil.e("BaseFragment", e.toString());
                }

            }
        });

        // Reports the IdText as last updated by the picker.
        root.findViewById(R.id.complete_btn).setOnClickListener(v -> onEditCompleteCallBack.onEditCompleted(currentValue));

        root.findViewById(R.id.cancel_btn).setOnClickListener(v -> onEditCompleteCallBack.onEditCanceled());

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

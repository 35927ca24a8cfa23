/*
 * Edits a free-text profile field in a single input box. setData supplies the starting text and
 * title, and onCreateView fills the box, focuses it and opens the keyboard shortly after. A text
 * watcher keeps the complete button enabled only while the input is longer than two characters,
 * and copies valid text into currentValue. The complete button sends that value to the callback.
 * The cancel button and taps on the backdrop or card hide the keyboard and report a cancel.
 */
package com.galvofen.ui.editprofileitem;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.ui.BaseFragment;

public class TextItem extends BaseFragment implements EditItemInterface<String, String> {

    /**
     * Holds the starting text, then the latest input that passed the length check.
     */
    private String currentValue;

    private String title;

    private OnEditCompleteCallBack<String> onEditCompleteCallBack;

    public TextItem() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        root = inflater.inflate(R.layout.fragment_text_item, null);

        EditText textField = root.findViewById(R.id.text_field);
        Button completeBtn = root.findViewById(R.id.complete_btn);
        View textFieldUnderLine = root.findViewById(R.id.text_field_underline);

        textField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Valid means at least three characters: "ab" disables the button and turns the
                // text and underline red, while "abc" enables the button at full opacity.
                if (s.toString().length() > 2) {
                    // Updated only on valid input, so a shorter entry leaves the last valid text
                    // in place.
                    currentValue = textField.getText().toString();
                    completeBtn.setEnabled(true);
                    completeBtn.setAlpha(1.0f);
                    textField.setTextColor(Color.BLACK);
                    textFieldUnderLine.setBackgroundColor(0x1F000000);
                } else {
                    completeBtn.setEnabled(false);
                    completeBtn.setAlpha(0.5f);
                    textField.setTextColor(Color.RED);
                    textFieldUnderLine.setBackgroundColor(Color.RED);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Set after the watcher is attached, so the starting text is validated and the button
        // state matches it.
        textField.setText(currentValue);

        // The keyboard is requested 200 ms later on the thread that built the view, after
        // requestFocus below has run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PartnerApplication.showSoftKeyboard(PartnerApplication.getInstance(), InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }, 200);

        textField.requestFocus();

        completeBtn.setOnClickListener(v -> {
            // Each exit path hides the keyboard for textField before calling the callback.
            PartnerApplication.hideSoftKeyboard(getActivity(), 0, textField);
            onEditCompleteCallBack.onEditCompleted(currentValue);
        });

        root.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            PartnerApplication.hideSoftKeyboard(getActivity(), 0, textField);
            onEditCompleteCallBack.onEditCanceled();
        });

        TextView titleView = root.findViewById(R.id.items_radio_group_title);
        titleView.setText(title);

        // Taps on the outer root and on the card both count as a cancel.
        root.findViewById(R.id.items_radio_group_root).setOnClickListener(v -> {
            PartnerApplication.hideSoftKeyboard(getActivity(), 0, textField);
            onEditCompleteCallBack.onEditCanceled();
        });

        root.findViewById(R.id.items_radio_group_card).setOnClickListener(view -> {
            PartnerApplication.hideSoftKeyboard(getActivity(), 0, textField);
            onEditCompleteCallBack.onEditCanceled();
        });

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The first argument is ignored; only the starting text and the title are kept.
     */
    @Override
    public void setData(String instance, String currentValue, String title) {
        this.currentValue = currentValue;
        this.title = title;
    }

    @Override
    public void editComplete(String value) {
        if (onEditCompleteCallBack != null) {
            onEditCompleteCallBack.onEditCompleted(value);
        }
    }

    @Override
    public void setOnEditCompleteCallback(OnEditCompleteCallBack<String> onEditCompleteCallback) {
        this.onEditCompleteCallBack = onEditCompleteCallback;
    }

    @Override
    public void cleanUp() {
    }
}

/*
 * Fills dialog rows from a list of strings, pairing each string with the drawable resource id at
 * the same index. getView inflates a fresh row and sets its icon and text.
 */
package com.galvofen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvofen.app.R;

import java.util.Arrays;
import java.util.List;

public class DialogAdapterWithIcon extends ArrayAdapter<String> {
    private List<Integer> images;

    public DialogAdapterWithIcon(Context context, List<String> strings, List<Integer> images) {
        super(context, R.layout.view_dialog_with_icon_row, strings);
        this.images = images;
    }

    public DialogAdapterWithIcon(Context context, String[] strings, Integer[] images) {
        super(context, R.layout.view_dialog_with_icon_row, strings);
        // Arrays.asList gives a fixed-size list backed by the given array.
        this.images = Arrays.asList(images);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.view_dialog_with_icon_row, null);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.dialog_row_image);
        // The images list must be at least as long as the strings, otherwise this get throws for
        // the extra rows.
        imageView.setImageResource(images.get(position));
        TextView textView = (TextView) rowView.findViewById(R.id.dialog_row_text);
        textView.setText(getItem(position));
        return rowView;
    }
}

// Stand-in for part of CameraFragment (com.github.florent37:camerafragment), which the registry does
// not serve; the app keeps its own copy of CameraFragment itself.
// The button that opens the recording-quality settings, labelled with a word in white.
package com.github.florent37.camerafragment.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class CameraSettingsView extends TextView {
    public CameraSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Quality");
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}

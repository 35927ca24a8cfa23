// Stand-in for part of CameraFragment (com.github.florent37:camerafragment), which the registry does
// not serve; the app keeps its own copy of CameraFragment itself. The library fits this layout to
// the camera preview's aspect ratio; the stand-in camera has no preview size, so it lays out as a
// plain FrameLayout.
package com.github.florent37.camerafragment.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectFrameLayout extends FrameLayout {
    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

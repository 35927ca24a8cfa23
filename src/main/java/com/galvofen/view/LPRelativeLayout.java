/*
 * A RelativeLayout that logs the system window insets it receives, hands the same insets to every
 * child, and then returns them consumed to its own caller.
 */
package com.galvofen.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.galvofen.util.LogUtil;

public class LPRelativeLayout extends RelativeLayout{

  public LPRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public LPRelativeLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRest) {
    super(context, attrs, defStyle, defStyleRest);
  }

  public LPRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LPRelativeLayout(Context context) {
    super(context);
  }

  @Override
  protected boolean fitSystemWindows(Rect insets) {
    if(Build.VERSION.SDK_INT > 16) {
      if(Build.VERSION.SDK_INT > 21) {
      }
    }

    LogUtil.v("TEST", "fitSystemWindows insets:bottom:"+insets.bottom+" top:"+insets.top);
    // The legacy path only logs and defers to the default behaviour.
    return super.fitSystemWindows(insets);
  }

  @Override
  public WindowInsets onApplyWindowInsets(WindowInsets insets) {
    LogUtil.v("TEST", this+" fitSystemWindows onApplyWindowInsets insets:bottom:"+insets.getSystemWindowInsetBottom()+" top:"+insets.getSystemWindowInsetTop()+" pd:"+getPaddingBottom());
    int childCount = getChildCount();
    // Each child gets the full insets, even if an earlier child consumed them.
    for (int index = 0; index < childCount; index++) {
      getChildAt(index).dispatchApplyWindowInsets(insets);
    }
    return insets.consumeSystemWindowInsets();
  }

}

/*
 * HorizontalScrollView that ignores every touch, since both touch methods return false; finger
 * scrolling never starts, though code can still scroll it.
 */
package com.galvofen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view locked against user scrolling; it holds the wide empty-list stub.
 */
public class LockableHorScrollView extends HorizontalScrollView {

  public LockableHorScrollView(Context context) {
    super(context);
  }

  public LockableHorScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Never intercepting leaves taps on the children working.
    return false;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return false;
  }
}

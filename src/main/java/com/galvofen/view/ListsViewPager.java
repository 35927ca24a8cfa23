/*
 * ViewPager whose swiping follows a flag: while pagingEnabled is false it neither intercepts nor
 * handles touches, so they reach its children.
 */
package com.galvofen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the user lists whose swiping can be turned off; pages then change only through
 * setCurrentItem.
 */
public class ListsViewPager extends ViewPager {

  private boolean pagingEnabled = true;

  public ListsViewPager(Context context) {
    super(context);
  }

  public ListsViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setPagingEnabled(boolean pagingEnabled) {
    this.pagingEnabled = pagingEnabled;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Short-circuit: when disabled, the superclass never sees the event, so no drag can begin.
    return pagingEnabled && super.onInterceptTouchEvent(ev);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return pagingEnabled && super.onTouchEvent(ev);
  }
}

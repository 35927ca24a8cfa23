/*
 * A SwipeRefreshLayout that stays out of touch handling, for both intercept and its own touches,
 * while the shared static LPViewPager.isDragged flag is true; otherwise it behaves as the base
 * class.
 */
package com.galvofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class LPSwipeRefreshLayout extends SwipeRefreshLayout {

  public LPSwipeRefreshLayout(Context context) {
    super(context, null);
  }

  public LPSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Touches are ignored while the ViewPager is being dragged.
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if(!LPViewPager.isDragged){
      return super.onInterceptTouchEvent(ev);
    }else{
      // Not intercepting leaves the gesture with the children, so a pull to refresh cannot start.
      return false;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if(!LPViewPager.isDragged){
      return super.onTouchEvent(ev);
    }else{
      // Not consuming the event passes it back up.
      return false;
    }
  }
}

package com.galvofen.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Photo pager that publishes its drag state and page offset in static fields, so other views
 * (LPSwipeRefreshLayout, the photo adapters) can hold back their own touch handling meanwhile.
 */
public class LPViewPager extends ViewPager {

  /**
   * True while the user drags any LPViewPager.
   */
  public static boolean isDragged = false;
  /**
   * Pixel offset of the current page from its resting place; 0 when settled.
   */
  public static int offsetPixels = 0;

  public LPViewPager(Context context) {
    this(context, null);
  }

  public LPViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    addOnPageChangeListener(new SimpleOnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
        isDragged = state == SCROLL_STATE_DRAGGING;
      }
    });
  }

  @Override
  protected void onPageScrolled(int position, float offset, int offsetPixels) {
    super.onPageScrolled(position, offset, offsetPixels);
    LPViewPager.offsetPixels = offsetPixels;
  }
}

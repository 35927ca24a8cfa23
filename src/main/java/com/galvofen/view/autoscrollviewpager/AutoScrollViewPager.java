package com.galvofen.view.autoscrollviewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Slide pager that moves to the next page every interval once startAutoScroll is called, going
 * back to the first page after the last. It stops when the view leaves the window.
 */
public class AutoScrollViewPager extends ViewPager {

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable scrollTask = new Runnable() {
    @Override
    public void run() {
      scrollOnce();
      handler.postDelayed(this, interval);
    }
  };
  private long interval = 1500;
  private boolean swipeByUserEnabled = true;

  public AutoScrollViewPager(Context context) {
    super(context);
  }

  public AutoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setInterval(long interval) {
    this.interval = interval;
  }

  public void setSwipeByUserEnabled(boolean swipeByUserEnabled) {
    this.swipeByUserEnabled = swipeByUserEnabled;
  }

  public void startAutoScroll() {
    handler.removeCallbacks(scrollTask);
    handler.postDelayed(scrollTask, interval);
  }

  /**
   * Moves to the next page, or from the last page back to the first.
   */
  public void scrollOnce() {
    PagerAdapter adapter = getAdapter();
    if (adapter == null || adapter.getCount() < 2) return;
    setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return swipeByUserEnabled && super.onInterceptTouchEvent(ev);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return swipeByUserEnabled && super.onTouchEvent(ev);
  }

  @Override
  protected void onDetachedFromWindow() {
    handler.removeCallbacks(scrollTask);
    super.onDetachedFromWindow();
  }
}

package com.galvofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvofen.view.customviewpager.CustomViewPager;
import com.lorentzos.flingswipe.FlingCardListener;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

/**
 * Vertical photo pager inside a dating card. Pages slide up and down; each touch is also handed to
 * the top card of the stack (touchView), so the card can still be flung sideways or tapped, unless
 * preventClickPropagation is set (a button on the page handles the touch).
 */
public class LPVerticalViewPager extends CustomViewPager {

  public SwipeFlingAdapterView touchView;
  public boolean preventClickPropagation = false;
  private boolean pagerTookGesture = false;
  private float downX;
  private float downY;

  public LPVerticalViewPager(Context context) {
    this(context, null);
  }

  public LPVerticalViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOverScrollMode(OVER_SCROLL_NEVER);
    // Each page is moved back over the pager horizontally and laid out along the vertical axis.
    setPageTransformer(true, (page, position) -> {
      page.setTranslationX(page.getWidth() * -position);
      page.setTranslationY(page.getHeight() * position);
    });
    addOnPageChangeListener(new SimpleOnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
        if (state == SCROLL_STATE_DRAGGING) {
          pagerTookGesture = true;
        }
      }
    });
  }

  /**
   * Swaps the axes of the event, so the horizontal pager logic follows vertical moves.
   */
  private MotionEvent swapXY(MotionEvent ev) {
    float width = getWidth();
    float height = getHeight();
    ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
    return ev;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
    swapXY(ev);
    return intercepted;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    boolean handled = super.onTouchEvent(swapXY(ev));
    swapXY(ev);
    return handled;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      pagerTookGesture = false;
      downX = ev.getX();
      downY = ev.getY();
    }
    boolean handled = super.dispatchTouchEvent(ev);
    FlingCardListener cardListener = getCardListener();
    if (cardListener != null && !preventClickPropagation) {
      // The card follows the finger sideways only. Once the pager has taken the gesture the card
      // stays put, and the gesture ends for it without a click.
      MotionEvent cardEvent = MotionEvent.obtain(ev);
      cardEvent.setLocation(pagerTookGesture ? downX : ev.getX(), downY);
      if (pagerTookGesture && ev.getActionMasked() == MotionEvent.ACTION_UP) {
        cardEvent.setAction(MotionEvent.ACTION_CANCEL);
      }
      cardListener.onTouch(this, cardEvent);
      cardEvent.recycle();
    }
    return handled;
  }

  private FlingCardListener getCardListener() {
    if (touchView == null) return null;
    View topCard = touchView.getSelectedView();
    // Only the top card of the stack can be moved.
    if (topCard == null || !isDescendantOf(topCard)) return null;
    try {
      return touchView.getTopCardListener();
    } catch (NullPointerException e) {
      return null;
    }
  }

  private boolean isDescendantOf(View ancestor) {
    for (Object parent = getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
      if (parent == ancestor) return true;
    }
    return false;
  }
}

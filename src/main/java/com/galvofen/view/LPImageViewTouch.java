/*
 * A zoomable image view that toggles full-screen mode on a single tap. The overlay views given to
 * setViews fade out and become GONE, and the next tap brings them back at full opacity. The status
 * bar is switched to match through the application instance. Taps only affect views after setViews
 * has been called, because setViews also builds the shared fade animation.
 */
package com.galvofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.galvofen.app.PartnerApplication;
import com.galvofen.ui.UserHomeActivity;
import com.galvofen.util.LogUtil;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.Arrays;

public class LPImageViewTouch extends ImageViewTouch {
  public static final String TAG = "LPImageViewTouch";
  private ArrayList<View> views;
  private boolean isFullScreenMode = false;
  private static final int FADE_ANIMATION_DURATION = 250;
  private AlphaAnimation fadeOutAnimation;

  public LPImageViewTouch(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LPImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public LPImageViewTouch(Context context) {
    super(context);
  }

  @Override
  public void setMinScale(float value) {
    super.setMinScale(value);
  }

  @Override
  public void setMaxScale(float value) {
    super.setMaxScale(value);
  }

  public void setViews(View... views) {
    // Copies the varargs into a new list; null entries are allowed and skipped wherever the list
    // is walked.
    this.views = new ArrayList<View>(Arrays.asList(views));
    isFullScreenMode = false;
    // One animation instance is shared by all views, and its end listener sets every listed view
    // to alpha 0 and GONE at once.
    fadeOutAnimation = new AlphaAnimation(1, 0);
    fadeOutAnimation.setDuration(FADE_ANIMATION_DURATION);
    fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        try {
          if(LPImageViewTouch.this.views == null) {
            return;
          }
          for (View view : LPImageViewTouch.this.views) {
            if (view != null) {
              view.setAlpha(0);
              view.setVisibility(View.GONE);
            }
          }
        } catch (Exception e) {
          LogUtil.e(TAG, "" + e);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  public ArrayList<View> getViews() {
    return views;
  }

  private void hide() {
    if(views == null) {
      return;
    }
    isFullScreenMode = true;
    for (View view : this.views) {
      if (view != null) {
        if (view.getVisibility() == View.VISIBLE) {
          // Only visible views fade, and each is disabled while it fades.
          view.setEnabled(false);
          view.startAnimation(fadeOutAnimation);
        }
      }
    }
  }

  private void restore() {
    if(views == null) {
      return;
    }
    isFullScreenMode = false;
    for (View view : this.views) {
      if (view != null) {
        view.setEnabled(true);
        // Any running fade is stopped, and alpha and visibility are set by hand because the fade's
        // end listener set them to 0 and GONE.
        view.clearAnimation();
        view.setAlpha(1);
        view.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    try {
      if (isFullScreenMode) {
        restore();
      } else {
        hide();
      }
      // Passes true when entering full-screen and false when leaving. Any exception in the toggle
      // is logged, and the tap is still consumed.
      PartnerApplication.getInstance().switchStatusBarVisibility(UserHomeActivity.getInstance(), isFullScreenMode);
    } catch (Exception excp) {
      LogUtil.e(TAG, "" + excp);
    }
    return true;
  }
}

/*
 * A list row that slides its flinge_container left as the finger drags, by giving it equal and
 * opposite margins. On release, resetViewState either animates the content back or, if the drag
 * passed half of DELETE_BUTTON_TRESHOLD, leaves it open by that width to expose
 * delete_user_button. While open, a down and up inside that button hand a runnable to the
 * listener. Running it slides the content back, collapses the row height and then reports the
 * row's position through onDeleteButtonTouch. The public flags isFlinged, underAnimation and
 * deleteModeIsActive are read by FlingTouchInterceptView, which forwards touch events to
 * registered rows.
 */
package com.galvofen.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;

/**
 * List row that can be swiped left to reveal a delete button.
 */
public class FlingListItemView extends RelativeLayout {
  private static final int ANIM_DURATION = 300;

  /**
   * Minimum leftward travel in pixels before a drag starts sliding the row. It is read once, from
   * the application resources, when the class loads.
   */
  private static float FLING_TRESHOLD = PartnerApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.fling_treshold);
  /**
   * Offset the content rests at while delete mode is open, taken from the row height dimension; a
   * release past half of it opens delete mode.
   */
  private static float DELETE_BUTTON_TRESHOLD = PartnerApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.user_list_row_height);

  /**
   * historicX is the raw x that anchors the drag. NaN means no drag is anchored, which blocks
   * sliding until the next ACTION_DOWN.
   */
  private float historicX = Float.NaN, historicY = Float.NaN;
  private Context mContext;
  public boolean isFlinged = false, underAnimation = false;
  private float currentDelta;
  public boolean deleteModeIsActive = false;
  private OnDeleteButtonTouch onDeleteButtonTouchListener;
  /**
   * Adapter position set through addOnDeleteButtonTouchListener and reported back on delete; -1
   * until then.
   */
  public int position = -1;
  private boolean deleteButtonTouchedDown = false;

  public FlingListItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    initView();
  }

  public FlingListItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    initView();
  }

  public FlingListItemView(Context context) {
    super(context);
    mContext = context;
    initView();
  }

  @Override
  public boolean onTouchEvent(final MotionEvent ev) {
    // While a reset animation runs, events change nothing and are answered with the current fling
    // state.
    if (underAnimation) {
      return isFlinged;
    }
    boolean shouldFling = false;
    final View flingContainer = this.findViewById(R.id.flinge_container);
    // Bounds are in raw screen coordinates to match getRawX and getRawY, because the parent may
    // forward events that are not in this view's frame.
    int left = this.getOnScreenLeft(this);
    int top = this.getOnScreenTop(this);
    int right = (left + this.getWidth());
    int bottom = (top + this.getHeight());
    // Once flinged, the y check is dropped, so a drag that strays above or below the row keeps
    // controlling it.
    if (!deleteModeIsActive && ev.getRawX() > left && ev.getRawX() < right && (isFlinged || ev.getRawY() > top && ev.getRawY() < bottom)) {
      LayoutParams lp = (LayoutParams) flingContainer.getLayoutParams();
      switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN: {
          historicX = ev.getRawX();
          historicY = ev.getRawY();
          break;
        }
        case MotionEvent.ACTION_MOVE: {
          // Only a leftward move slides the row, and before the first slide it must travel more
          // than FLING_TRESHOLD from the anchor.
          if (!Float.isNaN(historicX) && ev.getRawX() < historicX && (isFlinged || historicX - ev.getRawX() > FLING_TRESHOLD)) {
            shouldFling = true;
            if (!isFlinged) {
              // On the first slide the anchor moves to just right of the finger, so the content
              // starts 1px out instead of jumping by the threshold. Example: anchor 500, threshold
              // 20, finger at 470 gives a new anchor of 471 and a delta of 1.
              historicX = ev.getRawX() + 1;
            }
            currentDelta = historicX - ev.getRawX();
            // Equal and opposite margins shift the content left by currentDelta without changing
            // its width.
            lp.rightMargin = (int) (currentDelta);
            lp.leftMargin = (int) (currentDelta) * -1;
            flingContainer.setLayoutParams(lp);
          } else {
            shouldFling = isFlinged;
          }
          break;
        }
        case MotionEvent.ACTION_POINTER_DOWN: {
          // A second finger is not a release.
          break;
        }
        // Any other action, such as UP or CANCEL, ends the drag. Example with a threshold of 100:
        // a release 60px left of the adjusted anchor opens delete mode, since 60 > 50. With a NaN
        // anchor the comparison is false.
        default: {
          if (historicX - ev.getRawX() > ((DELETE_BUTTON_TRESHOLD / 2))) {
            deleteModeIsActive = true;
          }
          resetViewState(flingContainer, false, false, false);
          break;
        }
      }
    }

    // A row in delete mode stays flinged, so the parent keeps forwarding events to it.
    isFlinged = shouldFling || deleteModeIsActive;
    if (deleteModeIsActive) {
      View v = this.findViewById(R.id.delete_user_button);
      left = this.getOnScreenLeft(v);
      top = this.getOnScreenTop(v);
      right = (left + v.getWidth());
      bottom = (top + v.getHeight());
      // A delete tap needs both its DOWN and its UP inside the button bounds, and any event
      // outside the bounds clears a pending DOWN.
      if (ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !this.deleteButtonTouchedDown) {
          deleteButtonTouchedDown = true;
        } else if (deleteButtonTouchedDown && ev.getAction() == MotionEvent.ACTION_UP) {
          Runnable deleteRunnable = new Runnable() {
            @Override
            public void run() {
              resetViewState(flingContainer, true, false, true);
            }
          };
          // Running the runnable starts the slide back and the collapse, which end in
          // onDeleteButtonTouch.
          onDeleteButtonTouchListener.onPreDeleteButtonTouch(deleteRunnable);
        }
      } else {
        deleteButtonTouchedDown = false;
      }
    }
    return shouldFling;
  }

  /**
   * Zeroes the margins at once, then either applies the final state at once (instant) or plays a
   * TranslateAnimation with fillAfter to cover the visual move. A delayed runnable then sets the
   * real margins and flags. A call that is not instant is ignored while another animation runs.
   * disableDeleteMode closes delete mode, and deleteItemAfterAnim also collapses the row and
   * reports the delete.
   */
  public void resetViewState(final View view1, final boolean disableDeleteMode, boolean instant, final boolean deleteItemAfterAnim) {
    if (!instant && underAnimation) {
      return;
    }
    historicX = Float.NaN;
    historicY = Float.NaN;
    LayoutParams lpp = (LayoutParams) view1.getLayoutParams();
    float fromXDelta = lpp.leftMargin;
    float toXDelta = 0;
    lpp.leftMargin = 0;
    lpp.rightMargin = 0;
    view1.setLayoutParams(lpp);
    if (instant) {
      isFlinged = false;
      deleteModeIsActive = false;
      underAnimation = false;
    } else {
      if (disableDeleteMode) {
        // Closing starts from the fully open offset rather than the current margin, because an
        // open row rests there.
        fromXDelta = -DELETE_BUTTON_TRESHOLD;
        toXDelta = 0;
      } else if (deleteModeIsActive) {
        // A release that opened delete mode animates to the open offset, and the delayed runnable
        // then holds it there with margins.
        toXDelta = -DELETE_BUTTON_TRESHOLD;
      } else {
        toXDelta = 0;
      }
      TranslateAnimation a = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
      a.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
          underAnimation = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          underAnimation = false;
        }
      });
      view1.clearAnimation();
      a.setDuration(ANIM_DURATION);
      a.setFillAfter(true);


      view1.startAnimation(a);

      if (deleteItemAfterAnim) {
        // The height shrinks linearly from its current value to exactly 0 on the last frame, and
        // requestLayout makes the parent lay out again on each frame.
        final int heightFinal = this.getHeight();
        Animation anim = new Animation() {
          protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (interpolatedTime == 1.0f) {
              lp.height = 0;
            } else {
              lp.height = heightFinal - (int) (heightFinal * interpolatedTime);
            }
            requestLayout();
          }

          @Override
          public boolean willChangeBounds() {
            return true;
          }
        };

        anim.setDuration(ANIM_DURATION);
        anim.setFillAfter(true);
        this.startAnimation(anim);
      }
    }
    // Fires after ANIM_DURATION, or at once when instant, and replaces the fillAfter appearance
    // with real margins, since the margins were set to 0 above.
    new Handler().postDelayed(new Runnable() {

      @Override
      public void run() {
        underAnimation = false;
        if (getParent() != null && getParent() instanceof ListView) {
          ListView lv = (ListView) getParent();
        }
        LayoutParams lp = (LayoutParams) view1.getLayoutParams();
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        if (disableDeleteMode) {
          deleteModeIsActive = false;
          isFlinged = false;
        } else if (deleteModeIsActive) {
          lp.leftMargin = (int) (-DELETE_BUTTON_TRESHOLD);
          lp.rightMargin = (int) (DELETE_BUTTON_TRESHOLD);
        } else {
          isFlinged = false;
        }
        view1.clearAnimation();
        view1.setLayoutParams(lp);
        FlingListItemView.this.invalidate();
        FlingListItemView.this.requestLayout();
        // The listener is dropped after reporting, so a row needs addOnDeleteButtonTouchListener
        // again before it can delete again.
        if (deleteItemAfterAnim && onDeleteButtonTouchListener != null) {
          onDeleteButtonTouchListener.onDeleteButtonTouch(FlingListItemView.this.position);
          deleteButtonTouchedDown = false;
          onDeleteButtonTouchListener = null;
        }
      }
    }, instant ? 0 : ANIM_DURATION);
  }

  public void addOnDeleteButtonTouchListener(int pos, OnDeleteButtonTouch listener) {
    position = pos;
    onDeleteButtonTouchListener = listener;
  }

  /**
   * Adds getLeft up the parent chain until the parent is the root view, giving the view's offset
   * inside the root.
   */
  private int getOnScreenLeft(View v) {
    if (v == null) {
      return 0;
    } else if (v.getParent() == v.getRootView()) {
      return v.getLeft();
    } else {
      return v.getLeft() + getOnScreenLeft((View) v.getParent());
    }
  }

  private int getOnScreenTop(View v) {
    if (v == null) {
      return 0;
    } else if (v.getParent() == v.getRootView()) {
      return v.getTop();
    } else {
      return v.getTop() + getOnScreenTop((View) v.getParent());
    }
  }

  private void initView() {
  }

  public interface OnDeleteButtonTouch {
    public void onPreDeleteButtonTouch(Runnable r);

    public void onDeleteButtonTouch(int i);
  }
}

/*
 * A container that lets registered list rows see touches the list would otherwise keep. On
 * intercept it offers each event to the rows and takes the event once a row slides. In its own
 * touch handling it forwards events to flinged rows, closes an open row on release, and recomputes
 * its deleteModeIsActive from the rows. Rows whose parent is null are collected in markToRemove
 * and removed afterwards. When parentListViewScrolling is true, all of this is skipped.
 */
package com.galvofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galvofen.app.R;

import java.util.HashMap;

public class FlingTouchInterceptView extends RelativeLayout {
  /**
   * Registered rows, each keyed by itself so the map works as a set; the touch handlers lock on
   * it.
   */
  private HashMap<ViewGroup, ViewGroup> rows = new HashMap<ViewGroup, ViewGroup>();
  private Context mContext;
  public HashMap<ViewGroup, ViewGroup> markToRemove = new HashMap<ViewGroup, ViewGroup>();
  public boolean deleteModeIsActive = false;
  public boolean parentListViewScrolling;


  public FlingTouchInterceptView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
  }

  public FlingTouchInterceptView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
  }

  public FlingTouchInterceptView(Context context) {
    super(context);
    mContext = context;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (parentListViewScrolling) {
      return super.onInterceptTouchEvent(ev);
    }
    // In delete mode every event is intercepted, so the children get none until the open row is
    // closed.
    boolean rv = true;
    if (!deleteModeIsActive) {
      rv = super.onInterceptTouchEvent(ev);
    }
    boolean childRv = false;
    synchronized (rows) {
      for (ViewGroup view : rows.values()) {
        // The first row that reports a slide stops the loop, and the event is then taken from the
        // children.
        if (!deleteModeIsActive && view.onTouchEvent(ev)) {
          childRv = true;
          break;
        }
      }
    }

    if (!childRv) {
      return rv;
    }
    return true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (parentListViewScrolling) {
      return super.onTouchEvent(ev);
    }
    boolean rv = super.onTouchEvent(ev);
    boolean deleteMode = deleteModeIsActive;
    boolean childRv = false;
    boolean currentDeleteModeIsActive = false;
    boolean resetAll = false;
    synchronized (rows) {
      for (ViewGroup view : rows.values()) {
        if ((view instanceof FlingListItemView)) {
          FlingListItemView v = (FlingListItemView) view;
          if (view.getParent() == null) {
            markToRemove.put(view, view);
            continue;
          }
          // Requires each registered row's parent to be a ListView; only rows within one position
          // of the visible range are handled.
          if (v.position < ((ListView) view.getParent()).getFirstVisiblePosition() - 1 || v.position > ((ListView) view.getParent()).getLastVisiblePosition() + 1) {
            continue;
          }
          // Outside delete mode any flinged row gets the event; in delete mode only the open row
          // does.
          if (v.isFlinged && (!deleteModeIsActive || (deleteModeIsActive && v.deleteModeIsActive))) {
            view.onTouchEvent(ev);
            childRv = true;
          }
          // On release or any action other than DOWN, MOVE or POINTER_DOWN, an open row that is
          // not animating is closed, and that ends delete mode here.
          if (ev.getActionMasked() != MotionEvent.ACTION_DOWN && ev.getActionMasked() != MotionEvent.ACTION_MOVE && ev.getActionMasked() != MotionEvent.ACTION_POINTER_DOWN) {
            if (deleteModeIsActive) {
              if (v.deleteModeIsActive && !v.underAnimation) {
                View flingItemView = view.findViewById(R.id.flinge_container);
                v.resetViewState(flingItemView, true, false, false);
                childRv = false;
                resetAll = true;
              } else if (v.deleteModeIsActive) {
                deleteMode = true;
              }
            } else {
              if (v.deleteModeIsActive) {
                deleteMode = true;
              }
            }
          }
          if (v.deleteModeIsActive) {
            currentDeleteModeIsActive = true;
          }
        }
      }
      deleteModeIsActive = deleteMode;

    }
    // Delete mode stays on only if some row is still open and no close was started in this pass.
    if (resetAll || !currentDeleteModeIsActive) {
      deleteModeIsActive = false;
    }
    synchronized (markToRemove) {
      for (ViewGroup k : markToRemove.keySet()) {
        rows.remove(k);
      }
      markToRemove.clear();
    }
    // With no rows registered, nothing can be open.
    if (rows.size() == 0) {
      deleteModeIsActive = false;
    }

    if (!childRv && !deleteModeIsActive) {
      return rv;
    }

    return true;
  }

  public synchronized HashMap<ViewGroup, ViewGroup> getListenersList() {
    return rows;
  }

  public synchronized void addTouchListener(ViewGroup group) {
    rows.put(group, group);
  }

  public synchronized void clearTouchListenerList() {
    rows.clear();
    deleteModeIsActive = false;
  }
}

// Stand-in for SwipeRefreshLayoutBottom (android.support.library21.custom), a pull-to-refresh
// layout pulled from the bottom, which no registry serves. When its content cannot scroll further
// down, dragging up by the trigger distance shows a spinner at the bottom and calls onRefresh();
// the spinner stays until setRefreshing(false).
package android.support.library21.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayoutBottom extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar spinner;
    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public SwipeRefreshLayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * dp;
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        int size = (int) (40 * dp);
        addView(spinner, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        spinner.bringToFront(); // drawn above the inflated content
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setTranslationY(0);
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    private boolean contentAtBottom() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner) {
                return !child.canScrollVertically(1);
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && downY - ev.getY() > touchSlop && contentAtBottom()) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        float pulled = downY - ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && pulled > touchSlop && contentAtBottom()) {
                    dragging = true;
                }
                if (dragging) {
                    spinner.setVisibility(VISIBLE);
                    spinner.setTranslationY(-Math.min(pulled, triggerDistance) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && pulled >= triggerDistance) {
                    dragging = false;
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                    return true;
                }
                // fall through: released too early
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setRefreshing(false);
                return true;
        }
        return false;
    }
}

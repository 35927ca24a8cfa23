/*
 * Abstract base for the app's fragments: it blocks item clicks for 700 ms after each view
 * creation, clears the home activity's loading state and refreshes its menu on resume, and applies
 * one-shot custom or disabled transition animations. It also builds a pre-draw listener that
 * cancels a set number of draw passes. Subclasses must implement cleanUp and may override the
 * empty hooks.
 */
package com.galvofen.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.galvofen.app.PartnerApplication;

public abstract class BaseFragment extends Fragment {

    /**
     * FRAGMENT TAG
     */
    public static final String TAG = "BaseFragment";
    /**
     * Returned by getRootView; nothing here assigns it.
     */
    protected View root, actionBarView;
    public String previousFragmentTAG;
    public BaseFragment parentFragment;
    private boolean allowItemClick = true, hiddenStatusBar, fullScreenMode;
    /**
     * -1 means the default animation, 0 disables it, and a positive value is an animation
     * resource; onCreateAnimation uses it once and resets it to -1.
     */
    public int customFragmentAnimationId = -1;
    public boolean isRootFragment = false;
    /**
     * Subclasses set this to false to keep the loading indicator showing after resume.
     */
    protected boolean hideLoadingOnResume = true;
    protected boolean needUpdateAfterResume = false;
    protected ViewTreeObserver.OnPreDrawListener preDrawListener;
    // Number of frames the pre-draw listener cancels before drawing proceeds
    protected int onDrawSkipFrameCountdown = 0;

    public abstract void cleanUp();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setAllowItemClick(false) also schedules clicks to be allowed again after 700 ms.
        setAllowItemClick(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity instance may be null, and then resume does nothing extra.
        if (UserHomeActivity.getInstance() != null) {
            if (hideLoadingOnResume) {
                UserHomeActivity.getInstance().setFragmentIsLoading(false);
            }
            UserHomeActivity.getInstance().supportInvalidateOptionsMenu();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the application's status-bar state each time the fragment pauses.
        hiddenStatusBar = PartnerApplication.getInstance().isStatusBarHidden();
    }

    public void onPostResume() {
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Example: with id set to an animation resource, this transition loads it and the id
        // returns to -1, so the next transition uses the default.
        if (customFragmentAnimationId > 0) {
            Animation customAnimation = AnimationUtils.loadAnimation(getActivity(), customFragmentAnimationId);
            customFragmentAnimationId = -1;
            return customAnimation;
        } else if (customFragmentAnimationId == 0) {
            // Disable animation
            Animation animation = new AlphaAnimation(0f, 0f);
            // Alpha from 0 to 0 with zero duration makes the transition finish at once.
            animation.setDuration(0);
            customFragmentAnimationId = -1;
            return animation;
        } else {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onBackEvent() {
    }

    public void setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
    }

    public void onInitEvent() {
        if (getActivity() != null) {
            PartnerApplication.hideSoftKeyboard(getActivity(), 0);
        }
    }

    /**
     * Returns title of fragment after init. If not needed - return null.
     */
    public String getActionBarTitle() {
        return null;
    }

    public boolean isAllowItemClick() {
        // A detached fragment always reports false, whatever the flag holds.
        if (getActivity() == null) {
            return false;
        }
        return allowItemClick;
    }

    protected void addPreDrawListener() {
        // The listener is built once and cached; it is not added to any ViewTreeObserver here.
        if (preDrawListener == null) {
            preDrawListener =
                    new ViewTreeObserver.OnPreDrawListener() {
                        /**
                         * @return Return true to proceed with the current drawing pass, or false to cancel.
                         */
                        @Override
                        public boolean onPreDraw() {
                            // Example: with the countdown at 2, the first two passes are cancelled
                            // and the third draws.
                            if (onDrawSkipFrameCountdown > 0) {
                                onDrawSkipFrameCountdown--;
                                return false;
                            }
                            return true;
                        }
                    };
        }
    }

    public void setAllowItemClick(boolean allowItemClick) {
        this.allowItemClick = allowItemClick;
        if (!allowItemClick) {
            // Handler() uses the calling thread's looper; after 700 ms the flag becomes true even
            // if it was set again in between.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAllowItemClick();
                }
            }, 700);
        }
    }

    public View getRootView() {
        return root;
    }

    public void setAllowItemClick() {
        this.allowItemClick = true;
    }

    /**
     * Takes no MenuInflater, so it does not override Fragment's menu callback; it returns false
     * unless a subclass changes it.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the item unconsumed, so other handlers can act on it.
        return false;
    }
}

package com.galvofen.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts the animation on its view again each time it ends, so it loops until the view is gone.
 */
public class RepeatAnimationListener implements Animation.AnimationListener {
    private final View view;

    public RepeatAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Final page of the flow: animates a progress bar's width through four equal segments, reveals
 * three marker points along the way, then leaves for the user home screen. Each segment is started
 * from the end callback of the one before. Every callback first checks that the fragment is still
 * added and has an activity, so nothing runs once the user has left. When the bar is full, the
 * first-launch setting is cleared, the home intent is started with a started_from_master extra,
 * and the hosting activity is finished.
 */
package com.galvofen.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

public class CreateUserMasterFragment5 extends CreateUserMasterFragment
{
    // the base of the progress bar
    private ImageView progressBarBase;
    
    // the part that gets progressively filled as its done
    private ImageView progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated before super.onCreateView, which reads root.
        root = inflater.inflate(R.layout.fragment_create_user_master_5, null);

        super.onCreateView(inflater, container, savedInstanceState);
        
        progressBarBase = (ImageView) root.findViewById(R.id.create_master_progress_base);
        progressBar = (ImageView) root.findViewById(R.id.create_master_progress_bar);
        
        Handler h = new Handler();
        // Reveals the first marker point 500 ms after the view is created, alongside the first bar
        // segment.
        h.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (getActivity() != null && isAdded() == true)
                {
                    Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
                    a.setFillAfter(true);
                    root.findViewById(R.id.create_master_progress_point_1).setVisibility(View.VISIBLE);
                    root.findViewById(R.id.create_master_progress_point_1).startAnimation(a);
                }
            }
        }, 500);
        
        // Each segment is a quarter of 170 dp; if that converts to 510 px, the segment is 127 px
        // after truncation, so the bar grows to 127, 254, 381 and finally 508 px rather than the
        // full 510.
        final int totalProgressWidthPX = (int) (PartnerApplication.getInstance().convertDPtoPX(170) * 0.25f);
        // Segments last 1500, 1500, 3000 and 1000 ms, so the bar takes about 7 seconds to fill
        // before the home screen opens.
        startProgressBarAnimation(0, totalProgressWidthPX, 1500, new AnimatorListenerAdapter()
        {
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                
                if (isAdded() == true && getActivity() != null)
                {
                    Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
                    a.setFillAfter(true);
                    root.findViewById(R.id.create_master_progress_point_2).setVisibility(View.VISIBLE);
                    root.findViewById(R.id.create_master_progress_point_2).startAnimation(a);
                    
                    
                    // The second segment starts where the first stopped, so the width grows
                    // without jumping.
                    startProgressBarAnimation(totalProgressWidthPX, totalProgressWidthPX * 2, 1500, new AnimatorListenerAdapter()
                    {
                        public void onAnimationEnd(Animator animation)
                        {
                            super.onAnimationEnd(animation);
                            
                            if (isAdded() == true && getActivity() != null)
                            {
                                Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
                                a.setFillAfter(true);
                                root.findViewById(R.id.create_master_progress_point_3).setVisibility(View.VISIBLE);
                                root.findViewById(R.id.create_master_progress_point_3).startAnimation(a);
                                
                                // The third marker is shown as this longer 3000 ms segment begins.
                                startProgressBarAnimation(totalProgressWidthPX * 2, totalProgressWidthPX * 3, 3000, new AnimatorListenerAdapter()
                                {
                                    public void onAnimationEnd(Animator animation)
                                    {
                                        super.onAnimationEnd(animation);
                                        
                                        if (isAdded() == true && getActivity() != null)
                                        {
                                            // fill the last segment of the progress bar
                                            startProgressBarAnimation(totalProgressWidthPX * 3, totalProgressWidthPX * 4, 1000, new AnimatorListenerAdapter()
                                            {
                                                public void onAnimationEnd(Animator animation)
                                                {
                                                    super.onAnimationEnd(animation);
                                                    
                                                    if (isAdded() == true && getActivity() != null)
                                                    {
                                                        // progress bar filled, move on to the user home screen
                                                        
                                                        Settings.setFirstLaunch(false);
                                                        // Marked as launched from this flow so the home
                                                        // screen can tell how it was opened.
                                                        Intent userApp = PartnerApplication.getInstance().getUserHomeIntent();
                                                        userApp.putExtra("started_from_master", true);
                                                        startActivity(userApp);
                                                        // Finishing the activity removes this flow from the
                                                        // back stack, so Back does not return to it.
                                                        getActivity().finish();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    });
                    
                }
            }
        });
        
        
        return root;
    }

    /**
     * Animates progressBar's width in pixels from start to stop over duration milliseconds, and
     * calls adapter when the run ends so callers can chain the next segment.
     */
    private void startProgressBarAnimation(final int start, final int stop, int duration, AnimatorListenerAdapter adapter)
    {
        ValueAnimator animator = ValueAnimator.ofInt(start, stop);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // ofInt makes the animated value an Integer, so this cast holds.
                int value = (Integer) animation.getAnimatedValue();
                
                // resize the progress bar
                ViewGroup.LayoutParams params = progressBar.getLayoutParams();
                params.width = value;
                // Passing the params back through setLayoutParams triggers the relayout that shows
                // the new width on each frame.
                progressBar.setLayoutParams(params);
            }
        });
        animator.setDuration(duration);
        animator.addListener(adapter);
        animator.start();
        
        LogUtil.v("TEST", "startProgressBarAnimation:start:" + start + " stop:" + stop);
    }
}

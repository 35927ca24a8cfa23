/*
 * Base screen for one page of a multi-page answer flow; subclasses inflate their layout into root,
 * call this onCreateView, then fill buttonList and set pageNum. onResume attaches a click listener
 * to every answer button. A click marks that button selected with animations, resets the others,
 * and enables the next-step button. The isBusy flag ignores further clicks for 450 ms after each
 * selection. The next-step button asks the parent activity for page pageNum+1, then turns item
 * clicks off.
 */
package com.galvofen.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.galvofen.app.R;

import java.util.ArrayList;

public class CreateUserMasterFragment extends BaseFragment
{
	/**
	 * Corner radius for the outlines built by subclasses; they also push outline edges this far
	 * past a view so only its outer corners come out rounded.
	 */
	final float curveRadius = 50f;

	/**
	 * Must be inflated by the subclass before it calls super.onCreateView, because that method
	 * dereferences it straight away.
	 */
	protected View root;

	/**
	 * Filled by subclasses after super.onCreateView returns; the listeners are attached later in
	 * onResume, which runs after view creation.
	 */
	protected ArrayList<View> buttonList = new ArrayList<View>();

	// set while a selection animation runs so repeated clicks are ignored
	protected boolean isBusy = false;

	// the last view selected, if an option hasn't been selected then this is null
	protected View lastSelected;

	private Button goNextStepButton;
	
	/**
	 * Zero-based page index; the next-step click requests pageNum+1, so page 0 asks for page 1.
	 */
	protected int pageNum = 0;
	
	protected CreateUserMasterActivity parent;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		
		goNextStepButton = (Button) root.findViewById(R.id.go_next_step_btn);
		
		if (goNextStepButton != null)
		{
			goNextStepButton.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Turning item clicks off after advancing means a second tap cannot
							// request the next page again; with no parent set, the tap does
							// nothing.
							if (isAllowItemClick() && parent != null)
							{
								// tell the parent activity we're moving along
								parent.setNextPage(pageNum+1);
								setAllowItemClick(false);
							}
						}
					});

		}
		
		root.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						// kept empty to catch item clicks in space between answer buttons
						// so they wont go through to the view behind
					}
				});
		
		return root;
	}

	@Override
	public void cleanUp()
	{
		
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// onResume can run many times, but setOnClickListener replaces the previous listener, so
		// listeners do not pile up on a button.
		for (View button : buttonList)
		{
			button.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// if already busy then don't do anything
							if (!isBusy)
							{
								isBusy = true;

								buttonSetSelected(v);

								// disabled the busy flag after the buttons finished animating
								Handler handler = new Handler();
								// Clears the busy flag 450 ms after the click.
								handler.postDelayed(new Runnable()
								{
									public void run()
									{
										isBusy = false;
									}
								}, 400 + 50);
								
								
								// The next-step button becomes usable only once some answer has
								// been picked.
								goNextStepButton.setEnabled(true);
							}
						}
					});

		}
	}

	// =============================================================================
	// sets the given view to selected
	// sets previously selected view to unselected
	// =============================================================================	
	protected void buttonSetSelected(View v)
	{
		// Tapping the already selected button does nothing, so its animations are not replayed.
		if (v == lastSelected)
		{
			return;
		}

		// clear everything except the one selected
		for (View button : buttonList)
		{
			if (button != v)
			{
				buttonSetUnselected(button);
			}
		}

		// remove the overlay image
		final View imageOverlay = v.findViewWithTag("image_overlay");
		// Fill-after holds the overlay's final frame until the end callback sets it to GONE;
		// buttonSetUnselected later tests for GONE to tell that the overlay needs restoring.
		if (imageOverlay.getVisibility() == View.VISIBLE)
		{
		    Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.create_master_button_click_fade_in);
		    a.setFillAfter(true);
			imageOverlay.startAnimation(a);
            a.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                    
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    imageOverlay.setVisibility(View.GONE);
                }
            });
            
		}
		
		Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.create_master_button_click_zoom_out);
		a.setFillAfter(true);

		// zoom out background
		View image_background = v.findViewWithTag("image_background");
		image_background.startAnimation(a);

		// zoom out checkbox
		View image_checkbox = v.findViewWithTag("image_checkbox");
		image_checkbox.setVisibility(View.VISIBLE);
		// A fresh animation instance is loaded for the checkbox instead of reusing the
		// background's.
		a = AnimationUtils.loadAnimation(getActivity(), R.anim.create_master_button_click_zoom_out);
		a.setFillAfter(true);
		image_checkbox.startAnimation(a);

		lastSelected = v;
	}

	protected void buttonSetUnselected(View v)
	{
		// Only the previous selection was zoomed and showed a checkbox; clearAnimation drops the
		// checkbox's held fill-after state before it is hidden.
		if (v == lastSelected)
		{
			Animation z = AnimationUtils.loadAnimation(getActivity(), R.anim.create_master_button_click_zoom_in);
			z.setFillAfter(true);

			View image_background = v.findViewWithTag("image_background");
			image_background.startAnimation(z);

			View image_checkbox = v.findViewWithTag("image_checkbox");
			image_checkbox.clearAnimation();
			image_checkbox.setVisibility(View.GONE);
		}

		final View imageOverlay = v.findViewWithTag("image_overlay");
		// An overlay is GONE only after its button was selected, so this restores it for earlier
		// picks and skips buttons that were never chosen.
		if (imageOverlay.getVisibility() == View.GONE)
		{
		    Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.create_master_button_click_fade_out);
		    imageOverlay.setVisibility(View.VISIBLE);
		    a.setFillAfter(true);
		    imageOverlay.startAnimation(a);
		}
	}
	
	/**
	 * Must be called before the next-step button can advance the flow; while parent is null,
	 * next-step clicks are ignored.
	 */
	public void setParent(CreateUserMasterActivity parent)
	{
		this.parent = parent;
	}
}

/*
 * Third page of the flow, with four answer buttons in a two-by-two grid and pageNum 2. On Lollipop
 * and later, each button's outline reaches past its two inner edges, so clipping rounds only the
 * one corner facing outward. onResume sets every button's width to half the screen width less a 34
 * dp allowance, then requests a new layout.
 */
package com.galvofen.ui;

import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.util.LogUtil;

public class CreateUserMasterFragment3 extends CreateUserMasterFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
	    pageNum = 2;
	    
		root = inflater.inflate(R.layout.fragment_create_user_master_3, null);

		super.onCreateView(inflater, container, savedInstanceState);

		buttonList.add(root.findViewById(R.id.create_answer_button_1));
		buttonList.add(root.findViewById(R.id.create_answer_button_2));
		buttonList.add(root.findViewById(R.id.create_answer_button_3));
		buttonList.add(root.findViewById(R.id.create_answer_button_4));

		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
		{
			// on page 3, top left answer/button
			buttonList.get(0).setOutlineProvider(new ViewOutlineProvider()
			{
				@Override
				public void getOutline(View view, Outline outline)
				{
				    // Extended right and down by curveRadius, so only the top-left corner stays
				    // rounded.
				    outline.setRoundRect(0, 0, (int) (view.getWidth() + curveRadius), (int) (view.getHeight() + curveRadius), curveRadius);
				}
			});
			buttonList.get(0).setClipToOutline(true);

			// on page 3, top right answer/button
            buttonList.get(1).setOutlineProvider(new ViewOutlineProvider()
            {
                @Override
                public void getOutline(View view, Outline outline)
                {
                    // Extended left and down, leaving the top-right corner rounded.
                    outline.setRoundRect((int) (-curveRadius), 0, view.getWidth(), (int) (view.getHeight() + curveRadius), curveRadius);
                }
            });
            buttonList.get(1).setClipToOutline(true);


			// on page 3, bottom left answer/button
            buttonList.get(2).setOutlineProvider(new ViewOutlineProvider()
            {
                @Override
                public void getOutline(View view, Outline outline)
                {
                    // Extended up and right, leaving the bottom-left corner rounded.
                    outline.setRoundRect(0, (int) (-curveRadius), (int) (view.getWidth() + curveRadius), view.getHeight(), curveRadius);
                }
            });
            buttonList.get(2).setClipToOutline(true);

			// on page 3, bottom right answer/button
            buttonList.get(3).setOutlineProvider(new ViewOutlineProvider()
            {
                @Override
                public void getOutline(View view, Outline outline)
                {
                    // Extended up and left, leaving the bottom-right corner rounded.
                    outline.setRoundRect((int) (-curveRadius), (int) (-curveRadius), view.getWidth(), view.getHeight(), curveRadius);
                }
            });
            buttonList.get(3).setClipToOutline(true);			
		}

		return root;
	}

	@Override
	public void onResume()
	{
	    // The base onResume attaches the click listeners before the widths are changed.
	    super.onResume();
	    
	    // Integer division halves the remainder; with widthPixels 1080 and 34 dp converting to 102
	    // px, (1080 - 102) / 2 gives 489.
	    int buttonWidth = (PartnerApplication.displayMetrics.widthPixels - PartnerApplication.getInstance().convertDPtoPX(34)) / 2;
	    
	    
	    // size each button to half of the screen width minus the margins
	    buttonList.get(0).getLayoutParams().width = buttonWidth;
	    buttonList.get(1).getLayoutParams().width = buttonWidth;
	    buttonList.get(2).getLayoutParams().width = buttonWidth;
	    buttonList.get(3).getLayoutParams().width = buttonWidth;
	    
	    // Writing into LayoutParams directly does not start a layout pass, so each button is
	    // invalidated and asked to lay out again.
	    buttonList.get(0).invalidate();
        buttonList.get(0).requestLayout();
        
        buttonList.get(1).invalidate();
        buttonList.get(1).requestLayout();
        
        buttonList.get(2).invalidate();
        buttonList.get(2).requestLayout();
        
        buttonList.get(3).invalidate();
        buttonList.get(3).requestLayout();
        
	    LogUtil.v("TEST", "buttonWidth:" + buttonWidth);
	}
}

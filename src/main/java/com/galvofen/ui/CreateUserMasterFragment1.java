/*
 * First page of the flow, with pageNum left at 0 and three answer buttons stacked vertically. On
 * Lollipop and later, the top and bottom buttons get outlines that reach past one edge, so
 * clipping rounds only the top corners of the first button and the bottom corners of the last.
 */
package com.galvofen.ui;

import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.galvofen.app.R;

public class CreateUserMasterFragment1 extends CreateUserMasterFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated before super.onCreateView, which reads root.
		root = inflater.inflate(R.layout.fragment_create_user_master_1, null);

		super.onCreateView(inflater, container, savedInstanceState);
		
		buttonList.add(root.findViewById(R.id.create_answer_button_1));
		buttonList.add(root.findViewById(R.id.create_answer_button_2));
		buttonList.add(root.findViewById(R.id.create_answer_button_3));

		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
		{
			// on page 1, top answer/button
			buttonList.get(0).setOutlineProvider(new ViewOutlineProvider()
			{
				@Override
				public void getOutline(View view, Outline outline)
				{
					// For a 300x100 view the rect is 0,0 to 300,150 with radius 50; the rounded
					// bottom corners lie outside the view, so only the top corners show as curved.
					outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + curveRadius), curveRadius);
				}
			});
			buttonList.get(0).setClipToOutline(true);

			// on page 1, bottom answer/button
			buttonList.get(2).setOutlineProvider(new ViewOutlineProvider()
			{
				@Override
				public void getOutline(View view, Outline outline)
				{
					// The rect starts 50 above the view, so its rounded top corners are cut off
					// and only the bottom corners appear curved.
					outline.setRoundRect(0, (int) (-curveRadius), view.getWidth(), view.getHeight(), curveRadius);
				}
			});
			buttonList.get(2).setClipToOutline(true);
		}

		return root;
	}
}

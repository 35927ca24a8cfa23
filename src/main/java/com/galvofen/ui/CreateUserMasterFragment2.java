/*
 * Second page of the flow with two stacked answer buttons. pageNum is 1, so next-step requests
 * page 2. On Lollipop and later, the upper button is clipped to round its top corners and the
 * lower button its bottom corners.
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

public class CreateUserMasterFragment2 extends CreateUserMasterFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
	    // Set before super.onCreateView so the next-step listener it creates reads 1.
	    pageNum = 1;
	    
		root = inflater.inflate(R.layout.fragment_create_user_master_2, null);

		super.onCreateView(inflater, container, savedInstanceState);

		buttonList.add(root.findViewById(R.id.create_answer_button_1));
		buttonList.add(root.findViewById(R.id.create_answer_button_2));

		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
		{
			// on page 2, top answer/button
			buttonList.get(0).setOutlineProvider(new ViewOutlineProvider()
			{
				@Override
				public void getOutline(View view, Outline outline)
				{
					// For a 300x100 view the rect runs to 150 in height, so the curved bottom
					// corners fall outside and only the top ones are rounded.
					outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + curveRadius), curveRadius);
				}
			});
			buttonList.get(0).setClipToOutline(true);

			// on page 2, bottom answer/button
			buttonList.get(1).setOutlineProvider(new ViewOutlineProvider()
			{
				@Override
				public void getOutline(View view, Outline outline)
				{
					// Starting the rect at -50 pushes the top rounded corners off the view,
					// leaving only the bottom corners curved.
					outline.setRoundRect(0, (int) (-curveRadius), view.getWidth(), view.getHeight(), curveRadius);
				}
			});
			buttonList.get(1).setClipToOutline(true);
		}

		return root;
	}
}

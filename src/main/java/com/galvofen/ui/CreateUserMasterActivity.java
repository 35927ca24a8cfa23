/*
 * Runs a four-page user-creation wizard, adding each page's fragment to one container and moving a
 * progress bar by one third of its base width per step. setNextPage only moves forward and tracks
 * currentPageNum, which is kept across recreation through the saved state. onBackPressed pops a
 * page and shrinks the bar by one step. After recreation, the restored fragments are linked back
 * to this activity through setParent. The result starts as RESULT_CANCELED, and the activity
 * finishes when request 8888 returns any other result.
 */
package com.galvofen.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvofen.app.R;

/**пошаговое создание мастера
 */
public class CreateUserMasterActivity extends BaseActivity {
    /**
     * One third of the base width per step; three steps take the bar from page 0 to page 3.
     */
    public static final float PROGRESS_STEP_MULTIPLIER = 0.3333f;
    /**
     * -1 means no page is shown yet, so setNextPage(0) passes the forward-only check.
     */
    private int currentPageNum = -1;
    private ImageView progressBarBase;
	private ImageView progressBar;


	/* page order: CreateUserMasterFragment1 -> CreateUserMasterFragment2 ->
	* CreateUserMasterFragment3 -> CreateUserMasterFragment5 */

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
		// Stays cancelled unless a page sets another result.
		setResult(BaseActivity.RESULT_CANCELED);
		setContentView(R.layout.activity_create_user_master);

		progressBarBase = findViewById(R.id.create_master_progress_base);
		progressBar = findViewById(R.id.create_master_progress_bar);
		// On recreation the fragment manager restores the pages itself, so only the counter and
		// the parent links are restored here.
		if (savedInstanceState == null) {
			setNextPage(0);
		} else {
			currentPageNum = savedInstanceState.getInt("currentPageNum", -1);
			for (Fragment f : getSupportFragmentManager().getFragments()) {
				if (f instanceof CreateUserMasterFragment) {
					((CreateUserMasterFragment) f).setParent(this);
				}
			}
		}
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentPageNum", currentPageNum);
	}

	public void setNextPage(int pageNum) {
		// Repeated or backward requests are ignored, e.g. on page 2 both setNextPage(2) and
		// setNextPage(1) do nothing.
		if (pageNum <= currentPageNum) {
			return;
		}
		currentPageNum = pageNum;
		CreateUserMasterFragment fragment = null;
		switch (pageNum) {
		case 0:
			fragment = new CreateUserMasterFragment1();
			break;
		case 1:
			fragment = new CreateUserMasterFragment2();
			break;
		case 2:
			fragment = new CreateUserMasterFragment3();
			break;
		case 3:
			fragment = new CreateUserMasterFragment5();
			// The last page hides the whole progress container.
			findViewById(R.id.create_master_progress_container).setVisibility(View.GONE);
			break;
		}

		if (fragment != null) {
			fragment.setParent(this);
		}

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// From HONEYCOMB_MR2 (API 13) up, the pop animations are set as well.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			ft.setCustomAnimations(R.anim.slide_in_left, //enter
					R.anim.fadein, //exit
					R.anim.fadeout, //popEnter
					R.anim.slide_in_right //popExit
			);
		} else {
			ft.setCustomAnimations(R.anim.slide_in_left, //enter
					R.anim.slide_in_right //exit
			);
		}
		ft.add(R.id.create_master_fragmnet_container, fragment, fragment.getClass().getCanonicalName());

		// Page 0 is not put on the back stack, so Back on the first page falls through to closing
		// the activity.
		if (pageNum > 0) {

			if (pageNum < 4) {
				ft.addToBackStack(fragment.getClass().getCanonicalName());
			}
			// Example: a base width of 300 gives floor(99.99) = 99, so moving to page 2 animates
			// the bar from 99 to 198.
			int stepSize = (int) Math.floor(progressBarBase.getWidth() * PROGRESS_STEP_MULTIPLIER);

			int prevWidth = (pageNum - 1) * stepSize;
			ValueAnimator anim = ValueAnimator.ofInt(prevWidth, prevWidth + stepSize);
			anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					int val = (Integer) valueAnimator.getAnimatedValue();
					ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
					layoutParams.width = val;
					progressBar.setLayoutParams(layoutParams);
				}
			});
			anim.setDuration(250);
			anim.start();

			if (pageNum == 4) {
				Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
				fadeInAnimation.setFillAfter(true);
				fadeInAnimation.setDuration(500);
				progressBar.startAnimation(fadeInAnimation);
				fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
				fadeInAnimation.setFillAfter(true);
				fadeInAnimation.setDuration(500);
				progressBarBase.startAnimation(fadeInAnimation);
				getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		}
		ft.commit();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than cancelled for request 8888 ends the wizard.
		if (requestCode == 8888 && resultCode != RESULT_CANCELED) {
			finish();
		}
	}

	@Override public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
		// super has already popped the page. The bar then shrinks one step, e.g. from page 2 with
		// step 99 it goes from 198 to 99, and leaving page 3 shows the progress container again.
		if (currentPageNum > 0 && currentPageNum < 4) {
			int stepSize = (int) Math.floor(progressBarBase.getWidth() * PROGRESS_STEP_MULTIPLIER);
			int prevWidth = currentPageNum * stepSize;
			ValueAnimator anim = ValueAnimator.ofInt(prevWidth, prevWidth - stepSize);
			anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					int val = (Integer) valueAnimator.getAnimatedValue();
					ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
					layoutParams.width = val;
					progressBar.setLayoutParams(layoutParams);
				}
			});
			anim.setDuration(250);
			anim.start();
			if (currentPageNum == 3) {
				findViewById(R.id.create_master_progress_container).setVisibility(View.VISIBLE);
			}
			currentPageNum--;
		}
	}
}

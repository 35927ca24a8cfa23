/*
 * Collects a nickname during registration and tracks the soft keyboard so the layout can adapt to
 * it. onNext sends the view model's name to the age screen through nextLauncher. This screen
 * closes only when that screen returns RESULT_OK. initKeyboardListener feeds keyboard state to
 * onTouched from two places. A touch on the name field sends "shown" after a delay, and a global
 * layout listener sends "hidden" by comparing the visible window frame with the root view's
 * height. onTouched stores the flag in the binding.
 */
package com.galvofen.mvvm.views.master;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityMasterNameBinding;
import com.galvofen.mvvm.viewmodels.master.MasterNameViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IMasterNameNavigator;
import com.galvofen.util.ITouchEditTextCallback;
import com.galvofen.util.LogUtil;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

public class MasterNameActivity extends BaseActivity<ActivityMasterNameBinding, MasterNameViewModel> implements IMasterNameNavigator, ITouchEditTextCallback {

    public static final String MASTER_NAME_TAG = "masterNameTag";

    /**
     * Created as a field initializer because a result launcher has to be registered before the
     * activity starts. Any result other than RESULT_OK, such as backing out of the age screen,
     * keeps this screen open so the name can be edited.
     */
    private final ActivityResultLauncher<Intent> nextLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult o) {
            LogUtil.e(MASTER_NAME_TAG, "onActivityResult -> " + o);
            if (o.getResultCode() == Activity.RESULT_OK) {
                finish();
            }
        }
    });

    @Override
    public MasterNameViewModel onCreateViewModel(Bundle savedInstanceState) {
        final MasterNameViewModel viewModel = new ViewModelProvider(this).get(MasterNameViewModel.class);
        viewModel.setData(this, this);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        // This is sent on every onCreate, so recreating the activity sends it again.
        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.REGISTRATION_NAME);

        // initKeyboardListener returns without adding any listener if the binding is still null at
        // this point.
        initKeyboardListener(this);
    }

    @Override
    public void onNext() {
        Intent intent = new Intent(this, MasterAgeActivity.class);
        // The name is read from the view model at the moment of the tap and sent under the
        // "nickname" extra key.
        intent.putExtra("nickname", viewModel.getName());
        nextLauncher.launch(intent);

        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.REGISTRATION_NAME_SEND);
    }

    private void initKeyboardListener(ITouchEditTextCallback callback) {
        if (isDestroyed() || binding == null) return;
        binding.tiEtLogin.setOnTouchListener(new View.OnTouchListener() {
            private static final int HIDE_SPACE_DELAY = 200;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The "shown" signal is posted 200 ms later on the main looper and is skipped if
                // the activity has been destroyed in the meantime.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null && !isDestroyed()) {
                            callback.onTouched(true);
                        }
                    }
                }, HIDE_SPACE_DELAY);
                // Returning false leaves the touch unconsumed, so the text field still handles
                // focus and the cursor itself.
                return false;
            }
        });
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final int defaultKeyboardHeightDP = 100;
            // The threshold is 100 dp, plus 48 dp on Lollipop and later. For example, 148 dp
            // becomes 444 px at a display density of 3.0.
            private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
            private final Rect rect = new Rect();
            private boolean alreadyOpen;

            @Override
            public void onGlobalLayout() {
                if (binding == null || isDestroyed())
                    return;
                int estimatedKeyboardHeight = (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, binding.getRoot()
                                .getResources()
                                .getDisplayMetrics());
                binding.getRoot()
                        .getWindowVisibleDisplayFrame(rect);
                // heightDiff is the part of the root view outside the visible frame. For example,
                // a 2400 px root with a visible frame 1500 px tall gives 900, which is at least
                // 444, so the keyboard counts as open.
                int heightDiff = binding.getRoot()
                        .getRootView()
                        .getHeight() - (rect.bottom - rect.top);
                boolean isShown = heightDiff >= estimatedKeyboardHeight;

                // Global layout fires on many layout passes, so only a change from the last seen
                // state updates the UI. alreadyOpen starts false, so nothing happens until the
                // keyboard first counts as open.
                if (isShown == alreadyOpen) {
                    return;
                }
                alreadyOpen = isShown;
                // Only closing is reported from here; the open state comes from the touch handler.
                // The spacer is removed while the keyboard is counted as open and restored when it
                // closes.
                if (!isShown) {
                    callback.onTouched(false);
                }
                binding.space.setVisibility(isShown ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onTouched(boolean isShown) {
        if (binding == null) return;
        binding.setIsKeyboardShown(isShown);
    }

    //Hide soft keyboard when the activity is paused
    @Override
    protected void onPause() {
        super.onPause();
        PartnerApplication.hideSoftKeyboard(this, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_name;
    }

    @Override
    public int getVariable() {
        return BR.masterNameViewModel;
    }
}

/*
 * Shows the rate-the-app prompt and runs the review. Each time the activity is created it records
 * the show time and zeroes the likes counter used for rating. onRate tries the Play in-app review
 * flow and falls back to the store listing when a review step fails or the device is below API 21.
 * It always closes the screen afterwards. Settings.setShowRateEnabled(false) turns the prompt off
 * once a review flow completes or the store is opened.
 */
package com.galvofen.mvvm.views.rate;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityRateAppBinding;
import com.galvofen.mvvm.viewmodels.rate.RateAppViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IRateAppNavigator;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import java.util.Date;

public class RateAppActivity extends BaseActivity<ActivityRateAppBinding, RateAppViewModel>
        implements IRateAppNavigator {

    @Override
    public RateAppViewModel onCreateViewModel(@Nullable Bundle savedInstanceState) {
        RateAppViewModel vm = new ViewModelProvider(this).get(RateAppViewModel.class);
        vm.setData(this, this);
        return vm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.RATE_APP_SHOW);

        // onCreate runs again when the activity is recreated, for example on rotation, so the
        // counters are reset then too.
        resetLimitCounters();
    }

    private void resetLimitCounters() {
        Settings.setShowRateTimestamp(new Date().getTime());
        PartnerApplication.setLikesCountForRate(0);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onRate() {
        // Devices below API 21 go straight to the store listing and skip the in-app review.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showMarket();
            finish();
            return;
        }

        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Task<Void> flow = manager.launchReviewFlow(this, task.getResult());
                // A complete listener runs whether or not the flow succeeded, so the prompt is
                // disabled and the screen closes either way.
                flow.addOnCompleteListener(task2 -> {
                    LogUtil.d("rateTag", "onComplete -> isComplete - " + task2.isComplete() + ", isSuccessful - " + task2.isSuccessful());
                    Settings.setShowRateEnabled(false);
                    finish();
                }).addOnFailureListener(error -> {
                    LogUtil.e("rateTag", "LaunchReviewFlow failure error - " + error);
                    showMarket();
                    finish();
                });
            } else {
                // An unsuccessful ReviewInfo request closes the screen here without opening the
                // store.
                LogUtil.e("rateTag", "Task is not successful!");
                finish();
            }
        }).addOnFailureListener(error -> {
            LogUtil.e("rateTag", "Getting ReviewInfo failure error - " + error);
            showMarket();
            finish();
        });
    }

    private void showMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        // The store page opens only if some app resolves the market URI; otherwise the prompt
        // stays enabled.
        if (intent.resolveActivity(getPackageManager()) != null) {
            LogUtil.d("rateTag", "Starting market intent...");
            startActivity(intent);
            Settings.setShowRateEnabled(false);
        } else {
            LogUtil.e("rateTag", "No activity for market found!");
        }
    }

    @Override
    public void onBackPressed() {
        // The close event is sent after the default back handling.
        super.onBackPressed();
        AnalyticsDataCollector.sendEventToAll(this, AnalyticsEvent.RATE_APP_CLOSE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rate_app;
    }

    @Override
    public int getVariable() {
        return BR.viewModel;
    }
}

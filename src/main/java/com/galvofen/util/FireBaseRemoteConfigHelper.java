/*
 * Wraps Firebase Remote Config to fetch split-test values and turn them into decisions about the
 * trial and subscription screens. Loading the class runs getInstance, which applies a zero minimum
 * fetch interval, then the XML defaults, and then starts a fetch, with each step chained on the
 * completion of the task before it. Failed fetches are retried on a Handler, with a delay that
 * grows by five seconds per attempt. The static getters read the currently active values, so until
 * a fetch activates they return the XML defaults, or 0 for a key the defaults lack.
 */
package com.galvofen.util;

import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.views.billing.BillingHelper;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

public class FireBaseRemoteConfigHelper {
    public static final String REMOTE_CONFIG_TAG = "remoteConfigTag";
    private static FireBaseRemoteConfigHelper instance;
    /**
     * Static so that the static getters can read values without going through the instance.
     */
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;
    public static final int REINIT_TIMEOUT_MS = 5_000;
    public static final int REINIT_ATTEMPTS = 10;
    /**
     * Zero seconds sends every fetch to the server instead of reusing cached values.
     */
    public static final int CACHE_EXP_SECONDS = 0;
    public static final String VIP_LOGIC_SPLIT_KEY = "subscriptions_screen_split_2591";
    public static final String RANDOM_SPLIT_KEY = "random_split";
    public static final String TRIAL_SUBSCRIPTION_INDEX_KEY = "trial_subscription_index";
    public static final String TRIAL_SCREEN_SPLIT_KEY = "trial_screen_split";

    /**
     * Counts failed fetches since the last success and also scales the retry delay.
     */
    private int initAttemptCount = 1;

    static {
        // Runs on class load, so the first use of any member starts configuration and fetching.
        getInstance();
    }

    public static FireBaseRemoteConfigHelper getInstance() {
        if (instance == null) {
            instance = new FireBaseRemoteConfigHelper();
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(CACHE_EXP_SECONDS)
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // Defaults are applied only after the settings task completes, and the
                            // fetch starts only after the defaults complete, whether or not each
                            // task succeeded.
                            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.firebase_remote_config_defaults)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(Task<Void> task1) {
                                            instance.fetchConfig();
                                        }
                                    });
                        }
                    });
        }
        return instance;
    }

    private void fetchConfig() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            LogUtil.d(REMOTE_CONFIG_TAG, "successfully fetched, updated - " + task.getResult());
                            // A success resets the counter, so later failures start again from a
                            // five-second delay.
                            initAttemptCount = 1;
                        } else {
                            LogUtil.d(REMOTE_CONFIG_TAG, "task -> " + task.getException());
                            LogUtil.d(REMOTE_CONFIG_TAG, "not fetched! attempt " + initAttemptCount);
                            // retry with a growing delay
                            if (initAttemptCount <= REINIT_ATTEMPTS) {
                                // Attempts 1 to 10 wait 5, 10 and so on up to 50 seconds. Once the
                                // counter passes REINIT_ATTEMPTS, no further fetch is scheduled.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        fetchConfig();
                                    }
                                }, initAttemptCount * REINIT_TIMEOUT_MS);

                                initAttemptCount++;
                            }
                        }
                    }
                });
    }

    /**
     * @return index number for trial subscription
     */
    public static int getTrialSubscriptionIndex() {
        // The long is narrowed to int before the range check.
        int value = (int) mFirebaseRemoteConfig.getLong(TRIAL_SUBSCRIPTION_INDEX_KEY);
        // Valid indices run from 3 up to the product list size minus one; anything else, including
        // a missing key read as 0, falls back to 3. Example: with 8 products, 5 is kept, while 1
        // or 8 become 3.
        boolean invalidValue = value < 3 || value >= BillingHelper.GOOGLE_PRODUCT_SUBS_LIST.size();
        int anotherValue = invalidValue ? 3 : value;
        return anotherValue;
    }

    public static boolean useNewTrial() {
        boolean value = true;
        int split = (int) mFirebaseRemoteConfig.getLong(TRIAL_SCREEN_SPLIT_KEY);
        // A split of 0 returns false, 1 returns true, and 2 makes a fresh, roughly even random
        // choice on every call. Values outside 0 to 2 leave the result true.
        if (split >= 0 && split <= 2) {
            if (split == 2) {
                value = Math.random() > 0.5;
            } else {
                value = split == 1;
            }
        }
        return value;
    }

    /**
     * Whether the new subscriptions screen logic is used; optionally reports the split to analytics.
     */
    public static boolean isNeededNewLogic(boolean sendEvent) {
        boolean value = false;
        int split = (int) mFirebaseRemoteConfig.getLong(VIP_LOGIC_SPLIT_KEY);
        LogUtil.d(REMOTE_CONFIG_TAG, "loaded -> isNeededNewLogic - " + split);
        Bundle params = new Bundle();
        // Split 1 defers to RANDOM_SPLIT_KEY, where any nonzero value selects the new logic. Split
        // 2 always selects it, and every other value, including 0, keeps the old logic.
        switch (split) {
            case 1:
                int random = (int) mFirebaseRemoteConfig.getLong(RANDOM_SPLIT_KEY);
                value = random != 0;
                if (sendEvent) {
                    params.putString("Value", "1");
                    params.putString("Screen", value ? "New" : "Old");
                    // Events go out only when the caller asks, tagged with the split value and the
                    // chosen screen, so later calls can check the split without reporting it
                    // again.
                    AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.SUBSCRIPTIONS_SCREEN_SPLIT, params);
                }
                break;
            case 2:
                value = true;
                if (sendEvent) {
                    params.putString("Value", "2");
                    params.putString("Screen", "New");
                    AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.SUBSCRIPTIONS_SCREEN_SPLIT, params);
                }
                break;
            default:
                if (sendEvent) {
                    // Unrecognised split values are reported as they are, and always with the old
                    // screen.
                    params.putString("Value", String.valueOf(split));
                    params.putString("Screen", "Old");
                    AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.SUBSCRIPTIONS_SCREEN_SPLIT, params);
                }
        }

        return value;
    }
}

/*
 * Shows a subscription-management message with a tappable link to the store's subscription page.
 * initSubscriptionLink builds the page URL from the last purchased SKU's name and the app package
 * name. It then formats the display text, and marks the link part of that text as clickable and
 * white. Any exception during this setup is logged and closes the activity. A failed click only
 * logs and shows a toast. onClose from the view model also finishes the screen.
 */
package com.galvofen.mvvm.views.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivitySubscribeManagementBinding;
import com.galvofen.mvvm.viewmodels.profile.SubscribeManagementViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.ISubscribeManagementNavigator;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;

import org.apache.http.message.BasicNameValuePair;

public class SubscribeManagementActivity extends BaseActivity<ActivitySubscribeManagementBinding, SubscribeManagementViewModel>
        implements ISubscribeManagementNavigator {

    public static final String SUBS_MANAGEMENT_TAG = "subsManagementTag";

    public static Intent intent() {
        return new Intent(PartnerApplication.getInstance(), SubscribeManagementActivity.class);
    }

    @Override
    public SubscribeManagementViewModel onCreateViewModel(Bundle savedInstanceState) {
        SubscribeManagementViewModel viewModel = new ViewModelProvider(this).get(SubscribeManagementViewModel.class);
        viewModel.setData(this, this);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_management;
    }

    @Override
    public int getVariable() {
        return BR.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        initSubscriptionLink();
    }

    private void initSubscriptionLink() {
        if (binding == null) {
            return;
        }
        try {
            BasicNameValuePair lastPurchase = Settings.getLastPurchasedSku();
            // A missing purchase becomes an empty SKU, which is only logged, and the URL is still
            // built with it.
            String sku = lastPurchase == null ? "" : lastPurchase.getName();
            if (sku.isEmpty()) {
                LogUtil.e(SUBS_MANAGEMENT_TAG, "initSubscriptionLink -> SKU is empty");
            }
            String url = getString(R.string.google_play_subscription_url, sku,
                    PartnerApplication.getInstance().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            String subscriptionsPattern = getString(R.string.subscription_management_pattern);
            String subscriptionMngLinkText = getString(R.string.subscription_management_link);
            // The pattern's format specifier receives the link text. For example, with pattern "Go
            // to %s" and link text "settings", fullLink is "Go to settings".
            String fullLink = String.format(subscriptionsPattern, subscriptionMngLinkText);
            SpannableString spannableString = new SpannableString(fullLink);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // A failed launch, such as no app able to handle the URL, shows the exception
                    // message as a toast instead of crashing.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtil.e(SUBS_MANAGEMENT_TAG, "Start market link error: " + e);
                        PartnerApplication.getInstance().showToast(e.getMessage());
                    }
                }
            };
            // In the example above, start is 6 and end is 14. If the link text is not found, start
            // is -1 and setSpan throws, which the outer catch handles by finishing.
            int start = fullLink.indexOf(subscriptionMngLinkText);
            int end = start + subscriptionMngLinkText.length();
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int colorWhite = ContextCompat.getColor(this, R.color.white);
            spannableString.setSpan(new ForegroundColorSpan(colorWhite), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvSubscriptionManagement.setText(spannableString);
            // LinkMovementMethod is needed for the TextView to deliver taps to the ClickableSpan.
            binding.tvSubscriptionManagement.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            LogUtil.e(SUBS_MANAGEMENT_TAG, "Creating link error: " + e);
            // The screen is closed rather than shown without a working link.
            finish();
        }
    }

    @Override
    public void onClose() {
        finish();
    }

}

/*
 * Opens a web page inside the app from intent extras that carry a URL, an optional title and an
 * optional white-background flag. The static intent builders put these extras, and onCreate reads
 * them to set the view model's title and configure the WebView. The WebView runs JavaScript and
 * keeps ordinary links inside itself, while mailto links go to an email app and close the screen.
 * Opening and back navigation play mirrored slide animations.
 */
package com.galvofen.mvvm.views.web;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import com.galvofen.app.BR;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.app.databinding.ActivityWebViewBinding;
import com.galvofen.mvvm.viewmodels.web.WebViewViewModel;
import com.galvofen.mvvm.views.base.BaseActivity;
import com.galvofen.mvvm.views.base.navigators.IBackActivityNavigator;
import com.galvofen.util.LogUtil;

public class WebViewActivity extends BaseActivity<ActivityWebViewBinding, WebViewViewModel> implements IBackActivityNavigator {

    public static final String EXTRA_URL = "extraUrl";
    public static final String EXTRA_TITLE = "extraTitle";
    public static final String EXTRA_WHITE_BACK = "extraWhiteBack";


    /**
     * Each overload builds on the previous one, so an intent made without a title or flag lacks
     * those extras and the activity falls back to no title and a transparent background.
     */
    public static Intent intent(String url) {
        return new Intent(PartnerApplication.getInstance(), WebViewActivity.class)
                .putExtra(EXTRA_URL, url);
    }

    public static Intent intent(String title, String url) {
        return intent(url)
                .putExtra(EXTRA_TITLE, title);
    }

    public static Intent intent(String title, String url, boolean whiteBack) {
        return intent(title, url)
                .putExtra(EXTRA_WHITE_BACK, whiteBack);
    }


    @Override
    public WebViewViewModel onCreateViewModel(Bundle savedInstanceState) {
        // ViewModelProvider scoped to this activity returns the same view model across
        // configuration changes; the activity is passed for both setData arguments, and it
        // implements IBackActivityNavigator, whose onBack is routed to onBackPressed below.
        WebViewViewModel viewModel = new ViewModelProvider(this).get(WebViewViewModel.class);
        viewModel.setData(this, this);
        return viewModel;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation; onBackPressed plays the reverse pair.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        // The title is only set when the extra exists, so otherwise the view model keeps its own
        // value.
        if (getIntent().hasExtra(EXTRA_TITLE))
            viewModel.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        initWebView();
    }

    private void initWebView() {
        // Nothing below can run without the binding created by BaseActivity.
        if (binding == null) {
            return;
        }

        int bgColor = Color.TRANSPARENT;
        // A missing extra or false keeps the background transparent; only true gives white.
        if (getIntent().hasExtra(EXTRA_WHITE_BACK)) {
            boolean whiteBack = getIntent().getBooleanExtra(EXTRA_WHITE_BACK, false);
            bgColor = whiteBack ? Color.WHITE : Color.TRANSPARENT;
        }
        binding.webView.setBackgroundColor(bgColor);
        binding.webView.getSettings().setJavaScriptEnabled(true);

        binding.webView.setWebViewClient(new WebViewClient() {
            // Returning true for every URL means the WebView never navigates on its own and this
            // client decides each load.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtil.d("urlTag", "shouldOverrideUrlLoading -> url: " + url);
                // The mailto URL is handed to ACTION_SENDTO; if starting it throws, for example
                // when no app can handle it, the error is only logged, and the activity finishes
                // in both cases.
                if (url.startsWith("mailto:")) {
                    LogUtil.d("urlTag", "opening mail... ");
                    try {
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                    } catch (Exception e) {
                        LogUtil.e("urlTag", "Open email client error: " + e);
                    }
                    finish();
                    return true;
                } else {
                    // Any other scheme is loaded again in this same WebView, so links never leave
                    // the app.
                    webView.loadUrl(url);
                    return true;
                }
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no URL extra nothing is loaded and only the background colour shows.
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so this exit animation replaces the default one.
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public int getVariable() {
        return BR.webViewViewModel;
    }
}

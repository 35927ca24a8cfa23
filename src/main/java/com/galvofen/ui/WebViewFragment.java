/*
 * Displays a web page inside a fragment and sets up the host activity's action bar for it. The URL
 * and title come in through setters, are written out in onSaveInstanceState and read back in
 * onCreate, so a recreated fragment loads the same page. onCreateView builds the WebView and
 * starts loading. Each onResume then calls setUpActionBar, which styles the bar of whichever of
 * the two known host activities holds the fragment and pads the page down by the bar heights.
 */
package com.galvofen.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;

/**
 * Shows the page at loadURL with JavaScript on and titles the bar with pageTitle. Both are set
 * through the setters, so set them before the view is created; they are kept in the saved state.
 */
public class WebViewFragment extends BaseFragment {

    private String loadURL;
    private String pageTitle;

    @Override
    public void cleanUp() {

    }

    /**
     * Fragments need a public no-argument constructor because the framework recreates them by
     * reflection, so state travels through the saved Bundle rather than constructor arguments.
     */
    public WebViewFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on recreation; on a first launch the values given through the setters are kept
        // as they are.
        if (savedInstanceState != null) {
            loadURL = savedInstanceState.getString("loadURL");
            pageTitle = savedInstanceState.getString("pageTitle");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("loadURL", loadURL);
        outState.putString("pageTitle", pageTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Stored in the inherited root field, which setUpActionBar later reads, so that method
        // depends on onCreateView having run first.
        root = inflater.inflate(R.layout.web_view_fragment, null);

        WebView webView = root.findViewById(R.id.txt_rules);
        // Any exception from configuring or loading is printed and swallowed, so the fragment
        // still returns its view.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.loadUrl(loadURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public String getActionBarTitle() {
        return pageTitle;
    }

    public void setUpActionBar() {

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The bar comes from the home activity through its static instance, or from the match
        // activity cast directly.
        ActionBar actionBar = null;
        if (activity  instanceof UserHomeActivity) {
            actionBar = UserHomeActivity.getInstance().getSupportActionBar();
        } else if (activity  instanceof UserMatchActivity) {
            UserMatchActivity matchActivity = (UserMatchActivity) activity;
            actionBar = matchActivity.getSupportActionBar();
        }
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.action_bar_color)));
        actionBar.show();

        // In the home activity the bottom menu and its shadow are hidden together while the page
        // is shown.
        if (activity  instanceof UserHomeActivity) {
            if (UserHomeActivity.getInstance().bottomMenuView != null) {
                UserHomeActivity.getInstance().bottomMenuView.setVisibility(View.GONE);
                UserHomeActivity.getInstance().bottomShadow.setVisibility(View.GONE);
            }
        }

        // Only the match activity gets its title set here, from pageTitle.
        if (activity  instanceof UserMatchActivity) {
            actionBar.setTitle(getActionBarTitle());
        }

        View container = root.findViewById(R.id.web_view_container);
        // Top padding is the status bar height (on KitKat and later) plus the action bar height;
        // for example, 24 px and 56 px give 80 px.
        int paddingTop = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paddingTop = PartnerApplication.getStatusBarHeight(UserHomeActivity.getInstance());
        }
        paddingTop += PartnerApplication.getInstance().getActionBarHeight();
        container.setPadding(0, paddingTop, 0, 0);
        PartnerApplication.switchTitleBar(getActivity(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpActionBar();
    }

    public void setLoadURL(String url) {
        this.loadURL = url;
    }

    public void setPageTitle(String title) {
        this.pageTitle = title;
    }

}

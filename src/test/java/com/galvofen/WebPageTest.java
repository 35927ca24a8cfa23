/*
 * Drives the app from the home screen through profile editing to the feedback button. It checks
 * that the web page screen loads the configured support address, keeps a terms link in the same
 * view, and hands a mailto link to another app while closing itself.
 */
package com.galvofen;

import android.content.Intent;
import android.webkit.WebView;

import com.galvofen.app.PartnerApplication;
import com.galvofen.mvvm.views.web.WebViewActivity;
import com.galvofen.ui.UserHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The support page opens from my profile in the web page screen; its links stay inside, a mail link leaves it. */
public class WebPageTest extends AppTest {
    @Test
    public void supportPageFromMyProfile() throws Exception {
        Host host = home();
        ProfileTest.editProfile(host);
        ProfileTest.scrollTo(host, "my_profile_list_content_scroll", "send_feedback_button");
        host.tap("send_feedback_button");
        assertTrue(host.describe(), host.front() instanceof WebViewActivity);
        WebView page = (WebView) host.view("webView");
        String support = PartnerApplication.constantDictionary.optString("support_url");
        assertEquals(support, page.getUrl());

        String terms = PartnerApplication.constantDictionary.optString("terms_url");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, terms);
        assertEquals(terms, page.getUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:support@localhost");
        // Reading the started intent here takes it off Robolectric's queue, so the later settle
        // does not try to open it as a screen.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Only after the host's clock moves does the finished web page screen come off the stack,
        // leaving the home screen in front.
        host.settle(300);
        assertTrue(host.describe(), host.front() instanceof UserHomeActivity);
    }
}

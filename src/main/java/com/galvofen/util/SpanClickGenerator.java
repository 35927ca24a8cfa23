/*
 * Builds SpannableStrings in which chosen text opens a WebViewActivity for a URL taken from
 * PartnerApplication.constantDictionary. The agreement text is assembled from four resource
 * strings; the terms and policy pieces are then found in it, made bold and linked without
 * underline. The photo-requirements text is linked and underlined as a whole. URLs are read when
 * the text is built, and a click does nothing if its URL is empty.
 */
package com.galvofen.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.mvvm.views.custom.ClickSpan;
import com.galvofen.mvvm.views.web.WebViewActivity;

public class SpanClickGenerator {
    public static final String SPAN_TAG = "spanTag";
    /**
     * These keys are looked up with optString, which returns an empty string when a key is
     * missing; that is why the click callbacks check isEmpty.
     */
    public static final String PRIVACY_KEY = "privacy_url";
    public static final String TERMS_KEY = "terms_url";
    public static final String PHOTO_KEY = "foto_url";

    public static SpannableString genPrivacyTextNoUnderline(final Activity activity) {
        // Strings come from the application context, but each page is started from the passed
        // activity.
        final Context context = PartnerApplication.getInstance().getApplicationContext();
        String pattern = context.getString(R.string.agreement_pattern);
        String startText = context.getString(R.string.master_start_you_agree);
        String middle = context.getString(R.string.master_start_terms);
        String end = context.getString(R.string.master_start_policy);
        String endAdd = context.getString(R.string.master_start_by_pressing);
        // The pattern's placeholders are filled in the order start, terms, policy, by-pressing.
        // The spans are then placed by searching this formatted result for the terms and policy
        // strings.
        String formattedString = String.format(pattern, startText, middle, end, endAdd);
        SpannableString ss = new SpannableString(formattedString);
        // Captured when the text is built, so later changes to the dictionary do not reach an
        // already built string.
        final String termsUrl = PartnerApplication.constantDictionary.optString(TERMS_KEY);
        generateSpanClickNoUnderline(ss, formattedString, middle, () -> {
            if (termsUrl.isEmpty()) {
                return;
            }
            activity.startActivity(WebViewActivity.intent(
                    context.getString(R.string.str_terms_of_usage_title), termsUrl));
        });
        final String privacyUrl = PartnerApplication.constantDictionary.optString(PRIVACY_KEY);
        generateSpanClickNoUnderline(ss, formattedString, end, () -> {
            if (privacyUrl.isEmpty()) {
                return;
            }
            activity.startActivity(WebViewActivity.intent(
                    context.getString(R.string.str_settings_privacy_policy), privacyUrl));
        });
        return ss;
    }

    /**
     * The span covers the first occurrence only. For example, in "By tapping you agree to Terms
     * and Privacy", pattern "Terms" starts at 24 and ends at 29. If the pattern is absent,
     * startIndex is -1, setSpan throws, and the exception is logged, leaving the text plain.
     */
    public static void generateSpanClickNoUnderline(SpannableString ss, String whole, String pattern, ClickSpan.SpanCallback callback) {
        try {
            int startIndex = whole.indexOf(pattern);
            int endIndex = startIndex + pattern.length();
            ClickSpan clickSpan = new ClickSpan(callback, false);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

            // EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge outside both spans.
            ss.setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(styleSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            LogUtil.d(SPAN_TAG, "Span exception -> " + e);
        }
    }

    /**
     * The context both resolves the strings and starts the page, and the same resource string is
     * used as the visible text and as the page title.
     */
    public static SpannableString genRequirementsTextUnderline(final Context context) {
        String formattedString = context.getString(R.string.upload_photo_reqs);
        SpannableString ss = new SpannableString(formattedString);
        final String photoRequirementsUrl = PartnerApplication.constantDictionary.optString(PHOTO_KEY);
        generateSpanClickUnderline(ss, () -> {
            if (photoRequirementsUrl.isEmpty()) {
                return;
            }
            context.startActivity(WebViewActivity.intent(
                    context.getString(R.string.upload_photo_reqs), photoRequirementsUrl, true));
        });
        return ss;
    }

    public static void generateSpanClickUnderline(SpannableString ss, ClickSpan.SpanCallback callback) {
        try {
            ClickSpan clickSpan = new ClickSpan(callback, true);
            // The clickable span covers the whole text, from 0 to its length.
            ss.setSpan(clickSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            LogUtil.d(SPAN_TAG, "Span exception -> " + e);
        }
    }
}

/*
 * Clickable text span that forwards clicks to a callback and decides only whether the text is
 * underlined, defaulting to underlined.
 */
package com.galvofen.mvvm.views.custom;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Realization of class {@link ClickableSpan} with
 * appropriate {@link ClickSpan.SpanCallback} interface for better functional structure.
 */
public class ClickSpan extends ClickableSpan {

    /**
     * Interface for handling span clicks.
     */
    public interface SpanCallback {
        void onSpanClicked();
    }

    private final SpanCallback spanCallback;
    private final boolean isUnderlined;

    public ClickSpan(SpanCallback spanCallback) {
        this.spanCallback = spanCallback;
        isUnderlined = true;
    }

    public ClickSpan(SpanCallback spanCallback, boolean isUnderlined) {
        this.spanCallback = spanCallback;
        this.isUnderlined = isUnderlined;
    }

    @Override
    public void onClick(View widget) {
        // The callback is used without a check, so a null callback fails only when the span is
        // clicked.
        spanCallback.onSpanClicked();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so the default link colour is not applied and the text keeps its
        // own colour.
        ds.setUnderlineText(isUnderlined);
    }
}

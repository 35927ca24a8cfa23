package com.galvofen.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that can be inflated on Android 5.0 and 5.1, where a WebView built on an AppCompat
 * context fails to load its resources; there it gets a plain configuration context instead.
 */
public class LollipopFixedWebView extends WebView {

  public LollipopFixedWebView(Context context) {
    super(getFixedContext(context));
  }

  public LollipopFixedWebView(Context context, AttributeSet attrs) {
    super(getFixedContext(context), attrs);
  }

  private static Context getFixedContext(Context context) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
      return context.createConfigurationContext(new Configuration());
    }
    return context;
  }
}

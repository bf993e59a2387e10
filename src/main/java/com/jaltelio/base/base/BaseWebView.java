/*
 * A WebView that turns on JavaScript and DOM storage and sets a plain WebViewClient, so links load
 * in this same view.
 */
package com.jaltelio.base.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The app's web view: JavaScript on, pages open inside it. */
public class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        // Passes null attributes, so both constructors share one setup.
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}

/*
 * Builds its WebView in code inside PlainActivity's content frame.
 */
package com.pelrevia.hbpay.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
public class WebPageActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate because PlainActivity copies getTitle into the bar there; a
        // later call would not reach the bar.
        setTitle(getIntent().getStringExtra("title"));
        super.onCreate(savedInstanceState);
        // The WebView goes into content_frame, which exists only after super.onCreate has set
        // PlainActivity's layout.
        WebView webView = new WebView(this);
        ((FrameLayout) findViewById(com.pelrevia.hbpay.R.id.content_frame)).addView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

/*
 * Loads the URL from the start intent in a WebView that has JavaScript and DOM storage turned on.
 * A progress bar follows page loading. The page can call Android.close(), which hands closing to
 * WebViewBackRunnable on the main thread. The toolbar back icon uses the normal back handling.
 */
package com.torvozo.myhealthchart.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.torvozo.myhealthchart.R;

import app.listeners.WebViewBackRunnable;

/**
 * The payment web page (extra "web_url"; also "order_id" and "screen"). The page can close the
 * screen through the "Android" script interface (close()), which runs WebViewBackRunnable on the
 * main thread.
 */
public class ActivityWebView extends BaseActivity {

    public static final String TAG = ActivityWebView.class.getSimpleName();

    public WebView webView;
    public String webUrl;
    public String orderId;
    public String screen;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webUrl = getIntent().getStringExtra("web_url");
        orderId = getIntent().getStringExtra("order_id");
        screen = getIntent().getStringExtra("screen");

        final ProgressBar progress = findViewById(R.id.webProgress);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // The bar is visible while progress is below 100 and hidden once it reaches 100.
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // Only close() carries @JavascriptInterface, so it is the only method the page can call on
        // this object.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void close() {
                // JavaScript interface methods run on a WebView background thread, so the work is
                // posted to the UI thread.
                runOnUiThread(new WebViewBackRunnable(ActivityWebView.this));
            }
        }, "Android");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // With no URL extra the WebView stays blank.
        if (webUrl != null) {
            webView.loadUrl(webUrl);
        }
    }
}

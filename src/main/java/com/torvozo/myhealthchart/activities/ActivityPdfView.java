/*
 * Shows a document whose address arrives in the "pdf_url" intent extra by loading it in a WebView
 * through the Google Docs embedded viewer. A progress bar tracks loading. onCreate binds the
 * views, finishes early when there are no extras, configures the WebView and installs its clients,
 * and onDestroy releases the bindings.
 */
package com.torvozo.myhealthchart.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

public class ActivityPdfView extends BaseActivity {

    public Unbinder unbinder;

    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;

    public String pdfUrl = "";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        // Binding against the decor view fills mWebView and mProgressBar; they are null until this
        // line runs.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        Bundle mBundle = getIntent().getExtras();
        // Without extras there is no URL, so the activity closes and returns before touching the
        // WebView.
        if (mBundle == null) {
            finish();
            return;
        }

        // A missing key yields an empty string rather than null, so the encode below still
        // receives a value.
        pdfUrl = mBundle.getString("pdf_url", "");

        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Uri.encode escapes the document URL so its own characters are not read as viewer
        // parameters; for example "a b?x=1&y=2" becomes "a%20b%3Fx%3D1%26y%3D2".
        mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfUrl));

        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // progress runs from 0 to 100, matching the bar's default maximum.
                mProgressBar.setProgress(progress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Hides the bar on a load error so it does not stay on screen.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load followed links itself, instead of handing
                // them to another app.
                return false;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Skips unbinding when onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back})
    public void onivBackClick() {
        onBackPressed();
    }
}

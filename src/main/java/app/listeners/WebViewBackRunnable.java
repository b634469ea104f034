/*
 * Runs ActivityWebView's onBackPressed when executed, so back navigation can be posted as a
 * Runnable, for example to a Handler.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityWebView;

public class WebViewBackRunnable implements Runnable {

    public final ActivityWebView webView;

    @Override
    public void run() {
        webView.onBackPressed();
    }

    public WebViewBackRunnable(ActivityWebView webView) {
        this.webView = webView;
    }
}

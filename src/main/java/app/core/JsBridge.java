/*
 * Exposes relay to JavaScript running in a WebView and forwards each call to the host as message
 * type 1.
 */
package app.core;

import android.webkit.JavascriptInterface;

public final class JsBridge {

    public WebViewHost host;
    public JsBridge(WebViewHost host) {
        this.host = host;
    }

    @JavascriptInterface
    public final void relay(String event){
        host.handleMessage(1, event);
    }
}

/*
 * Holds the loading dialog helper that ResponseCallback dismisses, plus a tag.
 */
package app.network.api;

import app.support.LoadingDialogHelper;

public class CallContext {
    public LoadingDialogHelper loader;

    public String tag = CallContext.class.getSimpleName();
}

/*
 * Rebuilds web view state from a Map by delegating to WebViewStateKt.restoreWebViewState with the
 * literal keys "pagetitle", "lastloaded" and "bundle".
 */
package ag.srdxp.content.element.webView;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class WebViewStateRestorer implements Function1 {
    public final String titleKey;
    public final String lastLoadedKey;
    public final String bundleKey;

    public WebViewStateRestorer(String titleKey, String lastLoadedKey, String bundleKey) {
        this.titleKey = titleKey;
        this.lastLoadedKey = lastLoadedKey;
        this.bundleKey = bundleKey;
    }

    /**
     * The argument must be a Map or null; any other type throws ClassCastException.
     * WebViewStateSaver passes the same three keys in the same order.
     */
    @Override
    public final Object invoke(Object p1) {
        return WebViewStateKt.restoreWebViewState("pagetitle", "lastloaded", "bundle", (Map) p1);
    }
}

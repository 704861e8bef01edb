/*
 * Saves a WebViewState within a Compose SaverScope by delegating to
 * WebViewStateKt.saveWebViewState with the literal keys "pagetitle", "lastloaded" and "bundle".
 */
package ag.srdxp.content.element.webView;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class WebViewStateSaver implements Function2 {
    public final String titleKey;
    public final String lastLoadedKey;
    public final String bundleKey;

    public WebViewStateSaver(String titleKey, String lastLoadedKey, String bundleKey) {
        this.titleKey = titleKey;
        this.lastLoadedKey = lastLoadedKey;
        this.bundleKey = bundleKey;
    }

    /**
     * The first argument is cast to SaverScope and the second to WebViewState, so wrong types
     * throw ClassCastException; WebViewStateRestorer reads with the same keys.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return WebViewStateKt.saveWebViewState("pagetitle", "lastloaded", "bundle", (SaverScope) p1, (WebViewState) p2);
    }
}

/*
 * Casts its argument to WebView, hands it to DefaultEmbedComponentKt.configureWebView and returns
 * the result; any other type throws ClassCastException.
 */
package ag.srdxp.content.element.embed;

import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

public final class EmbedWebViewHandler implements Function1 {
    public EmbedWebViewHandler() {
    }

    @Override
    public final Object invoke(Object obj) {
        return DefaultEmbedComponentKt.configureWebView((WebView) obj);
    }

    public EmbedWebViewHandler(int i) {
    }
}

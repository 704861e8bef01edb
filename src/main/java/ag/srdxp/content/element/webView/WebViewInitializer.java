/*
 * Exposes WebViewKt.initialize as a one-argument Kotlin function; the argument is cast to WebView,
 * so other types throw ClassCastException.
 */
package ag.srdxp.content.element.webView;

import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

public final class WebViewInitializer implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        WebView webView = (WebView) p1;
        return WebViewKt.initialize(webView);
    }
}

/*
 * Supplies, as a Kotlin no-argument function, the result of WebViewStateKt.initialWebViewState,
 * called on each invoke.
 */
package ag.srdxp.content.element.webView;

import kotlin.jvm.functions.Function0;

public final class WebViewStateInitializer implements Function0 {
    @Override
    public final Object invoke() {
        return WebViewStateKt.initialWebViewState();
    }
}

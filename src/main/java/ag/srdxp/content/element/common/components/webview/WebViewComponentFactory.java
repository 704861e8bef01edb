/*
 * Each invoke calls DefaultWebViewComponentKt.createWebViewHeightState anew and returns its
 * result; the int constructor ignores its argument.
 */
package ag.srdxp.content.element.common.components.webview;

import kotlin.jvm.functions.Function0;

public final class WebViewComponentFactory implements Function0 {
    public WebViewComponentFactory() {
    }

    @Override
    public final Object invoke() {
        return DefaultWebViewComponentKt.createWebViewHeightState();
    }

    public WebViewComponentFactory(int i) {
    }
}

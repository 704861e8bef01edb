/*
 * Adapts WebViewScreenKt.onLoadingChanged to Function1: invoke casts its argument to Boolean and
 * returns the call's result; the int constructor ignores its value.
 */
package ag.srdxp.ui.page.components;

import kotlin.jvm.functions.Function1;

public final class WebViewBooleanAdapter implements Function1 {
    public WebViewBooleanAdapter() {
    }

    @Override
    public final Object invoke(Object obj) {
        return WebViewScreenKt.onLoadingChanged((Boolean) obj);
    }

    public WebViewBooleanAdapter(int i) {
    }
}

/*
 * Adapts ComposableSingletons$WebViewScreenKt$1.onAction to Function1: invoke casts its argument
 * to Action and forwards it; the int constructor ignores its value.
 */
package ag.srdxp.ui.page.components;

import ag.srdxp.domain.common.Action;

import kotlin.jvm.functions.Function1;

public final class WebViewActionAdapter implements Function1 {
    public WebViewActionAdapter() {
    }

    @Override
    public final Object invoke(Object obj) {
        return ComposableSingletons$WebViewScreenKt$1.onAction((Action) obj);
    }

    public WebViewActionAdapter(int i) {
    }
}

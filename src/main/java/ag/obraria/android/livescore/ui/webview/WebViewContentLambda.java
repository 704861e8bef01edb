/*
 * A two-argument Kotlin function object that casts its arguments to a Composer and an Integer and
 * returns WebViewComposables.contentLambda's result.
 */
package ag.obraria.android.livescore.ui.webview;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class WebViewContentLambda implements Function2 {
    public WebViewContentLambda() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return WebViewComposables.contentLambda((Composer) obj, (Integer) obj2);
    }

    public WebViewContentLambda(int i) {}
}

/*
 * A two-argument Kotlin function object that casts its arguments to a Composer and an Integer and
 * returns WebViewComposables.previewLambda's result.
 */
package ag.obraria.android.livescore.ui.webview;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class WebViewPreviewLambda implements Function2 {
    public WebViewPreviewLambda() {}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return WebViewComposables.previewLambda((Composer) obj, (Integer) obj2);
    }

    public WebViewPreviewLambda(int i) {}
}

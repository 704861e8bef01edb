/*
 * Adapts NewsComposableSingletons.invoke to Kotlin's two-argument function type and passes the
 * composer and changed flags straight through.
 */
package ag.obraria.android.livescore.ui.news;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NewsLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Wrong argument types throw ClassCastException.
        return NewsComposableSingletons.invoke((Composer) composer, ((Integer) changed).intValue());
    }

    public NewsLambda() {
    }

    public NewsLambda(int i) {
    }
}

/*
 * Two-argument composable function object forwarding the composer and change flags to
 * ComposableSingletons.renderPlaceholder.
 */
package ag.obraria.android.livescore.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public ScreenContentLambda() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Casts fail with ClassCastException on other argument types.
        return ComposableSingletons.renderPlaceholder((Composer) composer, (Integer) changed);
    }

    public ScreenContentLambda(int i) {
    }
}

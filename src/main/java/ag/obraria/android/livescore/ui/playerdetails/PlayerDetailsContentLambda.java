/*
 * Adapts PlayerDetailsScreenSingletons.backIcon to Kotlin's Function2 so it can be passed wherever
 * a composable content block is expected.
 */
package ag.obraria.android.livescore.ui.playerdetails;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PlayerDetailsContentLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // A null changed value fails when it is unboxed.
        return PlayerDetailsScreenSingletons.backIcon((Composer) composer, ((Integer) changed).intValue());
    }

    public PlayerDetailsContentLambda() {
    }

    public PlayerDetailsContentLambda(int i) {
    }
}

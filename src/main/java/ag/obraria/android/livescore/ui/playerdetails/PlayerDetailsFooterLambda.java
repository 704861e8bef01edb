/*
 * Adapts PlayerDetailsScreenSingletons.dropDownIcon to Kotlin's Function2 so it can be passed
 * wherever a composable content block is expected.
 */
package ag.obraria.android.livescore.ui.playerdetails;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PlayerDetailsFooterLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // A null changed value fails when it is unboxed.
        return PlayerDetailsScreenSingletons.dropDownIcon((Composer) composer, ((Integer) changed).intValue());
    }

    public PlayerDetailsFooterLambda() {
    }

    public PlayerDetailsFooterLambda(int i) {
    }
}

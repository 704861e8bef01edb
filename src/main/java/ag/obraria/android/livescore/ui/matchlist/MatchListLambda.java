/*
 * Supplies the block that MatchListComposables wraps in its cached composable lambda, and forwards
 * each call to collapseToolbarContent.
 */
package ag.obraria.android.livescore.ui.matchlist;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MatchListLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // A null changed value fails when it is unboxed.
        return MatchListComposables.collapseToolbarContent((Composer) composer, ((Integer) changed).intValue());
    }

    public MatchListLambda() {
    }

    public MatchListLambda(int i) {
    }
}

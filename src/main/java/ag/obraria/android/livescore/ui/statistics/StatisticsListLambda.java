/*
 * Supplies the block that StatisticsListComposables wraps in its cached lambda, and forwards each
 * call to listContent.
 */
package ag.obraria.android.livescore.ui.statistics;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StatisticsListLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // A null changed value fails when it is unboxed.
        return StatisticsListComposables.listContent((Composer) composer, ((Integer) changed).intValue());
    }

    public StatisticsListLambda() {
    }

    public StatisticsListLambda(int i) {
    }
}

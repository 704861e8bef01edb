/*
 * Supplies the block that StatisticsIndicatorComposables wraps as its alternate indicator lambda,
 * and forwards each call to indicatorAltContent.
 */
package ag.obraria.android.livescore.ui.statistics;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StatisticsIndicatorAltLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // A null changed value fails when it is unboxed.
        return StatisticsIndicatorComposables.indicatorAltContent((Composer) composer, ((Integer) changed).intValue());
    }

    public StatisticsIndicatorAltLambda() {
    }

    public StatisticsIndicatorAltLambda(int i) {
    }
}

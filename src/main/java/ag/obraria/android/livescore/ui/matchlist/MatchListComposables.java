/*
 * Caches one composable lambda for the collapsing toolbar and holds the body it runs. Compose
 * calls the cached lambda, MatchListLambda forwards to collapseToolbarContent, and that calls
 * collapseToolbarBody. The body composes nothing itself and only skips or emits optional trace
 * events.
 */
package ag.obraria.android.livescore.ui.matchlist;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class MatchListComposables {
    @NotNull
    private static Function2<Composer, Integer, Unit> collapseToolbarLambda;
    @NotNull
    public static final MatchListComposables INSTANCE = new MatchListComposables(0);

    static {
        // Created once when the class loads, using the same key as the trace event below.
        collapseToolbarLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1898904483, false, new MatchListLambda(0));
    }

    public MatchListComposables() {
    }

    public static Unit collapseToolbarContent(Composer composer, int changed) {
        return collapseToolbarBody(composer, changed);
    }

    @Composable
    private static final Unit collapseToolbarBody(Composer composer, int changed) {
        // Skips only when changed & 3 equals 2 and the composer allows it, so changed 6 gives 2
        // and may skip, while changed 1 gives 1 and runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1898904483, changed, -1, "ag.obraria.android.livescore.ui.matchlist.ComposableSingletons$MatchListPageCollapseToolbarKt.lambda$-1898904483.<anonymous> (MatchListPageCollapseToolbar.kt:33)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getCollapseToolbarLambda() {
        return collapseToolbarLambda;
    }

    public MatchListComposables(int i) {
    }
}

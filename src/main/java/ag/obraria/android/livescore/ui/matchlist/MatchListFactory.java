/*
 * Wraps MatchListCollapsingToolbarKt.noOp as a stateless Kotlin Function0, and each invoke returns
 * whatever that call yields.
 */
package ag.obraria.android.livescore.ui.matchlist;

import kotlin.jvm.functions.Function0;

public final class MatchListFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MatchListCollapsingToolbarKt.noOp();
    }

    public MatchListFactory() {
    }

    public MatchListFactory(int i) {
    }
}

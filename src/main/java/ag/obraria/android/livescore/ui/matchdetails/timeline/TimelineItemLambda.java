/*
 * Adapts TimelineSingletons.invokeLambda to Kotlin's Function3 so it can be used as a lazy-list
 * item body, and each instance carries no state.
 */
package ag.obraria.android.livescore.ui.matchdetails.timeline;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class TimelineItemLambda implements Function3 {
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Each argument is cast to its Compose type, and a null changed value fails when it is
        // unboxed.
        return TimelineSingletons.invokeLambda((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
    }

    public TimelineItemLambda() {
    }

    public TimelineItemLambda(int i) {
    }
}

/*
 * Adapts PreviousLineupsComposables.item to Kotlin's Function3 so it can be passed as a lazy-list
 * item body, and each instance holds no state.
 */
package ag.obraria.android.livescore.ui.matchdetails.lineups;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class LineupsItemLambda implements Function3 {
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Each untyped argument is cast to its Compose type, and a null changed value fails when
        // it is unboxed.
        return PreviousLineupsComposables.item((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
    }

    public LineupsItemLambda() {
    }

    public LineupsItemLambda(int i) {
    }
}

/*
 * A three-argument Kotlin function object that casts its arguments to LazyItemScope, Composer and
 * Integer and returns TeamMatchesComposableSingletonsKt.listItemLambda's result.
 */
package ag.obraria.android.livescore.ui.teamdetails;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class TeamDetailsListItem implements Function3 {
    public TeamDetailsListItem() {}

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return TeamMatchesComposableSingletonsKt.listItemLambda((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
    }

    /**
     * The int argument is unused, so this builds the same stateless object as the no-argument
     * constructor.
     */
    public TeamDetailsListItem(int i) {}
}

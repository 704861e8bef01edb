/*
 * A three-argument Kotlin function object that casts its arguments to LazyItemScope, Composer and
 * Integer and returns TeamMatchesComposableSingletonsKt.footerItemLambda's result.
 */
package ag.obraria.android.livescore.ui.teamdetails;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class TeamDetailsFooterItem implements Function3 {
    public TeamDetailsFooterItem() {}

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return TeamMatchesComposableSingletonsKt.footerItemLambda((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
    }

    /**
     * The int argument is unused, so this builds the same stateless object as the no-argument
     * constructor.
     */
    public TeamDetailsFooterItem(int i) {}
}

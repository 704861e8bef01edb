/*
 * Adapts PlayerDetailsScreenKt.consumeString to Kotlin's Function1. The input must be a String or
 * null, or the cast throws ClassCastException.
 */
package ag.obraria.android.livescore.ui.playerdetails;

import kotlin.jvm.functions.Function1;

public final class PlayerDetailsRouteMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return PlayerDetailsScreenKt.consumeString((String) value);
    }

    public PlayerDetailsRouteMapper() {
    }

    public PlayerDetailsRouteMapper(int i) {
    }
}

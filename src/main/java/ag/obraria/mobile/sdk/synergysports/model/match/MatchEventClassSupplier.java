/*
 * Wraps MatchEventClass.createSerializer() as a Kotlin Function0; invoke() returns its result, and
 * the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match;

import kotlin.jvm.functions.Function0;

public final class MatchEventClassSupplier implements Function0 {
    public MatchEventClassSupplier() {
    }

    @Override
    public final Object invoke() {
        return MatchEventClass.createSerializer();
    }

    public MatchEventClassSupplier(int i) {
    }
}

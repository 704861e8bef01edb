/*
 * Wraps PlayerPosition.getEntries() as a stateless Kotlin Function0, and each invoke call
 * delegates to it directly.
 */
package obraria.mobile.sdk.synergysports.model.competitor;

import kotlin.jvm.functions.Function0;

public final class PlayerPositionEntriesSupplier implements Function0 {
    public PlayerPositionEntriesSupplier() {
    }

    public PlayerPositionEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return PlayerPosition.getEntries();
    }
}

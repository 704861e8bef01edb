/*
 * Contract for tracked cached values: each supplies a non-null tracking key and compares its
 * values with another, possibly null, Trackable.
 */
package ag.obraria.sdk.cache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Trackable {
    boolean valuesEqual(@Nullable Trackable other);

    @NotNull
    String getTrackingKey();
}

/*
 * Read-only view of a contest clock: optional minutes and seconds, injury time, and an optional
 * phase type.
 */
package ag.obraria.sdk.model.core;

import org.jetbrains.annotations.Nullable;

public interface ContestTime {
    @Nullable
    Integer getMinutes();

    @Nullable
    Integer getSeconds();

    int getInjuryTime();

    @Nullable
    ContestTimeType getTimeType();
}

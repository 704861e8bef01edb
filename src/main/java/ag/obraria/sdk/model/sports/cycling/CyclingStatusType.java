/*
 * Enumerates nine status values for cycling events, ending with UNKNOWN, and getEntries returns
 * them in declaration order from one list built once at class load.
 */
package ag.obraria.sdk.model.sports.cycling;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CyclingStatusType {
    CANCELLED,
    FINISHED,
    RUNNING,
    STARTED,
    NOT_STARTED,
    COMPLETED,
    CLOSED,
    PRELIMINARY,
    UNKNOWN;

    private static final EnumEntries<CyclingStatusType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CyclingStatusType> getEntries() {
        return entries;
    }
}

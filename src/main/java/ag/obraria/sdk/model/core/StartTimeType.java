/*
 * Ways a start time can be given: a fixed time, following another contest, not before a time,
 * after a rest, or with court and/or time still to be announced. OTHER covers the remaining cases.
 */
package ag.obraria.sdk.model.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StartTimeType {
    START_AT,
    FOLLOWED_BY,
    NOT_BEFORE,
    AFTER_REST,
    COURT_TBA,
    TIME_TBA,
    COURT_AND_TIME_TBA,
    OTHER;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<StartTimeType> getEntries() {
        return entries;
    }
}

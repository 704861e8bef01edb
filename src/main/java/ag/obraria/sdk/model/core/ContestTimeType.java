/*
 * Phases a contest clock can be in: before kickoff, regular play, halftime, after the match end,
 * or on the bench. getEntries returns a list built once at class load.
 */
package ag.obraria.sdk.model.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ContestTimeType {
    REGULAR,
    BEFORE_KICKOFF,
    DURING_HALFTIME,
    AFTER_MATCH_END,
    ON_BENCH;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ContestTimeType> getEntries() {
        return entries;
    }
}

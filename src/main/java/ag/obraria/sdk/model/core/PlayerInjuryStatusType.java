/*
 * Availability states for an injured player, from doubtful or day-to-day through ten-day to out
 * for the season or indefinitely, plus MISSING and a catch-all OTHER.
 */
package ag.obraria.sdk.model.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PlayerInjuryStatusType {
    MISSING,
    DOUBTFUL,
    DAY_TO_DAY,
    TEN_DAY,
    OUT,
    OUT_FOR_SEASON,
    OUT_INDEFINITELY,
    OTHER;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PlayerInjuryStatusType> getEntries() {
        return entries;
    }
}

/*
 * Names the two cycling ranking kinds, and getEntries hands back one shared list built from
 * values() at class load.
 */
package ag.obraria.sdk.model.sports.cycling;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CyclingRankingType {
    WORLD_RANKING,
    WORLD_TOUR_RANKING;

    private static final EnumEntries<CyclingRankingType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CyclingRankingType> getEntries() {
        return entries;
    }
}

/*
 * Names seven tennis ranking lists: singles and doubles, plus team, race and highest variants.
 * getEntries returns them from one cached list in declaration order.
 */
package ag.obraria.sdk.model.sports.tennis;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TennisRankingType {
    SINGLES,
    DOUBLES,
    DOUBLES_TEAM,
    SINGLES_RACE,
    DOUBLES_RACE,
    HIGHEST_SINGLES,
    HIGHEST_DOUBLES;

    private static final EnumEntries<TennisRankingType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TennisRankingType> getEntries() {
        return entries;
    }
}

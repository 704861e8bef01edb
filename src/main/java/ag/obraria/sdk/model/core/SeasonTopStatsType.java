/*
 * Categories for season leader lists: assists, cards, disciplinaries, goals, own goals and points.
 * getEntries returns the list built once from values().
 */
package ag.obraria.sdk.model.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SeasonTopStatsType {
    ASSISTS,
    CARDS,
    DISCIPLINARIES,
    GOALS,
    OWN_GOALS,
    POINTS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SeasonTopStatsType> getEntries() {
        return entries;
    }
}

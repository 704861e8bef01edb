/*
 * Names nine season player statistics sets. The entries list is built once from values() at class
 * load, and getEntries returns that shared list in declaration order.
 */
package ag.obraria.sdk.datasource;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SeasonPlayerStatsSet {
    RANKS,
    AVERAGE,
    SKATER,
    GOALIE,
    HITTING,
    PITCHING,
    FIELDING,
    NO_SET,
    HANDBALL;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SeasonPlayerStatsSet> getEntries() {
        return entries;
    }
}

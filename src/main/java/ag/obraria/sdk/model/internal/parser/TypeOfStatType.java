/*
 * Lists six categories of statistics as constants, and getEntries returns them in declaration
 * order from one list built when the enum loads.
 */
package ag.obraria.sdk.model.internal.parser;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TypeOfStatType {
    MATCH,
    DISCIPLINARY,
    PLAYER,
    TEAM,
    SCORING_CONCEDING,
    VENUE;

    private static final EnumEntries<TypeOfStatType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TypeOfStatType> getEntries() {
        return entries;
    }
}

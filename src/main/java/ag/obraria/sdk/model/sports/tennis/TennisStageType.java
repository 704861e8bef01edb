/*
 * Names the three tennis stage formats, singles, doubles and mixed, and getEntries returns the
 * same list, built at class load, on every call.
 */
package ag.obraria.sdk.model.sports.tennis;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TennisStageType {
    SINGLES,
    DOUBLES,
    MIXED;

    private static final EnumEntries<TennisStageType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TennisStageType> getEntries() {
        return entries;
    }
}

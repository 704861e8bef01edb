/*
 * Kinds of entity a crest can belong to: team, tournament or country. getEntries returns the entry
 * list built once at class load.
 */
package ag.obraria.sdk.model.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CrestModel {
    TEAM,
    TOURNAMENT,
    COUNTRY;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CrestModel> getEntries() {
        return entries;
    }
}

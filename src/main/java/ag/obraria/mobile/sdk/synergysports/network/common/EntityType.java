/*
 * Lists four entity kinds with no extra data; getEntries returns a list built once from values(),
 * ordered SEASON, PERSON, MATCH, TEAM.
 */
package ag.obraria.mobile.sdk.synergysports.network.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum EntityType {
    SEASON,
    PERSON,
    MATCH,
    TEAM;

    private static final EnumEntries<EntityType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<EntityType> getEntries() {
        return entries;
    }
}

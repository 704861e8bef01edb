/*
 * Scopes for form and table statistics: total, home and away, plus the combined TOTAL_HOME and
 * TOTAL_AWAY variants. The entries list is built once at class load.
 */
package ag.obraria.sdk.model.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FormTableStatType {
    TOTAL,
    HOME,
    AWAY,
    TOTAL_HOME,
    TOTAL_AWAY;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FormTableStatType> getEntries() {
        return entries;
    }
}

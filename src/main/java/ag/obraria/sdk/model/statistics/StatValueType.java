/*
 * Distinguishes two kinds of statistic value, NUMBER and EXTENDED, and getEntries returns both in
 * declaration order from a list built once.
 */
package ag.obraria.sdk.model.statistics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StatValueType {
    NUMBER,
    EXTENDED;

    private static final EnumEntries<StatValueType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<StatValueType> getEntries() {
        return entries;
    }
}

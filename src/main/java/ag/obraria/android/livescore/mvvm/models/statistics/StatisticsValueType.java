/*
 * Four kinds of statistic value: Percentage, Factor, Count and Combine. entries exposes them as a
 * cached EnumEntries list in declaration order.
 */
package ag.obraria.android.livescore.mvvm.models.statistics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StatisticsValueType {
    Percentage,
    Factor,
    Count,
    Combine;

    private static final EnumEntries<StatisticsValueType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<StatisticsValueType> getEntries() {
        return entries;
    }
}

/*
 * Names four kinds of statistic value, percentage, factor, count and combine; getEntries lists
 * them in declared order.
 */
package ag.obraria.android.livescore.mvvm.models;

import org.jetbrains.annotations.l;

public enum StatisticsValueType {
    Percentage, Factor, Count, Combine;

    private static final kotlin.enums.a entries = kotlin.enums.c.c(values());

    @l
    public static kotlin.enums.a<StatisticsValueType> getEntries() {
        return entries;
    }
}

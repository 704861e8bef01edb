/*
 * Lists twelve units a statistic value can carry, from time and distance to COUNT, PERCENTAGE,
 * DATE and STRING, with OTHER last, and getEntries returns them in declaration order.
 */
package ag.obraria.sdk.model.statistics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ValueUnit {
    FACTOR,
    MILLISECONDS,
    SECONDS,
    MINUTES,
    HOURS,
    METERS,
    COUNT,
    INDEX,
    PERCENTAGE,
    DATE,
    STRING,
    OTHER;

    private static final EnumEntries<ValueUnit> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ValueUnit> getEntries() {
        return entries;
    }
}

/*
 * Three statistics kinds, each carrying a lowercase text key returned by getType(), so TEAM gives
 * "team". The names and order match StatisticsEntityType, but this enum adds the string form.
 */
package ag.obraria.android.livescore.mvvm.models.statistics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StatisticsType {
    PLAYER("player"),
    TEAM("team"),
    GOALKEEPER("goalkeeper");

    @NotNull
    private final String type;

    @NotNull
    public final String getType() {
        return this.type;
    }

    /**
     * Enum constants are created before static fields, so entries is built only after all three
     * constants exist.
     */
    private static final EnumEntries<StatisticsType> entries = EnumEntriesKt.enumEntries(StatisticsType.values());

    @NotNull
    public static EnumEntries<StatisticsType> getEntries() {
        return entries;
    }

    private StatisticsType(String type) {
        this.type = type;
    }
}

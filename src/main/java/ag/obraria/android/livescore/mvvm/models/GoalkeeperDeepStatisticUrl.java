/*
 * Lists goalkeeper deep-statistic JSON file names; each constant keeps its file name for getType,
 * and getEntries exposes the constants in declared order.
 */
package ag.obraria.android.livescore.mvvm.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum GoalkeeperDeepStatisticUrl {
    FastestSave("season-fastest-save.json");

    /**
     * Built once from values() when the enum loads, so every getEntries call returns this same
     * list.
     */
    private static final EnumEntries<GoalkeeperDeepStatisticUrl> entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;

    GoalkeeperDeepStatisticUrl(String type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<GoalkeeperDeepStatisticUrl> getEntries() {
        return entries;
    }

    @NotNull
    public final String getType() {
        return type;
    }
}

/*
 * Lists team deep-statistic JSON file names, one for the season distance average and one for the
 * season distance sum; each constant keeps its file name for getType.
 */
package ag.obraria.android.livescore.mvvm.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum TeamDeepStatisticUrl {
    TeamSeasonDistanceTotalAvg("season-distance-total-avg-team.json"),
    TeamSeasonDistanceTotalSum("season-distance-total-sum-team.json");

    /**
     * Built once when the enum loads; getEntries returns this same list on every call.
     */
    private static final EnumEntries<TeamDeepStatisticUrl> entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;

    TeamDeepStatisticUrl(String type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<TeamDeepStatisticUrl> getEntries() {
        return entries;
    }

    @NotNull
    public final String getType() {
        return type;
    }
}

package ag.obraria.android.livescore.mvvm.models;

import org.jetbrains.annotations.l;

/**
 * File names for team season distance totals. Avg and Sum differ only in the avg or sum part of
 * the name.
 */
public enum TeamDeepStatisticUrl {
    TeamSeasonDistanceTotalAvg("season-distance-total-avg-team.json"),
    TeamSeasonDistanceTotalSum("season-distance-total-sum-team.json");

    private static final kotlin.enums.a $ENTRIES = kotlin.enums.c.c(values());
    @l
    private final String type;

    TeamDeepStatisticUrl(String type) {
        this.type = type;
    }

    @l
    public static kotlin.enums.a<TeamDeepStatisticUrl> getEntries() {
        return $ENTRIES;
    }

    @l
    public final String getType() {
        return type;
    }
}

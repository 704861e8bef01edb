/*
 * Maps each deep player statistic to the JSON file name held in type; for example, SpeedBall gives
 * "season-speed-ball.json". getEntries lists all eight in declaration order.
 */
package ag.obraria.android.livescore.mvvm.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum PlayerDeepStatisticsUrl {
    SpeedBall("season-speed-ball.json"),
    DistanceAvg("season-distance-total-avg.json"),
    DistanceMax("season-distance-total-max.json"),
    /**
     * Constant names mix PlayTime and Playtime casing, so valueOf lookups must use the exact
     * spelling.
     */
    PlayTimeAvg("season-time-on-playing-field-avg.json"),
    PlaytimeSum("season-time-on-playing-field-sum.json"),
    MaximumSpeed("season-speed-max.json"),
    PassesMax("season-passes-max.json"),
    PassesAvg("season-passes-avg.json");

    private static final EnumEntries<PlayerDeepStatisticsUrl> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Holds only a file name, not a full address; every value starts with season- and ends in
     * .json.
     */
    @NotNull
    private final String type;

    @NotNull
    public static EnumEntries<PlayerDeepStatisticsUrl> getEntries() {
        return entries;
    }

    PlayerDeepStatisticsUrl(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}

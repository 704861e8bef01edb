/*
 * Maps each of twenty-one handball statistic constants to the lowercase key string returned by
 * getUrlKey, and getEntries gives them in declaration order from one list built at class load.
 */
package ag.obraria.sdk.model.sports.hbl;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HBLStatisticsType {
    GOALS("goals"),
    SHOOTING_PERCENTAGE("shooting_percentage"),
    GOALS_7M("goals_7m"),
    /**
     * The key is goals_fastbreak, with no underscore between fast and break, so keys cannot be
     * derived from constant names.
     */
    GOALS_FAST_BREAK("goals_fastbreak"),
    ASSISTS("assists"),
    TECHNICAL_FAULTS("technical_faults"),
    CARDS_YELLOW("cards_yellow"),
    PENALTIES_TIME("penalties_time"),
    CARDS_RED("cards_red"),
    CARDS_BLUE("cards_blue"),
    MISSES("misses"),
    /**
     * Goalkeeper constants use the shorter gk_ prefix in their keys rather than the spelled-out
     * word in the constant name.
     */
    GOALKEEPER_SAVES("gk_saves"),
    GOALKEEPER_SAVES_PERCENTAGE("gk_saves_percentage"),
    GOALKEEPER_SAVES_7M("gk_saves_7m"),
    GOALKEEPER_SAVES_WING("gk_saves_wing"),
    GOALKEEPER_SAVES_9M("gk_saves_9m"),
    GOALKEEPER_ASSISTS("gk_assists"),
    GOALKEEPER_PLAYTIME_PER_MATCH("gk_playtime_per_match"),
    GOALKEEPER_CARDS_YELLOW("gk_cards_yellow"),
    GOALKEEPER_PENALTIES_TIME("gk_penalties_time"),
    GOALKEEPER_CARDS_RED("gk_cards_red");


    private static final EnumEntries<HBLStatisticsType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String urlKey;

    HBLStatisticsType(String urlKey) {
        this.urlKey = urlKey;
    }

    @NotNull
    public static EnumEntries<HBLStatisticsType> getEntries() {
        return entries;
    }

    @NotNull
    public final String getUrlKey() {
        return this.urlKey;
    }
}

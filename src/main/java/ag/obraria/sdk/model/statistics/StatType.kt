package ag.obraria.sdk.model.statistics

/**
 * Statistic kinds, as mapped from the feed's statistic ids and keys (StatisticsMapping); UNKNOWN
 * for anything not mapped.
 */
enum class StatType {
    ATTACK_SUCCESS,
    BLUE_CARDS,
    FAST_BREAK_GOALS,
    FIELD_GOALS,
    GOALS_7M,
    GOALS_9M,
    GOALS_POWER_PLAY_PERCENT,
    GOALS_SHORT_HANDED_PERCENT,
    MATCHES_LOST,
    MATCHES_LOST_PERCENT,
    MATCHES_WON,
    MATCHES_WON_PERCENT,
    NUMBER_OF_PLAYED_MATCHES,
    PENALTIES,
    PIVOT_GOALS,
    RED_CARDS,
    SAVES,
    SHOOTING_EFFICIENCY,
    STEALS,
    TECHNICAL_FAULTS,
    TECHNICAL_FOULS,
    TWO_MINUTES_PENALTIES,
    WING_GOALS,
    YELLOW_CARDS,
    UNKNOWN
}

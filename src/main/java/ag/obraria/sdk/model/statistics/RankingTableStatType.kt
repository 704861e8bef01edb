package ag.obraria.sdk.model.statistics

/**
 * Ranking table column kinds, as mapped from the feed's table keys (StatisticsMapping); UNKNOWN for
 * anything not mapped.
 */
enum class RankingTableStatType {
    UNKNOWN
}

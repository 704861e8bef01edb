/*
 * Lists the kinds of head-to-head statistic and turns a raw name into one of them, falling back to
 * UNKNOWN when no entry matches.
 */
package ag.obraria.sdk.model.statistics

/**
 * Each entry carries a match key and an optional alternative spelling, which is null by default.
 */
enum class H2HStatType(internal val systemName: String, private val value: String? = null) {
    HOME("home", "home"),
    AWAY("away", "away"),
    TOTAL("total", "total"),
    HIGHEST_WIN("highestwin", "highest_win"),
    PERIOD("period", "period"),
    WINNER("winner", "winner"),
    TOTAL_MATCHES("totalmatches", "total_matches"),
    TEAM_WINS("teamwins", "team_wins"),
    TEAM_LOSES("teamloses", "team_loses"),
    TEAM_DRAWS("teamdraws", "team_draws"),
    TOTAL_GOALS("totalgoals", "total_goals"),
    AVERAGE_GOALS("averagegoals", "average_goals"),
    LEADING_AT_HALFTIME("leadingathalftime", "leading_at_halftime"),
    LOSING_AT_HALFTIME("losingathalftime", "losing_at_halftime"),
    DRAWING_AT_HALFTIME("drawingathalftime", "drawing_at_halftime"),

    /**
     * UNKNOWN has no alternative spelling, so only the exact name "unknown" selects it directly.
     */
    UNKNOWN("unknown");

    companion object {
        /**
         * The system name must match exactly, but the alternative spelling ignores case:
         * "Highest_Win" gives HIGHEST_WIN, while "HighestWin" gives UNKNOWN.
         */
        fun getFromString(name: String) = values().firstOrNull { it.systemName == name || it.value.equals(name, true) } ?: UNKNOWN
    }
}

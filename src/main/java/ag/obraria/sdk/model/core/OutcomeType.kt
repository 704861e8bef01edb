/*
 * Maps numeric outcome identifiers, lowercase names and odds types onto seven outcome kinds. Each
 * constant carries its identifier list and default name. Every lookup scans values() in
 * declaration order and returns the first match. getFromOddsType first decides by OddsType whether
 * to return null, do an identifier lookup or log a warning.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.utils.warningLog

/**
 * Enumeration with outcomes type
 * @property ids outcome identifiers
 * @property defaultName default name of the outcome
 */
enum class OutcomeType(internal val ids: List<Int>, internal val defaultName: String?) {
    /**
     * Identifier lists are searched linearly, so an id placed in two lists would resolve to the
     * earlier-declared constant; keep each id in one list only.
     */
    OVER(listOf(7, 25, 46, 60, 297, 410, 605, 611), "over"), UNDER(
        listOf(8, 26, 47, 61, 299, 412, 607, 613), "under"
    ),
    GOAL(listOf(514), "goal"), NO_GOAL(listOf(516), "no goal"), ODDS_HOME(
        listOf(1, 3, 10, 14, 21, 27, 30, 33, 35, 38, 41, 43, 48, 51, 54, 63, 251, 259, 283, 301, 307, 315, 329, 333,
                371, 376, 386, 524),
        "home"
    ),
    DRAW(listOf(4, 15, 22, 28, 31, 36, 39, 58, 65, 335, 373, 378, 388, 526), "draw"), ODDS_AWAY(
        listOf(2, 5, 12, 16, 23, 29, 32, 34, 37, 40, 42, 44, 49, 52, 55, 67, 253, 261, 285, 303, 311, 317, 331, 337, 375, 380, 390, 528),
        "away"
    );

    companion object {
        /**
         * toInt() keeps only the low 32 bits, so 4294967297L becomes 1 and resolves to ODDS_HOME.
         * A null id returns null without logging.
         */
        fun getFromId(id: Long?): OutcomeType? {
            id?.toInt()?.let {
                return OutcomeType.values().firstOrNull { type -> type.ids.contains(it) }
            } ?: return null
        }

        fun getFromName(name: String?): OutcomeType? {
            // Only the input is lowercased, so "Over" and "OVER" both match "over"; default names
            // must stay lowercase, including the space in "no goal".
            val outcome = name?.lowercase()
            return OutcomeType.values().firstOrNull { odds -> outcome != null && odds.defaultName == outcome }
                ?: run {
                    warningLog("Outcome type with name: $name has not been supported yet")
                    return null
                }
        }

        fun getFromOddsType(type: OddsType?, id: Int?): OutcomeType? {
            return when (type) {
                // For these odds types the id is ignored and null is returned without a warning.
                OddsType.RESULT_FIVE_SETS_ODDS,
                OddsType.RESULT_THREE_SETS_ODDS,
                OddsType.NUMBER_OF_SETS_ODDS,
                OddsType.CORRECT_SCORE_ODDS -> null
                // Same linear search as getFromId on an Int; a null or unlisted id gives null
                // silently.
                OddsType.TWO_WAY_ODDS,
                OddsType.TWO_WAY_INCLUDING_OVERTIME_ODDS,
                OddsType.THREE_WAY_ODDS,
                OddsType.OVER_UNDER_ODDS,
                OddsType.OVER_UNDER_INCLUDING_OVERTIME_ODDS,
                OddsType.OVER_UNDER_CURRENT_PERIOD_ODDS,
                OddsType.SPREAD_ODDS,
                OddsType.TOTAL_FIRST_HALF_ODDS,
                OddsType.HANDICAP_ODDS,
                OddsType.TWO_WAY_FIRST_HALF_ODDS,
                OddsType.HANDICAP_FIRST_HALF_ODDS,
                OddsType.REST_OF_THE_MATCH_ODDS,
                OddsType.NEXT_GOAL_ODDS,
                OddsType.DRAW_NO_BET_ODDS,
                OddsType.HALF_TIME_ODDS,
                OddsType.HALF_TIME_WHO_WINS_THE_REST_ODDS,
                OddsType.WIN_TENNIS_MATCH_ODDS,
                OddsType.WIN_TENNIS_SET_ODDS,
                OddsType.TENNIS_GAMES_OF_SET_ODDS,
                OddsType.WIN_GAMES_X_AND_Y_ODDS,
                OddsType.RACE_TO_X_POINTS_ODDS,
                OddsType.ASIAN_HANDICAP_ODDS,
                OddsType.ASIAN_HANDICAP_INCLUDING_OVERTIME_ODDS,
                OddsType.ASIAN_HANDICAP_FIRST_HALF_ODDS,
                OddsType.TOTAL_GAMES_IN_MATCH_ODDS,
                OddsType.WHO_SCORES_XTH_POINT_ODDS,
                OddsType.REST_OF_THE_PERIOD_ODDS,
                OddsType.ASIAN_HANDICAP_CURRENT_PERIOD_ODDS,
                OddsType.DOUBLE_CHANCE_ODDS,
                OddsType.CURRENT_PERIOD_ODDS,
                OddsType.TOTAL_CORNERS_ODDS,
                OddsType.GOAL_NO_GOAL_ODDS,
                OddsType.NEXT_GOAL_HALF_TIME_ODDS -> OutcomeType.values()
                    .firstOrNull { type -> id != null && type.ids.contains(id) }
                else -> {
                    // A null type has no branch of its own, so it also reaches here and logs
                    // "null".
                    warningLog("Outcome type with oddType: $type has not been supported yet")
                    null
                }
            }
        }
    }
}

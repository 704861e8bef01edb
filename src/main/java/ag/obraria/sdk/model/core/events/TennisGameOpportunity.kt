/*
 * Lists four tennis opportunity kinds and parses text labels into them, ignoring case; unknown or
 * null text gives null.
 */
package ag.obraria.sdk.model.core.events

import java.util.Locale

enum class TennisGameOpportunity {
    GAME_POINT,
    SET_POINT,
    BREAK_POINT,
    MATCH_POINT;

    companion object {
        /**
         * Expects full labels, so "Break Point" lowercases to "break point" and gives BREAK_POINT.
         */
        fun opportunityFromString(value: String?) =
            when (value?.lowercase(Locale.ROOT)) {
                "game point" -> GAME_POINT
                "set point" -> SET_POINT
                "break point" -> BREAK_POINT
                "match point" -> MATCH_POINT
                else -> null
            }

        /**
         * Expects bare words, so "SET" gives SET_POINT, while "set point" gives null here.
         */
        fun wonOpportunityFromString(value: String?) =
            when (value?.lowercase(Locale.ROOT)) {
                "game" -> GAME_POINT
                "set" -> SET_POINT
                "break" -> BREAK_POINT
                "match" -> MATCH_POINT
                else -> null
            }
    }
}

/*
 * Match timeline rows as a closed hierarchy: plain section titles, and in-game actions that share
 * a time, team logo, home or away side and optional icon.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

import androidx.annotation.DrawableRes

sealed interface TimelineEventItem {

    interface InGameAction : TimelineEventItem {
        val time: String
        val teamLogo: String
        val isHomeEvent: Boolean

        /**
         * Nullable drawable resource id; Commentary and Other default it to null, while Goal
         * requires it to be passed.
         */
        val icon: Int?

        data class Commentary(
            override val time: String,
            override val teamLogo: String,
            @DrawableRes override val icon: Int? = null,
            override val isHomeEvent: Boolean,
            val comment: String,
            val description: String? = null
        ) : InGameAction

        /**
         * Home and away scores are kept as strings, not numbers.
         */
        data class Goal(
            override val time: String,
            override val teamLogo: String,
            @DrawableRes override val icon: Int?,
            val scorer: String,
            val description: String?,
            override val isHomeEvent: Boolean,
            val homeScore: String,
            val awayScore: String
        ) : InGameAction

        /**
         * Without arguments, annotateComment is true, concatCommentWithPersonName is false and
         * personName is empty.
         */
        data class Other(
            override val time: String,
            override val teamLogo: String,
            @DrawableRes override val icon: Int? = null,
            override val isHomeEvent: Boolean,
            val comment: String,
            val annotateComment: Boolean = true,
            val description: String? = null,
            val personName: String = "",
            val concatCommentWithPersonName: Boolean = false
        ) : InGameAction
    }

    /**
     * Carries only text, with no time or side, so it stays outside InGameAction.
     */
    data class Title(val text: String) : TimelineEventItem
}

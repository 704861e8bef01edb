/*
 * A closed set of match-row states, so a when over it needs no else branch.
 */
package ag.obraria.android.livescore.mvvm.models.schedule

sealed interface MatchItemStatus {

    /**
     * Groups Live and Post so both expose their scores as strings through one type.
     */
    sealed interface ShowingScore : MatchItemStatus {
        val homeScore: String
        val guestScore: String
    }

    data class Live(
        override val homeScore: String,
        override val guestScore: String,
        val liveMinute: String
    ) : ShowingScore

    data class Post(
        override val homeScore: String,
        override val guestScore: String
    ) : ShowingScore

    data class NotStarted(
        val time: String,
        val reason: NotStartedReason
    ) : MatchItemStatus
}

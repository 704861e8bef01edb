package ag.obraria.android.livescore.mvvm.models

/**
 * id and both secondary scores have no default, so callers must pass them, even as null. startTime
 * defaults to 0, not null.
 */
data class HandballMatchData(
    val id: String,
    val time: MatchTime = MatchTime.Unknown,
    val team1: HandballTeam? = null,
    val team2: HandballTeam? = null,
    val isLive: Boolean = false,
    val status: HandballMatchStatus? = HandballMatchStatus.PRE,
    val homeScore: Int? = null,
    val awayScore: Int? = null,
    val startTime: Long? = 0L,
    val winner: HandballTeam? = null,
    val isToday: Boolean = false,
    val secondaryHomeScore: Int?,
    val secondaryAwayScore: Int?
)

package ag.obraria.android.livescore.mvvm.models

/**
 * Every field has a default, so TeamDetailsData() yields blank strings, empty lists and subscribed
 * false.
 */
data class TeamDetailsData(
    val name: String = "",
    val id: String = "",
    val logo: String = "",
    val squad: SquadData = SquadData(),
    val venues: List<Venue> = emptyList(),
    val nextMatches: List<HandballMatchData> = emptyList(),
    val lastMatches: List<HandballMatchData> = emptyList(),
    val matchTeamsStatistics: List<MatchTeamsStatistic> = emptyList(),
    val subscribed: Boolean = false
)

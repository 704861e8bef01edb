/*
 * Holds each team's upcoming-match lists; both start empty.
 */
package ag.obraria.android.livescore.mvvm.models

data class TeamsNextMatchesModel(
    val team1Matches: List<NextMatchData> = emptyList(),
    val team2Matches: List<NextMatchData> = emptyList()
) : BaseModel()

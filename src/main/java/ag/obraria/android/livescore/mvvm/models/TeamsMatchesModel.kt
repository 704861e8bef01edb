/*
 * Holds each team's last-match lists; both start as null.
 */
package ag.obraria.android.livescore.mvvm.models

data class TeamsMatchesModel(
    val team1Matches: List<LastMatchData>? = null,
    val team2Matches: List<LastMatchData>? = null
) : BaseModel()

/*
 * Pairs two lists of LastMatchData, one per team, both empty unless given.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

data class LastMatchesModel(
    val team1Matches: List<LastMatchData> = emptyList(),
    val team2Matches: List<LastMatchData> = emptyList()
)

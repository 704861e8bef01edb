/*
 * Both teams' match lists, each defaulting to empty when not given.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

data class NextMatchesModel(
    val team1Matches: List<NextMatchData> = emptyList(),
    val team2Matches: List<NextMatchData> = emptyList()
)

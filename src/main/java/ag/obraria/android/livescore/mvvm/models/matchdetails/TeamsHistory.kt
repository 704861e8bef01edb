/*
 * Groups both teams' position histories, recent results and promotion/relegation sizes.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

import obraria.mobile.sdk.synergysports.model.competitor.TeamPositionHistory

/**
 * Every field has a default, so TeamsHistory() means no history, empty result lists and a (0, 0)
 * size pair.
 */
data class TeamsHistory(
    val homePositions: TeamPositionHistory? = null,
    val awayPositions: TeamPositionHistory? = null,
    val homeLastFiveResults: List<Int> = emptyList(),
    val awayLastFiveResults: List<Int> = emptyList(),
    val promotionAndRelegationSize: Pair<Int, Int> = Pair(0, 0)
)

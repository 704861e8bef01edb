/*
 * Bundles standings rows, competition rounds and a team count for position history.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import obraria.mobile.sdk.synergysports.model.competition.Round

data class TeamPositionHistory(
    val standingsRows: List<StandingsRow>,
    val rounds: List<Round>,
    val teams: Int,
)

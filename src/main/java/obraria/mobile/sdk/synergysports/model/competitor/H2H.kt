package obraria.mobile.sdk.synergysports.model.competitor

import ag.obraria.mobile.sdk.synergysports.model.match.Match

/**
 * The highest-win matches are nullable, so readers must handle their absence.
 */
data class H2H(
    val winsTeam1: Int,
    val winsTeam2: Int,
    val draws: Int,
    val highestWinTeam1: Match?,
    val highestWinTeam2: Match?,
    val pastMatches: List<Match>,
)

/** The same head-to-head model, under the name the results and the app use. */
typealias HeadToHead = H2H

/*
 * Wraps a team's info with its next and last tennis matches as a TeamSummary; the three trailing
 * base arguments are always null.
 */
package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.model.core.TeamInfo
import ag.obraria.sdk.model.core.TeamSummary
import ag.obraria.sdk.model.core.details.Details

data class TennisTeamSummary(
    private val teamInfo: TeamInfo<Details>,
    private val nextMatches: List<TennisMatch>?,
    private val lastMatches: List<TennisMatch>?
) : TeamSummary(
    teamInfo,
    nextMatches,
    lastMatches,
    null,
    null,
    null
)

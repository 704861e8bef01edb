package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.model.core.TeamInfo
import ag.obraria.sdk.model.core.TeamSummary
import ag.obraria.sdk.model.core.details.Details

/**
 * Only team info and the match lists are carried; the three further TeamSummary arguments are
 * always null.
 */
data class TennisTeamSummary(
    override val teamInfo: TeamInfo<Details>,
    override val nextMatches: List<TennisMatch>?,
    override val lastMatches: List<TennisMatch>?
) : TeamSummary<TennisMatch>(
    teamInfo,
    nextMatches,
    lastMatches,
    null,
    null,
    null
)

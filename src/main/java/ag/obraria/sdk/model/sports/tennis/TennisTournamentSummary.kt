/*
 * Groups a tennis stage with its competitors, ranking, matches and cup rosters for one tournament.
 */
package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.CupRoster
import ag.obraria.sdk.model.core.TournamentSummary

/**
 * The stage is also passed to TournamentSummary's constructor; omitted lists become null or empty.
 */
data class TennisTournamentSummary(
    override val tournament: TennisStage? = null,
    val competitors: List<TennisTeamRank>? = null,
    val ranking: List<TennisTeamRank>? = null,
    override val matches: List<Contest> = emptyList(),
    override val cupRosters: List<CupRoster> = emptyList()
) : TournamentSummary(tournament)

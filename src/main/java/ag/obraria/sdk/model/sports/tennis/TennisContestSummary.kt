/*
 * Holds a tennis match summary: the shared contest fields go up to the ContestSummary base through
 * its constructor, while tennisInfo with the home and away rankings and pointFlow live only on
 * this subclass.
 */
package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.ContestInfo
import ag.obraria.sdk.model.core.ContestSummary
import ag.obraria.sdk.model.core.MatchLineups
import ag.obraria.sdk.model.core.PointFlow
import ag.obraria.sdk.model.core.RankingTable
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.core.TeamsHead2Head
import ag.obraria.sdk.model.core.events.Event
import ag.obraria.sdk.model.statistics.Statistics

/**
 * The third and fifth base constructor arguments are passed as null here, so tennis summaries give
 * the base nothing for those two slots.
 */
data class TennisContestSummary(
    val tennisInfo: TennisInfo?,
    override val contestInfo: ContestInfo,
    override val events: List<Event>,
    override val statistics: Map<Team, List<Statistics>>?,
    override val rankingTable: List<RankingTable>?,
    override val squads: MatchLineups?,
    override val h2h: TeamsHead2Head?,
    override val teamsMatches: Map<Long, List<Contest>>?,
    val pointFlow: PointFlow?
) : ContestSummary(
    contestInfo,
    events,
    null,
    statistics,
    null,
    rankingTable,
    squads,
    h2h,
    teamsMatches
)

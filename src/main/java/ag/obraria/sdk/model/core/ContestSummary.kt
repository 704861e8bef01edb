package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.core.events.Event
import ag.obraria.sdk.model.statistics.Statistics

/**
 * Everything known about one contest at a moment: its info, events and timeline, statistics per
 * team, commentary, ranking tables, squads, head-to-head and each team's other matches (keyed by
 * team id). Sport-specific summaries extend it.
 */
open class ContestSummary(
    open val contestInfo: ContestInfo,
    open val events: List<Event>,
    open val timeline: EventTimeline?,
    open val statistics: Map<Team, List<Statistics>>?,
    open val comments: List<Comment>?,
    open val rankingTable: List<RankingTable>?,
    open val squads: MatchLineups?,
    open val h2h: TeamsHead2Head?,
    open val teamsMatches: Map<Long, List<Contest>>?
)

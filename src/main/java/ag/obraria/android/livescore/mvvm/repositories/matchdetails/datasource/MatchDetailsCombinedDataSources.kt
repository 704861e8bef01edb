/*
 * Builds one match details Result out of eleven separate flows. invoke() opens each data source
 * with the same match id and metadata and passes the flows to combine. On each emission it casts
 * the latest values back, by position, into Result fields. The list order in invoke() and the
 * indices in the transform are tied together, so moving a source in one without the other sends a
 * value to the wrong field. The order of the constructor parameters plays no part.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource

import ag.obraria.android.livescore.mvvm.models.HighlightVideoModel
import ag.obraria.android.livescore.mvvm.models.matchdetails.Roster
import ag.obraria.android.livescore.mvvm.models.matchdetails.TeamsHistory
import ag.obraria.android.livescore.mvvm.models.standings.StandingsData
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.MatchInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import obraria.mobile.sdk.synergysports.model.competitor.HeadToHead
import obraria.mobile.sdk.synergysports.model.competitor.MatchTeamStats

/**
 * Joins the match details data sources of one match: every source is started with the match id
 * and its metadata, and each time any of them emits, the latest values of all of them are handed
 * on together as one [Result] (once every source has emitted at least once).
 */
class MatchDetailsCombinedDataSources(
    private val matchTeamData: MatchTeamStatsDataSource,
    private val matchStandingsData: StandingsDataSource,
    private val matchEventsData: EventTimelineDataSource,
    private val videoHighlights: VideoHighlightDataSource,
    private val rosterData: RosterDataSource,
    private val teamHistoryData: TeamsHistoryPositionsDataSource,
    private val headToHeadData: HeadToHeadDataSource,
    private val nextMatchesData: NextMatchesDataSource,
    private val lastMatchesData: LastMatchesDataSource,
    private val notificationStatusData: SubscriptionDataSource,
    private val matchInfoData: MatchInfoDataSource,
) {

    /**
     * A snapshot of all sources at one moment. Only the fields whose casts accept null (video,
     * head to head, standings) can be null. lastMatches is never null because it falls back to two
     * empty lists.
     */
    data class Result(
        val videoModel: HighlightVideoModel?,
        val matchInfo: MatchInfo,
        val teamsStatistics: List<MatchTeamStats>,
        val events: List<TimeLineEvent>,
        val positionsHistory: TeamsHistory,
        val rosterData: Roster,
        val h2h: HeadToHead?,
        val nextMatches: Pair<List<Match>, List<Match>>,
        val lastMatches: Pair<List<Match>, List<Match>>,
        val standings: StandingsData?,
        val isSubscribed: Boolean,
    )

    /**
     * combine over a list hands the transform an array of Any?, so each field needs a cast.
     * Generic casts such as List<MatchTeamStats> are unchecked because of erasure: only the outer
     * type is checked, and a wrong element type only fails later, where the list is read. A null
     * reaching a non-null field such as matchInfo or isSubscribed throws here and ends the flow. A
     * source that never emits holds back every Result.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(matchId: String, metaData: MatchMetaData): Flow<Result> =
        combine(
            listOf(
                videoHighlights(matchId, metaData),
                matchInfoData(matchId, metaData),
                matchTeamData(matchId, metaData),
                matchEventsData(matchId, metaData),
                teamHistoryData(matchId, metaData),
                rosterData(matchId, metaData),
                headToHeadData(matchId, metaData),
                nextMatchesData(matchId, metaData),
                lastMatchesData(matchId, metaData),
                matchStandingsData(matchId, metaData),
                notificationStatusData(matchId, metaData),
            )
        ) { values ->
            Result(
                videoModel = values[0] as HighlightVideoModel?,
                matchInfo = values[1] as MatchInfo,
                teamsStatistics = values[2] as List<MatchTeamStats>,
                events = values[3] as List<TimeLineEvent>,
                positionsHistory = values[4] as TeamsHistory,
                rosterData = values[5] as Roster,
                h2h = values[6] as HeadToHead?,
                nextMatches = values[7] as Pair<List<Match>, List<Match>>,
                // The last matches source gives null when a team's request failed.
                lastMatches = values[8] as Pair<List<Match>, List<Match>>? ?: Pair(emptyList(), emptyList()),
                standings = values[9] as StandingsData?,
                isSubscribed = values[10] as Boolean,
            )
        }
}

/*
 * Builds the full match details screen model from the combined data source results and the match
 * metadata. The match header data comes from the metadata's match together with its live details.
 * Each tab is made by constructing its own mapper and invoking it at once, in a fixed order: info,
 * ticker, roster, statistics, head to head, live table. The same ResourceProvider is shared with
 * the mappers that resolve text.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.mvvm.models.toHandballMatchData
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsModel
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.MatchDetailsCombinedDataSources
import ag.obraria.android.livescore.utils.ResourceProvider

class MatchDetailsModelMapper(private val resourceProvider: ResourceProvider) {

    /**
     * The order of the tab list is the order in which the tabs are built here. matchId goes only
     * to the info tab's statistics conversion and to StatisticsTabMapper, and tournamentName goes
     * only to the info tab.
     */
    fun map(
        dataSourcesResult: MatchDetailsCombinedDataSources.Result,
        metaData: MatchMetaData,
        matchId: String,
        tournamentName: String
    ): MatchDetailsModel {
        // The info tab gets team statistics converted with toMatchTeamsSmallStatistics and only
        // the event part of each event entry. The statistics and ticker tabs get the unconverted
        // statistics and the full event entries. matchInfo and positionsHistory feed several tabs
        // from the same result.
        return MatchDetailsModel(
            handballMatchData = metaData.match.toHandballMatchData(metaData.liveMatchDetails),
            tabs = listOf(
                InfoTabMapper(
                    resourceProvider = resourceProvider,
                    obrariaId = metaData.fishnetId,
                    videoModel = dataSourcesResult.videoModel,
                    liveDetails = metaData.liveMatchDetails,
                    matchInfo = dataSourcesResult.matchInfo,
                    teamsStatistics = dataSourcesResult.teamsStatistics.toMatchTeamsSmallStatistics(matchId),
                    events = dataSourcesResult.events.map { it.event },
                    positionsHistory = dataSourcesResult.positionsHistory,
                    tournamentName = tournamentName
                ).invoke(),
                TickerTabMapper(
                    matchStatus = metaData.matchStatus,
                    matchInfo = dataSourcesResult.matchInfo,
                    events = dataSourcesResult.events,
                    resourceProvider = resourceProvider
                ).invoke(),
                RosterTabMapper(
                    dataSourcesResult.rosterData
                ).invoke(),
                StatisticsTabMapper(
                    teamsStatistics = dataSourcesResult.teamsStatistics,
                    matchId = matchId
                ).invoke(),
                HeadToHeadTabMapper(
                    matchInfo = dataSourcesResult.matchInfo,
                    positionsHistory = dataSourcesResult.positionsHistory,
                    h2h = dataSourcesResult.h2h,
                    nextMatches = dataSourcesResult.nextMatches,
                    lastMatches = dataSourcesResult.lastMatches
                ).invoke(),
                LiveTableTabMapper(
                    dataSourcesResult.standings
                ).invoke()
            ),
            isSubscribed = dataSourcesResult.isSubscribed
        )
    }
}

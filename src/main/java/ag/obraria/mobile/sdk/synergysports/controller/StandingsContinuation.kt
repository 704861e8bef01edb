/*
 * Fetches one page of season standings, live or not, for the chosen points groups and their
 * columns, and returns them sorted by position in a StandingsTableResult. run() executes the
 * request once per call. An error yields a result with a built message, the cause and the
 * requested paging. On success each entry is mapped with the controller and the feed's included
 * data, and the rows are then sorted.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreStandings
import ag.obraria.mobile.sdk.synergysports.network.standings.DatacoreStandingsUseCase
import obraria.mobile.sdk.synergysports.mapping.toStandingsModel
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competitor.StandingsColumn
import obraria.mobile.sdk.synergysports.model.competitor.StandingsPointsGroup
import com.obraria.mobile.sdk.synergysports.model.result.StandingsTableResult

internal class StandingsContinuation(
    private val seasonId: String,
    private val statTypes: Map<StandingsPointsGroup, List<StandingsColumn>>,
    private val live: Boolean,
    private val paging: PagingParams,
    private val controller: StatsController
) {

    suspend fun run(): StandingsTableResult {
        // teamId is always null here, so this class never selects a team. Teams are the only
        // related data requested.
        val response = DatacoreStandingsUseCase(
            DatacoreStandingsUseCase.RequestParams(
                seasonId = seasonId,
                teamId = null,
                statTypes = statTypes,
                isLive = live,
                paging = paging,
                includes = listOf(Endpoint.TEAMS)
            )
        ).execute()

        val error = response.error
        return if (error != null) {
            // The requested paging comes back as nextPage so the same page can be asked for again.
            StandingsTableResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch standings for season '", seasonId, "'", error),
                nextPage = paging,
                cause = error.cause
            )
        } else {
            val feed: DatacoreFeed<DatacoreStandings> = response.data!!
            // Rows are sorted by position only, and rows without one go last: positions 2, null, 1
            // come out as 1, 2, null. sortedWith is stable, so rows with equal positions keep
            // their feed order.
            val data = feed.data
                .map { entry -> entry.toStandingsModel(controller, feed.includes) }
                .sortedWith(StandingsPointsComparator())
            StandingsTableResult(data, feed.toPageResult(paging))
        }
    }
}

/*
 * Builds a standings request for one team from shared parameters and runs it when invoked, with
 * rows grouped by round instead of overall.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import obraria.mobile.sdk.synergysports.model.competitor.StandingsRowGroup
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreStandings
import ag.obraria.mobile.sdk.synergysports.network.standings.DatacoreStandingsUseCase

internal class DeferredHistoryFetch(val params: DatacoreStandingsUseCase.RequestParams, val teamId: String) {

    suspend operator fun invoke(): NetworkResponse<DatacoreFeed<DatacoreStandings>> {
        // The copy keeps every other field of params and overrides only the team and the grouping,
        // so season, paging and stat types carry over unchanged.
        val requestParams = params.copy(teamId = teamId, groupingType = StandingsRowGroup.ROUND)
        return DatacoreStandingsUseCase(requestParams).execute()
    }
}

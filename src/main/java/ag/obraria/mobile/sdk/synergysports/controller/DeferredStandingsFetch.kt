/*
 * Fetches season-wide standings from stored parameters when invoked. It is the overall counterpart
 * of the per-team, round-grouped fetch.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import obraria.mobile.sdk.synergysports.model.competitor.StandingsRowGroup
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreStandings
import ag.obraria.mobile.sdk.synergysports.network.standings.DatacoreStandingsUseCase

internal class DeferredStandingsFetch(val params: DatacoreStandingsUseCase.RequestParams) {

    suspend operator fun invoke(): NetworkResponse<DatacoreFeed<DatacoreStandings>> {
        // Any team the shared params carried is dropped and overall grouping is forced, so this
        // fetch ignores both of those caller settings and keeps everything else.
        val requestParams = params.copy(teamId = null, groupingType = StandingsRowGroup.OVERALL)
        return DatacoreStandingsUseCase(requestParams).execute()
    }
}

/*
 * Holds a season id and paging so that the season's rounds can be fetched later, when the object
 * is invoked as a suspending call.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreRound
import ag.obraria.mobile.sdk.synergysports.network.seasons.DatacoreSeasonRoundsUseCase

internal class DeferredRoundsFetch(val seasonId: String, val paging: PagingParams) {

    suspend operator fun invoke(): NetworkResponse<DatacoreFeed<DatacoreRound>> {
        val requestParams = DatacoreSeasonRoundsUseCase.RequestParams(seasonId, paging)
        // Each invoke builds a new use case from these two values and returns its response
        // unchanged.
        return DatacoreSeasonRoundsUseCase(requestParams).execute()
    }
}

/*
 * Fetches standings for one team in one season and turns the network response into a
 * StandingsRowResult. A single request carries the stat types, the live flag, the paging and a
 * team include. On an HTTP error, the result holds a message, the requested paging and the error's
 * cause. Otherwise, the first data entry is mapped through the stats controller together with the
 * response's includes.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import obraria.mobile.sdk.synergysports.mapping.toStandingsModel
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competitor.StandingsColumn
import obraria.mobile.sdk.synergysports.model.competitor.StandingsPointsGroup
import com.obraria.mobile.sdk.synergysports.model.result.StandingsRowResult
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError
import ag.obraria.mobile.sdk.synergysports.network.standings.DatacoreStandingsUseCase

internal class StandingsForTeamCoroutine(
    val seasonId: String,
    val teamId: String,
    private val statTypes: Map<StandingsPointsGroup, List<StandingsColumn>>,
    private val isLive: Boolean,
    private val paging: PagingParams,
    private val statsController: StatsController,
) {

    suspend operator fun invoke(): StandingsRowResult {
        // Teams are requested as an include because the mapping step below receives includes
        // along with the rows.
        val standingsParams = DatacoreStandingsUseCase.RequestParams(seasonId, teamId, statTypes = statTypes, isLive = isLive, paging = paging, includes = listOf(Endpoint.TEAMS))
        val standingsResponse = DatacoreStandingsUseCase(standingsParams).execute()
        return when (val standingsError = standingsResponse.error) {
            is HttpError -> {
                // On failure, no standings are returned, and nextPage is the paging that was
                // requested rather than a following page. The fallback text names both the team
                // and the season.
                StandingsRowResult(error = standingsError.getMessageOrDefault("Failed to fetch standings for team '$teamId' in season '$seasonId'"), nextPage = paging, cause = standingsError.cause)
            }
            null -> {
                // Error being null is taken to mean data is present; a null data here throws
                // NullPointerException instead of producing an error result.
                standingsResponse.data!!.run {
                    // Only the first entry of data is mapped. An empty list gives null
                    // standings, but paging is still filled in.
                    StandingsRowResult(
                        data.firstOrNull()?.toStandingsModel(statsController, includes),
                        toPageResult(paging)
                    )
                }
            }
        }
    }
}

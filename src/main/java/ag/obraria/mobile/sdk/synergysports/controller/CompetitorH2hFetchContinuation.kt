/*
 * Fetches head-to-head data for two teams within the given competitions and seasons, as an
 * extension on CompetitorController. It builds one request that includes matches, seasons and
 * teams, executes it, and turns the response into either an error H2HResult or mapped H2H data
 * with page info.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.teams.HeadToHeadUseCase
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import com.obraria.mobile.sdk.synergysports.model.result.H2HResult
import obraria.mobile.sdk.synergysports.mapping.toH2H

@Suppress("LongParameterList")
internal suspend fun CompetitorController.fetchH2h(
    team1Id: String,
    team2Id: String,
    competitionIds: List<String>,
    seasonIds: List<String>
): H2HResult {
    // The same paging object feeds both the request and toPageResult below, so the page info
    // matches what was asked for.
    val h2hPaging = PagingParams(pageSize = 1000)
    val networkRequest = HeadToHeadUseCase(
        params = HeadToHeadUseCase.RequestParams(
            team1Id = team1Id,
            team2Id = team2Id,
            competitionIds = competitionIds,
            seasonIds = seasonIds,
            paging = h2hPaging,
            includes = listOf(Endpoint.MATCHES, Endpoint.SEASONS, Endpoint.TEAMS),
        )
    )

    val response = networkRequest.execute()

    // Any error returns before the data is read, so the mapping below only runs on a response
    // without an error.
    response.errorOrNull()?.let {
        return H2HResult(
            error = it.getMessageOrDefault(
                "Failed to fetch H2H for teams '$team1Id' '$team2Id' in competitions '$competitionIds' (seasons '$seasonIds')"
            ),
            cause = it.cause
        )
    }

    // A response without an error is assumed to carry data; if it does not, the non-null assertion
    // throws.
    val data = response.dataOrNull()!!

    return H2HResult(
        data.toH2H(controller = this, team1Id, team2Id),
        data.toPageResult(h2hPaging)
    )
}

/*
 * Loads a single match, with its teams and seasons included, and maps it through the controller
 * into a MatchResult. Each fetch call issues one use-case request. On error it returns a message
 * naming the match, the original paging as nextPage and the error's cause. Otherwise it returns
 * the first match in the feed plus derived paging.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatch
import ag.obraria.mobile.sdk.synergysports.network.matches.DatacoreMatchUseCase
import com.obraria.mobile.sdk.synergysports.model.result.MatchResult
import obraria.mobile.sdk.synergysports.mapping.mapMatch
import obraria.mobile.sdk.synergysports.model.common.PagingParams

internal class MatchFetch(
    private val matchId: String,
    private val params: PagingParams,
    private val controller: MatchController
) {
    suspend fun fetch(): MatchResult {
        val result = DatacoreMatchUseCase(
            DatacoreMatchUseCase.RequestParams(
                matchId = matchId,
                paging = params,
                includes = listOf(Endpoint.TEAMS, Endpoint.SEASONS)
            )
        ).execute()

        val error = result.error
        if (error != null) {
            return MatchResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch match '", matchId, "'", error),
                nextPage = params,
                cause = error.cause
            )
        }

        val data = result.data as DatacoreFeed<DatacoreMatch>
        // Only the first feed entry is mapped, with the feed's includes beside the controller.
        // When the feed has no entries, the match is null rather than an error.
        val match = data.data.firstOrNull()?.mapMatch(controller, data.includes)
        val pageParams = data.toPageResult(params)

        return MatchResult(
            match,
            pageParams
        )
    }
}

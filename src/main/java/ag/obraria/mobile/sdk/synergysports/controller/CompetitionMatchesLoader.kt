/*
 * Builds a competition-matches request from the constructor's filters and paging, runs it, and
 * turns the response into a MatchesResult. If the response has an error, the result carries a
 * message naming the competition, the same paging as the next page and the error's cause.
 * Otherwise it carries the mapped matches and page info.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatch
import ag.obraria.mobile.sdk.synergysports.network.matches.DatacoreCompetitionMatchesUseCase
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.mapping.mapMatch
import com.obraria.mobile.sdk.synergysports.model.result.MatchesResult

internal class CompetitionMatchesLoader(
    private val competitionId: String,
    private val roundNumber: String?,
    private val startingAfter: Long?,
    private val startingBefore: Long?,
    private val paging: PagingParams,
    private val matchController: MatchController
) {
    suspend fun load(): MatchesResult {
        val request = DatacoreCompetitionMatchesUseCase(
            params = DatacoreCompetitionMatchesUseCase.RequestParams(
                competitionId = competitionId,
                roundNumber = roundNumber,
                startingAfter = startingAfter,
                startingBefore = startingBefore,
                paging = paging,
                includes = listOf(Endpoint.TEAMS, Endpoint.SEASONS)
            )
        )
        val response = request.execute()
        val error = response.error
        // An error takes precedence over any data in the response. The unchanged paging is
        // returned as nextPage, so the next page repeats the one that failed.
        return if (error != null) {
            MatchesResult(
                error = error.getMessageOrDefault("Failed to fetch matches for competition '$competitionId'"),
                nextPage = paging,
                cause = error.cause
            )
        } else {
            // Read only when there is no error.
            val datacoreFeed: DatacoreFeed<DatacoreMatch> = response.data as DatacoreFeed<DatacoreMatch>
            // Each match is mapped with the controller and the feed's includes, which were
            // requested above as teams and seasons.
            val matches = datacoreFeed.data.map { it.mapMatch(matchController, datacoreFeed.includes) }
            // The page result is derived from the feed together with the paging that was
            // requested.
            MatchesResult(
                matches,
                datacoreFeed.toPageResult(paging)
            )
        }
    }
}

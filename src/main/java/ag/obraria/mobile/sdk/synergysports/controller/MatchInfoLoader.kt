/*
 * Loads a match's details and the people in it at the same time, then merges them into one
 * MatchInfoResult. One async job fetches the match with teams, seasons and venues included. The
 * other asks the competitor controller for people with the given roles, optionally limited to one
 * team. The match feed becomes a match and a venue, the people list is added when present, and an
 * error is returned only when both fetches failed.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.model.match.MatchInfo
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.resolveInclude
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreVenue
import ag.obraria.mobile.sdk.synergysports.network.matches.DatacoreMatchUseCase
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.mapping.mapMatch
import obraria.mobile.sdk.synergysports.mapping.mapVenue
import com.obraria.mobile.sdk.synergysports.model.result.MatchInfoResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.serialization.json.Json
import org.koin.core.component.get

internal class MatchInfoLoader(
    private val matchId: String,
    private val paging: PagingParams,
    private val matchController: MatchController,
    private val personRoles: List<PersonRole>,
    private val teamId: String?,
) {
    /**
     * Declared on CoroutineScope so the two async calls below start in the caller's scope and run
     * side by side. Both are awaited before returning.
     */
    suspend fun CoroutineScope.load(): MatchInfoResult {
        val matchLoader = async {
            val request = DatacoreMatchUseCase(
                DatacoreMatchUseCase.RequestParams(
                    matchId = matchId,
                    paging = paging,
                    includes = listOf(Endpoint.TEAMS, Endpoint.SEASONS, Endpoint.VENUES),
                )
            )
            request.execute()
        }
        val peopleLoader = async {
            matchController.competitorController
                .getRolesInMatch(
                matchId = matchId,
                roles = personRoles,
                teamId = teamId,
                paging = paging
            )
        }

        // The match response is awaited first, while the people request may still be running.
        val matchResponse = matchLoader.await()
        val feed = matchResponse.data
        val info = if (feed != null) {
            // Only the first entry of data is used; an empty list leaves match null.
            val match = feed.data.firstOrNull()?.mapMatch(matchController, feed.includes)
            // The venue is looked up in the feed's includes through the match's venue resource
            val venue = feed.data.firstOrNull()?.let { datacoreMatch ->
                datacoreMatch.venue?.let { venueResource ->
                    feed.includes.resolveInclude<DatacoreVenue>(matchController, venueResource)?.mapVenue()
                }
            }

            MatchInfo(
                match = match,
                venue = venue
            )
        } else {
            // A null feed yields an empty MatchInfo, which still gets people added below if they
            // loaded.
            MatchInfo()
        }

        val matchError = matchResponse.error

        val competitorResult = peopleLoader.await()
        // Fails only when the match request and the people request both failed
        return if (matchError != null && competitorResult.error != null) {
            // The message comes from the match error, with the people error passed as the default,
            // or the match-id text if that is null. The cause is the match error's cause.
            MatchInfoResult(
                error = matchError.getMessageOrDefault(
                    competitorResult.error ?: "Failed to fetch details for match '$matchId'"
                ),
                cause = matchError.cause
            )
        } else {
            // A match failure alone still yields data; people are added only when data is
            // non-null, otherwise the info stays as built.
            MatchInfoResult(
                data = info
                    .let { matchInfoState ->
                        competitorResult
                            .data
                            ?.let { matchInfoState.copy(people = it) }
                            ?: matchInfoState
                    }
            )
        }
    }
}

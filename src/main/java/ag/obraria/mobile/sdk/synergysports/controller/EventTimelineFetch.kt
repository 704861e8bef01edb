/*
 * Requests one page of a match's event timeline, live or not, and maps each returned event into a
 * MatchEventsResult. Teams and people are requested as includes. The feed's includes are then
 * passed, with the controller, to every event's mapping. An error from the use case short-circuits
 * into an error result before any mapping runs.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreEvent
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.matches.DatacoreEventTimelineUseCase
import com.obraria.mobile.sdk.synergysports.model.result.MatchEventsResult
import obraria.mobile.sdk.synergysports.mapping.mapEvent
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import io.github.aakira.napier.Napier

internal class EventTimelineFetch(
    private val matchId: String,
    private val isLive: Boolean,
    private val params: PagingParams,
    private val controller: MatchController
) {
    suspend fun fetch(): MatchEventsResult {
        val result = DatacoreEventTimelineUseCase(
            DatacoreEventTimelineUseCase.RequestParams(
                matchId = matchId,
                isLive = isLive,
                paging = params,
                includes = listOf(Endpoint.TEAMS, Endpoint.PEOPLE)
            )
        ).execute()

        val error = result.error
        if (error != null) {
            // nextPage repeats the request's params, so a retry asks for the same page rather than
            // skipping ahead.
            return MatchEventsResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch events for match '", matchId, "'", error),
                nextPage = params,
                cause = error.cause
            )
        }

        val data = result.data as DatacoreFeed<DatacoreEvent>
        // meta is nullable, so a feed without it logs count and time as null instead of failing.
        Napier.d("Meta Data for EventTimeline: count =  ${data.meta?.count}, timeStamp = ${data.meta?.time}")
        // Each event is mapped with the same controller and the same shared includes, in feed
        // order.
        val events = data.data.map { it.mapEvent(controller, data.includes) }
        val pageParams = data.toPageResult(params)

        return MatchEventsResult(
            events,
            pageParams
        )
    }
}

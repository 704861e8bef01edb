/*
 * Completes a suspended PointFlow request from a callback-based loader by turning a contest
 * summary into a PointFlow and resuming the waiting coroutine with it.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.model.core.ContestSummary
import ag.obraria.sdk.model.core.PointFlow
import ag.obraria.sdk.model.core.events.TennisEvent
import ag.obraria.sdk.model.sports.tennis.TennisMatch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TennisPointFlowBuilder(private val continuation: Continuation<PointFlow>) : (ContestSummary) -> Unit {
    override fun invoke(it: ContestSummary) {
        // The event list and the contest are both cast, so a non-tennis event or contest throws
        // here and the continuation is never resumed.
        val events: List<TennisEvent> = it.events.map { event ->  event as TennisEvent }
        val match = it.contestInfo.contest as TennisMatch
        val pointflow = PointFlow(events, match)
        continuation.resume(pointflow)
    }
}

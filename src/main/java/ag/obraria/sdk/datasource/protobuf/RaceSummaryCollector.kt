/*
 * Wraps the onSummary callback as a FlowCollector, calling it once for every RaceSummary the flow
 * emits.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.sports.motorsport.RaceSummary
import kotlinx.coroutines.flow.FlowCollector

internal class RaceSummaryCollector(
    private val onSummary: (raceSummary: RaceSummary) -> Unit
) : FlowCollector<RaceSummary> {
    override suspend fun emit(value: RaceSummary) {
        onSummary(value)
    }
}

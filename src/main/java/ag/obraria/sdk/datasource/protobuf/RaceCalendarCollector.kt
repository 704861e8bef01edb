/*
 * Forwards each stage list emitted by the flow it collects to the onStages callback, unchanged.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.Stage
import kotlinx.coroutines.flow.FlowCollector

internal class RaceCalendarCollector(
    private val onStages: (stages: List<Stage>) -> Unit
) : FlowCollector<List<Stage>> {
    override suspend fun emit(value: List<Stage>) {
        onStages(value)
    }
}

/*
 * Adapts a callback into a FlowCollector: each emitted stage list goes straight to onStages, once
 * per emission.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.Stage

import kotlinx.coroutines.flow.FlowCollector

internal class StageListCollector(private val onStages: (List<Stage>) -> Unit) : FlowCollector<List<Stage>> {
    override suspend fun emit(value: List<Stage>) = emitStages(value)

    private fun emitStages(stages: List<Stage>) = onStages(stages)
}

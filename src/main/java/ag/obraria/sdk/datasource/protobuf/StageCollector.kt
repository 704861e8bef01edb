/*
 * Adapts a callback into a FlowCollector, handing every emitted Stage to onStage in emission
 * order.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.Stage

import kotlinx.coroutines.flow.FlowCollector

private class StageCollector(private val onStage: (Stage) -> Unit) : FlowCollector<Stage> {
    override suspend fun emit(value: Stage) = emitStage(value)

    private fun emitStage(stage: Stage) = onStage(stage)
}

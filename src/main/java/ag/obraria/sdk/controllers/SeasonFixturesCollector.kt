/*
 * Acts as a flow collector that passes each emitted season-to-contests map to the callback's
 * onSuccess. A flow that emits twice therefore reports success twice.
 */
package ag.obraria.sdk.controllers

import kotlinx.coroutines.flow.FlowCollector
import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Season

internal class SeasonFixturesCollector(
    private val callback: CancellableCallbackImpl<Map<Season, List<Contest>>>,
) : FlowCollector<Map<Season, List<Contest>>> {

    override suspend fun emit(value: Map<Season, List<Contest>>) {
        callback.onSuccess(value)
    }
}

/*
 * Bridges a contest-list flow to a callback: each value the flow emits is handed straight to the
 * callback's success method.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Contest
import kotlinx.coroutines.flow.FlowCollector

internal class LastMeetingsCollector(private val callback: CancellableCallbackImpl<List<Contest>>) :
    FlowCollector<List<Contest>> {
    suspend fun deliverList(list: List<Contest>) {
        callback.onSuccess(list)
    }

    /**
     * Called once per emission, so a flow that emits several lists reports success several times.
     */
    override suspend fun emit(value: List<Contest>) {
        deliverList(value)
    }
}

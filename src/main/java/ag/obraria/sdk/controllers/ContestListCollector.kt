/*
 * Adapts a flow of contest lists to a value-change callback, passing each emitted list on
 * unchanged.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.ValueChangeCallback
import ag.obraria.sdk.model.core.Contest
import kotlinx.coroutines.flow.FlowCollector

class ContestListCollector(
    private val callback: ValueChangeCallback<List<Contest>>
) : FlowCollector<List<Contest>> {
    override suspend fun emit(value: List<Contest>) {
        callback.onValueChanged(value)
    }
}

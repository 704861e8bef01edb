/*
 * Passes every list emitted by a contest Flow to a ValueChangeCallback, with each contest cast to
 * a tennis match.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.ValueChangeCallback
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.sports.tennis.TennisMatch
import kotlinx.coroutines.flow.FlowCollector

class TennisMatchListCollector(private val callback: ValueChangeCallback<List<TennisMatch>>): FlowCollector<List<Contest>> {
    override suspend fun emit(value: List<Contest>) {
        // The cast is unchecked per element, so a contest of another kind throws
        // ClassCastException inside emit.
        callback.onValueChanged(value.map {it as TennisMatch})
    }

}

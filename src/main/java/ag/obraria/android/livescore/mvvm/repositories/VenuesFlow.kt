/*
 * Emits one empty venue list and does nothing else.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.Venue
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<Venue>>.venuesFlow() {
    emit(emptyList())
}

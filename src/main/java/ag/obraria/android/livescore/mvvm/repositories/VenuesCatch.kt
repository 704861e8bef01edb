/*
 * Ignores the throwable and emits an empty venue list in its place.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.Venue
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<Venue>>.venuesCatch(e: Throwable) {
    emit(emptyList())
}

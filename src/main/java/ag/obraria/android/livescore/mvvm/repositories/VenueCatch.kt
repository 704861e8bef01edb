/*
 * Drops the throwable and emits a default-constructed Venue in its place.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.Venue
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Venue>.venueCatch(e: Throwable) {
    emit(Venue())
}

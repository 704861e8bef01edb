/*
 * Ignores the throwable and emits null, giving collectors an absent coach list instead.
 */
package ag.obraria.android.livescore.mvvm.repositories

import obraria.mobile.sdk.synergysports.model.competitor.Person
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<Person>?>.teamCoachesCatch(e: Throwable) {
    emit(null)
}

/*
 * Emits an empty coaches list to the collector as the flow's first value.
 */
package ag.obraria.android.livescore.mvvm.repositories

import obraria.mobile.sdk.synergysports.model.competitor.Person
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<Person>>.emitEmptyTeamCoachesOnStart() {
    emit(listOf())
}

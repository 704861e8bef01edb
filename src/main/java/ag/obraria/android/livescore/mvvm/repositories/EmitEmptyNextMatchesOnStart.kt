/*
 * Emits an empty list of upcoming matches as the flow's first value.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<HandballMatchData>>.emitEmptyNextMatchesOnStart() {
    emit(listOf())
}

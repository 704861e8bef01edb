/*
 * Emits an empty match list to the collector in place of whatever error occurred.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<HandballMatchData>>.emitEmptyLastMatchesOnError(e: Throwable) {
    emit(listOf())
}

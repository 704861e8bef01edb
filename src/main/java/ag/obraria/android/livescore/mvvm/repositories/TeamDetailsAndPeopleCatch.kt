/*
 * Discards the throwable and emits a null team to the collector in its place.
 */
package ag.obraria.android.livescore.mvvm.repositories

import obraria.mobile.sdk.synergysports.model.competitor.Team
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Team?>.teamDetailsAndPeopleCatch(e: Throwable) {
    emit(null)
}

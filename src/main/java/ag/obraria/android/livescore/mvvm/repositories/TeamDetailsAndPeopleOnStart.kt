/*
 * Emits a single null team value to the collector, taking no input.
 */
package ag.obraria.android.livescore.mvvm.repositories

import obraria.mobile.sdk.synergysports.model.competitor.Team
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Team?>.teamDetailsAndPeopleOnStart() {
    emit(null)
}

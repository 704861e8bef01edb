/*
 * Emits an empty team statistics list to the collector as the flow's first value.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<MatchTeamsStatistic>>.emitEmptyMatchTeamStatsOnStart() {
    emit(listOf())
}

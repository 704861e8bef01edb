/*
 * Emits an empty team statistics list to the collector, whatever the error passed in.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<MatchTeamsStatistic>>.emitEmptyMatchTeamStatsOnError(e: Throwable){
    emit(listOf())
}

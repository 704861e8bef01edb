package ag.obraria.android.livescore.mvvm.repositories.statistics

import obraria.mobile.sdk.synergysports.model.competitor.SeasonPlayerStats
import kotlinx.coroutines.flow.FlowCollector

/**
 * On catch handler of the player stats flow in [StatisticsRepository.getPlayersAndGoalKeeperStats]; emits null.
 */
internal suspend fun FlowCollector<List<SeasonPlayerStats>?>.PlayersAndGoalKeeperStatsOnCatch(e: Throwable) =
    emit(null)

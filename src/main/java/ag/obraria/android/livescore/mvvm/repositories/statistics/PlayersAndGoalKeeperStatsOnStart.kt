package ag.obraria.android.livescore.mvvm.repositories.statistics

import obraria.mobile.sdk.synergysports.model.competitor.SeasonPlayerStats
import kotlinx.coroutines.flow.FlowCollector

/**
 * On start handler of the player stats flow in [StatisticsRepository.getPlayersAndGoalKeeperStats]; emits an empty list.
 */
internal suspend fun FlowCollector<List<SeasonPlayerStats>>.PlayersAndGoalKeeperStatsOnStart() =
    emit(emptyList())

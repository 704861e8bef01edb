package ag.obraria.android.livescore.mvvm.repositories.statistics

import obraria.mobile.sdk.synergysports.model.competitor.SeasonPlayerStats
import kotlinx.coroutines.flow.FlowCollector

/**
 * On catch handler of the player stats flow in [StatisticsRepository.getPlayersStats]; emits null.
 */
internal suspend fun FlowCollector<List<SeasonPlayerStats>?>.PlayersStatsOnCatch(e: Throwable) =
    emit(null)

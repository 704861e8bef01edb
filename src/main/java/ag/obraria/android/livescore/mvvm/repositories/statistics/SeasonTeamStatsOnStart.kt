package ag.obraria.android.livescore.mvvm.repositories.statistics

import ag.obraria.android.livescore.mvvm.models.statistics.StatisticTab
import kotlinx.coroutines.flow.FlowCollector

/**
 * On start handler of the flow in [StatisticsRepository.getSeasonTeamStats]; emits an empty list.
 */
internal suspend fun FlowCollector<List<StatisticTab>>.SeasonTeamStatsOnStart() =
    emit(emptyList())

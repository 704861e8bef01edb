package ag.obraria.android.livescore.mvvm.repositories.statistics

import obraria.mobile.sdk.synergysports.model.competitor.Team
import kotlinx.coroutines.flow.FlowCollector

/**
 * On start handler of the teams flow in [StatisticsRepository.getPlayersStats]; emits an empty list.
 */
internal suspend fun FlowCollector<List<Team>>.PlayersTeamsOnStart() =
    emit(emptyList())

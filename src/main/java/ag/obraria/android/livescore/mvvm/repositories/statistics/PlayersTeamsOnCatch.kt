package ag.obraria.android.livescore.mvvm.repositories.statistics

import obraria.mobile.sdk.synergysports.model.competitor.Team
import kotlinx.coroutines.flow.FlowCollector

/**
 * On failure handler of the teams flow in [StatisticsRepository.getPlayersStats]; emits null.
 */
internal suspend fun FlowCollector<List<Team>?>.PlayersTeamsOnCatch(e: Throwable) =
    emit(null)

/*
 * Fetches one match's team statistics through the synergy repository, converts the response with
 * toMatchTeamsSmallStatistics, and emits the resulting list.
 */
package ag.obraria.android.livescore.mvvm.repositories

import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper.toMatchTeamsSmallStatistics
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<MatchTeamsStatistic>>.emitMatchTeamStats(
    repository: TeamDetailsRepository,
    matchId: String?
) {
    // A null id throws before any request is made, so the failure reaches whatever catches this
    // flow.
    if (matchId == null) {
        throw Error("No Match Id")
    }
    val response = repository.synergyRepository.getMatchTeamStats(
        matchId,
        false
    )
    val matchTeamStats = response.toMatchTeamsSmallStatistics(matchId)
    emit(matchTeamStats)
}

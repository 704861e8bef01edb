/*
 * Serves a match's team stats as a flow that first emits the list last stored for that match id,
 * or an empty one, and then the freshly fetched list, which it stores for later collections; if
 * the fetch throws, the stored list is emitted again in place of the error.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData
import obraria.mobile.sdk.synergysports.model.competitor.MatchTeamStats
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Match team stats match details data source.
 */
class MatchTeamStatsDataSource(
    val synergyRepository: SynergyRepository
) : MatchDetailsDataSource<List<MatchTeamStats>> {
    /**
     * Per-instance cache keyed by match id, written only after a successful fetch.
     */
    private val lastSavedMatchTeamStats: MutableMap<String, List<MatchTeamStats>> = mutableMapOf("" to listOf())

    private fun getMatchTeamStatsDataFlow(matchId: String) = flow {
        emit(
            synergyRepository.getMatchTeamStats(matchId, true)
                .apply {
                    lastSavedMatchTeamStats[matchId] = this
                }
        )
    }.onStart {
        emit(lastSavedMatchTeamStats[matchId] ?: listOf())
    }.catch {
        // A failed fetch for an unseen match therefore emits two empty lists and completes
        // normally.
        emit(lastSavedMatchTeamStats[matchId] ?: listOf())
    }

    override fun invoke(matchId: String, metaData: MatchMetaData): Flow<List<MatchTeamStats>> {
        return getMatchTeamStatsDataFlow(matchId)
    }
}

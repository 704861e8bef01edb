/*
 * Loads ranking tables for several tournaments in id order, one at a time, and merges them into
 * one list.
 */
package ag.obraria.sdk.datasource.fishnet

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.RankingTable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList

class TournamentRankingFlow(
    private val tournamentIds: List<Long>,
    private val source: FishnetDataSource,
    private val type: SportType
) {
    fun create(): Flow<List<RankingTable>> {
        return flow {
            // Emits once, after every load finishes: ids [1, 2] whose flows yield [A, B] and [C]
            // give [A, B, C]; no ids give an empty list.
            emit(
                tournamentIds.asFlow()
                    .flatMapConcat { source.loadTournamentTable(it, type) }
                    .toList()
                    .flatten()
            )
        }
    }
}

/*
 * Gathers ranking tables for several tournaments into one list and emits it once. For each id, in
 * order, the nested TournamentTableLoad collects the data source's table flow for that id and
 * sport. invoke then concatenates the results and emits the combined list to the caller's
 * collector.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.RankingTable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.toList

internal class RankingTablesForTournamentsLoad(
    private val tournamentIds: List<Long>,
    private val dataSource: ProtobufDataSource,
    private val sportType: SportType?
) {
    suspend operator fun invoke(collector: FlowCollector<List<RankingTable>>) {
        // Tournaments load one after another, not in parallel. An empty id list emits an empty
        // list, and an exception from any load propagates before anything is emitted.
        val ranks = tournamentIds.flatMap { tournamentId -> loadTables(tournamentId) }
        collector.emit(ranks)
    }

    private suspend fun loadTables(id: Long): List<RankingTable> =
        TournamentTableLoad(dataSource, id, sportType)()

    private class TournamentTableLoad(
        private val dataSource: ProtobufDataSource,
        private val tournamentId: Long,
        private val sportType: SportType?
    ) {
        // Collects every emitted table list and joins them into one list
        suspend operator fun invoke(): List<RankingTable> = dataSource.loadTournamentTable(tournamentId, sportType).toList().flatten()
    }
}

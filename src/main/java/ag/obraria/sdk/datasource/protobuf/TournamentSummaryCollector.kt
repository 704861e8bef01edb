/*
 * Adapts a callback into a flow collector for tournament summaries; each emitted value is cast to
 * TournamentSummary, so other types throw ClassCastException.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.TournamentSummary
import kotlinx.coroutines.flow.FlowCollector

internal class TournamentSummaryCollector<T>(
    private val callback: (TournamentSummary) -> Unit):
    FlowCollector<T> {
    override suspend fun emit(value: T) = emitTournamentSummary(value as TournamentSummary)

    suspend fun emitTournamentSummary(value: TournamentSummary): Unit = callback(value)
}

/*
 * Adapts a callback into a FlowCollector, handing each emitted Tournament to onTournament in the
 * order the flow emits them.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.Tournament

import kotlinx.coroutines.flow.FlowCollector

private class TournamentCollector(private val onTournament: (Tournament) -> Unit) : FlowCollector<Tournament> {
    override suspend fun emit(value: Tournament) = emitTournament(value)

    private fun emitTournament(tournament: Tournament) = onTournament(tournament)
}

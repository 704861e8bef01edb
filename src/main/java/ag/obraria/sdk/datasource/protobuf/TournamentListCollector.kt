/*
 * Adapts a callback into a FlowCollector: every emitted tournament list is passed unchanged to
 * onTournaments, once per emission, in emission order.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.Tournament

import kotlinx.coroutines.flow.FlowCollector

internal class TournamentListCollector(private val onTournaments: (List<Tournament>) -> Unit) :
    FlowCollector<List<Tournament>> {
    override suspend fun emit(value: List<Tournament>) = emitTournaments(value)

    private fun emitTournaments(tournaments: List<Tournament>) = onTournaments(tournaments)
}

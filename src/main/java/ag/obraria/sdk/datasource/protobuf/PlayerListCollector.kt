/*
 * Adapts a callback into a FlowCollector: every emitted player list goes straight to onPlayers,
 * once per emission.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.Player

import kotlinx.coroutines.flow.FlowCollector

internal class PlayerListCollector(
    private val onPlayers: (List<Player>) -> Unit
) : FlowCollector<List<Player>> {
    override suspend fun emit(value: List<Player>) = emitPlayers(value)

    private fun emitPlayers(players: List<Player>) = onPlayers(players)
}

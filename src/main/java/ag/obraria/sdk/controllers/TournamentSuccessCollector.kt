package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.SportCategory
import ag.obraria.sdk.model.core.Tournament
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that passes the emitted tournaments to the callback
 */
internal class TournamentSuccessCollector(
    private val callback: CancellableCallbackImpl<List<Tournament>>
) : FlowCollector<Map<SportCategory, List<Tournament>>> {

    /**
     * Passes the emitted tournaments of all categories to the callback as one flat list
     * @param tournament the tournaments per category emitted by the flow
     */
    suspend fun deliver(tournament: Map<SportCategory, List<Tournament>>) {
        // Order follows the map's iteration order, e.g. {A: [t1, t2], B: [t3]} gives [t1, t2, t3].
        // An empty map delivers an empty list, and a tournament listed under two categories
        // appears twice.
        callback.onSuccess(tournament.values.flatten())
    }

    override suspend fun emit(value: Map<SportCategory, List<Tournament>>) {
        deliver(value)
    }
}

package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.SportCategory
import ag.obraria.sdk.model.core.Tournament
import kotlinx.coroutines.flow.FlowCollector

/**
 * Callable used to report an error from a flow to the callback
 */
internal class TournamentErrorCallback(private val callback: CancellableCallbackImpl<List<Tournament>>) {

    /**
     * The collector carries per-category maps while the callback expects a flat list; nothing is
     * emitted here, only onFailure.
     */
    suspend operator fun invoke(collector: FlowCollector<Map<SportCategory, List<Tournament>>>, exception: Throwable) {
        callback.onFailure(exception)
    }
}

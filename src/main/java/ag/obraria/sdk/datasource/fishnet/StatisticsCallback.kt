/*
 * Delivers loaded per-player statistics to a suspended call.
 */
package ag.obraria.sdk.datasource.fishnet

import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.statistics.Statistics
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class StatisticsCallback(private val continuation: CancellableContinuation<Map<Player, List<Statistics>>>) :
    (Map<Player, List<Statistics>>) -> Unit {
    override fun invoke(statistics: Map<Player, List<Statistics>>) = onStatisticsLoaded(statistics)

    fun onStatisticsLoaded(statistics: Map<Player, List<Statistics>>) {
        // isActive is false once the continuation is cancelled or completed, so the guard skips
        // resuming then; a second resume would throw IllegalStateException.
        if (continuation.isActive) continuation.resume(statistics)
    }
}

/*
 * Adapts a plain callback into a flow collector for lineups, handing each emitted value to the
 * callback.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.MatchLineups
import kotlinx.coroutines.flow.FlowCollector

internal class MatchLineupsCollector<T>(
    private val callback: (MatchLineups) -> Unit):
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not MatchLineups fails this cast with ClassCastException.
        emitLineups((value as MatchLineups))
    }

    suspend fun emitLineups(value: MatchLineups) {
        callback(value)
    }
}

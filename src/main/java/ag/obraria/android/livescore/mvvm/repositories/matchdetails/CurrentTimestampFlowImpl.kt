/*
 * Emits the current wall-clock time in milliseconds at once, then again every intervalMs (31
 * seconds by default) for as long as the collector stays active.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal class CurrentTimestampFlowImpl(private val intervalMs: Long = DEFAULT_INTERVAL_MS) :
    CurrentTimestampFlow {
    override fun invoke(): Flow<Long> {
        return flow {
            while (true) {
                val currentTimestampMillis = System.currentTimeMillis()

                Timber.d("current timestamp: $currentTimestampMillis")

                emit(currentTimestampMillis)
                // The loop stops only when the collecting coroutine is cancelled; delay is a
                // cancellation point.
                delay(intervalMs)
            }
        }
    }

    private companion object {
        const val DEFAULT_INTERVAL_MS = 31 * 1_000L
    }
}

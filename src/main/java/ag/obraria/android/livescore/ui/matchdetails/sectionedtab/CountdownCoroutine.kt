/*
 * Turns a ticker flow into a countdown by writing total minus each emitted value into a Compose
 * long state. invoke suspends for as long as the collection runs, so the calling coroutine's
 * lifetime controls the countdown.
 */
package ag.obraria.android.livescore.ui.matchdetails.sectionedtab

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.flow.FlowCollector
import ag.obraria.android.livescore.mvvm.viewmodels.TickerViewModel

internal class CountdownCoroutine(private val state: MutableLongState, private val total: Long) {

    private class CountdownCollector(
        private val state: MutableLongState,
        private val total: Long
    ) :
        FlowCollector<Long> {

        override suspend fun emit(value: Long) {
            // For example, total 5000 and value 1000 give 4000; a value above total gives a
            // negative result.
            val remaining: Long = total.minus(value)
            state.longValue = remaining
        }

    }

    suspend operator fun invoke() {

        val ticker = TickerViewModel().tickMillisecondsEverySecond()
        val collector = CountdownCollector(state = state, total = total)

        // collect suspends until the flow completes or the caller is cancelled.
        ticker.collect(collector)
    }
}

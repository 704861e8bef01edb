/*
 * Emits the current wall-clock time in milliseconds roughly once per second.
 */
package ag.obraria.android.livescore.mvvm.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class TickerViewModel : ViewModel() {

    suspend fun tickMillisecondsEverySecond(): Flow<Long> =
        flow {
            while (true) {
                // Checks the ViewModel's scope, not the collector's, so ticking stops once the
                // ViewModel is cleared.
                if (viewModelScope.isActive) {
                    emit(System.currentTimeMillis())
                    delay(1000L)
                } else {
                    break
                }
            }
        }
}

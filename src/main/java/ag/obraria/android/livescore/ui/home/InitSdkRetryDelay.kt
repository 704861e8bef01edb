/*
 * Decides whether a failed SDK init is retried, and shows IN_PROGRESS during a back-off that grows
 * with the attempt number.
 */
package ag.obraria.android.livescore.ui.home

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import ag.obraria.android.livescore.mvvm.models.SDKInitEnum

/**
 * Class for dealing with sdk init retry delays
 */
class InitSdkRetryDelay(private val activity: HomeActivity, private val retries: Int) {
    suspend fun shouldRetry(
        collector: FlowCollector<Boolean>,
        throwable: Throwable,
        attempt: Long
    ): Boolean {
        HomeActivity.getSdkInitState(activity).value = (SDKInitEnum.IN_PROGRESS)
        // Waits 2000 ms for attempt 0, 4000 ms for attempt 1 and 6000 ms for attempt 2, even when
        // the answer below is false.
        delay(2000 * (1 + attempt))
        // With retries = 3, attempts 0 and 1 return true and attempt 2 returns false.
        return attempt < retries - 1
    }
}

/*
 * Marks the shared SDK init state as ERROR for any throwable, and nothing is emitted to the
 * collector.
 */
package ag.obraria.android.livescore.ui.home

import kotlinx.coroutines.flow.FlowCollector
import ag.obraria.android.livescore.mvvm.models.SDKInitEnum

/**
 * Class for handling sdk errors
 */
class InitSdkErrorHandler(private val activity: HomeActivity) {
    suspend fun handle(collector: FlowCollector<Boolean>, throwable: Throwable) {
        HomeActivity.getSdkInitState(activity).value = (SDKInitEnum.ERROR)
    }
}

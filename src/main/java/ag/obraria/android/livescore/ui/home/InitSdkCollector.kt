/*
 * Sets the shared init state to IN_PROGRESS before calling initialize(), then emits its Boolean
 * result to the given collector.
 */
package ag.obraria.android.livescore.ui.home

import kotlinx.coroutines.flow.FlowCollector
import ag.obraria.android.livescore.mvvm.models.SDKInitEnum

/**
 * Class for initializing sdk
 */
class InitSdkCollector(private val activity: HomeActivity) {
    suspend fun collect(collector: FlowCollector<Boolean>) {
        HomeActivity.getSdkInitState(activity).value = (SDKInitEnum.IN_PROGRESS)
        collector.emit(initialize())
    }
}

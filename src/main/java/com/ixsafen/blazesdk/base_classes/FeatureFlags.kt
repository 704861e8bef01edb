package com.ixsafen.blazesdk.base_classes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Switches of the remote app configuration that the players read when they build events. */
internal object FeatureFlags {
    /** Whether analytics events carry the content's extra info (the configuration's entities-info switch). */
    fun shouldIncludeExtraInfo(): Boolean =
        AppConfigs.appConfig?.configurations?.allowAnalyticsAddEntitiesInfo == true
}

/**
 * Runs [block] on the IO dispatcher in the view model's scope; a failure goes to
 * BlazeSDK.globalThrowableCatcher instead of ending the scope.
 */
internal fun ViewModel.safeViewModelScopeIO(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.IO) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

/*
 * Reports internal SDK errors from any caller. report launches logging on a main-dispatcher
 * coroutine scope and does not wait for it. It then passes the message of each displayable error
 * to the SDK delegate.
 */
package com.ixsafen.blazesdk.shared.services

import android.util.Log
import com.ixsafen.blazesdk.app_configurations.models.logger.LogLevel
import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.logger.BlazeLogger
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.Displayable
import com.ixsafen.blazesdk.shared.results.ErrorEvent
import com.ixsafen.blazesdk.shared.results.LogIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal object InternalErrorReporter {
    /**
     * SupervisorJob keeps a failed logging coroutine from cancelling the scope, so later reports
     * can still launch.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Logs the error and, if it should be displayed, notifies the SDK delegate on the main thread
     */
    fun report(internalError: ErrorEvent) {
        scope.launch {
            logError(internalError)
        }
        // An error that is not Displayable, or whose shouldDisplay is false, is only logged.
        if ((internalError as? Displayable)?.shouldDisplay() == true) {
            BlazeSDK.dispatchOnMain { BlazeSDK.sdkDelegate?.onErrorThrown((internalError).errorMessage()) }
        }
    }


    private fun logError(blazeInternalError: ErrorEvent) {
        Log.e("BlazeInternalErrorTAG", "internalError = $blazeInternalError")
        (blazeInternalError as? LogIdProvider)?.let {
            BlazeLogger.log(it.logId, LogLevel.ERROR) { blazeInternalError.toString() }
        }
    }
}

/*
 * Suspend block that initializes the SDK and then starts user activity tracking only when the
 * loaded app configuration enables reporting.
 */
package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.initialization.SdkInitializer
import com.ixsafen.blazesdk.user_activity.UserActivityManager

internal class InitializeSdkLambda : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            SdkInitializer.initialize()

            // A missing config or a null flag is treated as disabled.
            if (AppConfigs.appConfig?.configurations?.reportUserActivity != true) {
                return
            }

            UserActivityManager.trackUserActivity()
        } catch (ex: Throwable) {
            // Any throwable goes to the global catcher instead of reaching the caller.
            BlazeSDK.globalThrowableCatcher(ex, null)
        }
    }
}

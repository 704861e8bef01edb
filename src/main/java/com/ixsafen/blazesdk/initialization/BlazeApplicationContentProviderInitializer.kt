/*
 * App Startup initializer that links the SDK to the host Application at process start. It hands
 * the application to the SDK and data store and starts closed caption setup on IO. It then
 * registers ActivityTracker and ProcessLifecycleObserver so that later lifecycle events drive the
 * SDK.
 */
package com.ixsafen.blazesdk.initialization

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import com.ixsafen.blazesdk.closed_captions.ClosedCaptionsStartupTask
import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.utils.initWithApplication

/**
 * This class sets the application for BlazeSDK instance on initialization
 */
internal class BlazeApplicationContentProviderInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        try {
            // If the context is not an Application, nothing is set up and no error is raised.
            val application = context.applicationContext as? Application
            application?.apply {
                BlazeSDK.setApplication(this)
                BlazeDataStore.application = this
                initWithApplication(this)
                BlazeSDK.dispatchOnIO(block = ClosedCaptionsStartupTask())
                this.registerActivityLifecycleCallbacks(ActivityTracker)
                ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessLifecycleObserver)
            }
        } catch (e: Exception) {
            // Failures go to the SDK's catcher instead of crashing app startup.
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Empty, so no other initializer must run first.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}

package com.callara.displaysdk.util

import android.content.Context

import com.callara.displaysdk.coresdkdisplay.components.openmeasurement.OpenMeasurementManager
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A utility class responsible for configuring the SDK's core services.
 */
class SASConfiguration {

    /**
     * Configures the SDK's core services in a coroutine.
     *
     * It initializes `JsonUtils` and starts the `OpenMeasurementManager`.
     *
     * @param context The context required for initializing
     * context-dependent services.
     */
    fun configure(context: Context) {
        // A new scope is created on each call and is never cancelled. The method returns before
        // either service is set up. JsonUtils is initialized before Open Measurement starts, and
        // both run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            JsonUtils.initialize(context)
            // Initialize OpenMeasurement
            OpenMeasurementManager.getInstance().start(
                context,
                DefaultBuildInfo.INSTANCE.version,
                "ExamplePartner"
            )
        }
    }
}

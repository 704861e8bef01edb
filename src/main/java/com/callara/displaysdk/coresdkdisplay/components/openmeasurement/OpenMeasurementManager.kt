package com.callara.displaysdk.coresdkdisplay.components.openmeasurement

import android.content.Context

/**
 * Holds the Open Measurement session settings of the SDK: started once per process with the
 * application context, the SDK version and the partner name. The Open Measurement SDK itself is
 * not part of this build, so no measurement script is injected.
 */
class OpenMeasurementManager private constructor() {

    var partnerName: String? = null
        private set

    var partnerVersion: String? = null
        private set

    val isStarted: Boolean
        get() = partnerName != null

    /**
     * Starts Open Measurement for this process; later calls keep the first settings.
     */
    @Synchronized
    fun start(context: Context, version: String, partner: String) {
        if (isStarted) return
        partnerVersion = version
        partnerName = partner
    }

    companion object {
        private val instance = OpenMeasurementManager()

        @JvmStatic
        fun getInstance(): OpenMeasurementManager = instance
    }
}

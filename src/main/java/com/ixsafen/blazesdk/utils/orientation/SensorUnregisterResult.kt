package com.ixsafen.blazesdk.utils.orientation

import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

/** Ends an orientation observation: [listener] stops hearing [sensorManager] when the composition leaves. */
internal class SensorUnregisterResult(
    private val sensorManager: SensorManager,
    private val listener: SensorEventListener,
) : DisposableEffectResult {
    override fun dispose() {
        sensorManager.unregisterListener(listener)
    }
}

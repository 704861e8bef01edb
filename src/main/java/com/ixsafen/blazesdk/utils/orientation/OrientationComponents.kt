/*
 * Compose helpers that react to device rotation detected by the accelerometer.
 * OrientationObservingComponent registers an OrientationSensorListener when it enters composition
 * and passes each reported orientation to its callback. AutoActivityRotatingComponent builds on
 * it: it sets the activity's requested orientation to the detected one, then calls a landscape or
 * portrait callback. The last known orientation sits in saveable Compose state that the listener
 * reads and writes, so it survives activity recreation.
 */
package com.ixsafen.blazesdk.utils.orientation

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun AutoActivityRotatingComponent(
    landscapeCallback: () -> Unit,
    portraitCallback: () -> Unit,
) {
    // The composition's own context must be an Activity, or this cast throws.
    val activity = LocalContext.current as Activity

    OrientationObservingComponent { newOrientation ->
        activity.requestedOrientation = when (newOrientation) {
            ScreenOrientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ScreenOrientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            ScreenOrientation.ReversePortrait -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            ScreenOrientation.ReverseLandscape -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            ScreenOrientation.Unknown -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        when (newOrientation) {
            ScreenOrientation.Landscape, ScreenOrientation.ReverseLandscape -> landscapeCallback()
            ScreenOrientation.Portrait, ScreenOrientation.ReversePortrait -> portraitCallback()
            // Unknown has already reset the requested orientation to unspecified, but it triggers
            // neither callback.
            ScreenOrientation.Unknown -> {}
        }
    }
}

@Composable
internal fun OrientationObservingComponent(onRotation: (ScreenOrientation) -> Unit) {
    val activity = LocalContext.current as Activity
    // Being saveable, the value outlives a recreation caused by the orientation change above, so
    // the listener does not treat the next reading as a first one.
    val orientationState = rememberSaveable { mutableStateOf(ScreenOrientation.Unknown) }

    // With Unit as the key, the effect runs once per entry into composition, so it keeps the first
    // onRotation it captured.
    DisposableEffect(Unit) {
        val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val orientationEventListener = OrientationSensorListener(activity, onRotation, orientationState)
        // Without an accelerometer nothing is registered, and the callback never fires.
        if (accelerometerSensor != null) {
            sensorManager.registerListener(
                orientationEventListener,
                accelerometerSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
        // Returned as the effect's DisposableEffectResult, whose dispose runs when the composable
        // leaves composition.
        SensorUnregisterResult(sensorManager, orientationEventListener)
    }
}

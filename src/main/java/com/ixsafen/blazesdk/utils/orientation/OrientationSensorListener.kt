/*
 * Turns accelerometer readings into a ScreenOrientation and reports changes. On each sensor event
 * it checks the system auto-rotate setting first. It then sorts the gravity along the device's x
 * and y axes into one of four orientations, keeping the previous one when the reading is
 * ambiguous. The result is compared with a MutableState that the caller owns, which serves as the
 * listener's memory between events. The callback runs only when the orientation differs from that
 * state and the state was not Unknown.
 */
package com.ixsafen.blazesdk.utils.orientation

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.provider.Settings
import androidx.compose.runtime.MutableState
import kotlin.math.abs

internal class OrientationSensorListener(
    private val activity: Activity,
    private val orientationCallback: (ScreenOrientation) -> Unit,
    private val orientationState: MutableState<ScreenOrientation>
): SensorEventListener {

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            // The setting is read again on every event, so switching auto-rotate takes effect at
            // once; if the setting cannot be found, the event is skipped.
            val accelerometerValue = try {
                Settings.System.getInt(
                    activity.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION
                )
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return
            }

            // Only follow the sensor when the system auto-rotate setting is on
            val isAccelerometerFlagValueTrue = accelerometerValue == 1
            if (!isAccelerometerFlagValueTrue) return

            // Values are accelerations in m/s² along the device axes, and gravity shows up on
            // whichever axis points up.
            val rotationX = it.values[0]
            val rotationY = it.values[1]
            val rotationZ = it.values[2]
            // A device lying flat keeps its current orientation
            val currentRotation = if (abs(rotationZ) > 5.0f) {
                orientationState.value
            } else if (abs(rotationX) < abs(rotationY) && rotationY > 0) {
                ScreenOrientation.Portrait
            } else if (abs(rotationX) < abs(rotationY) && rotationY < 0) {
                ScreenOrientation.ReversePortrait
            } else if (abs(rotationX) > abs(rotationY) && rotationX > 0) {
                ScreenOrientation.Landscape
            } else if (abs(rotationX) > abs(rotationY) && rotationX < 0) {
                ScreenOrientation.ReverseLandscape
            } else orientationState.value
            if (currentRotation != orientationState.value) {
                // The first detected orientation is only recorded, not reported
                val firstTime = orientationState.value == ScreenOrientation.Unknown
                // The state is stored before the callback runs, so code reading the state inside
                // the callback already sees the new orientation.
                orientationState.value = currentRotation
                if (!firstTime) orientationCallback(currentRotation)
            }
        }
    }
}

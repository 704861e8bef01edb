package com.ixsafen.blazesdk.extentions

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.models.BlazeLayoutDirection
import com.ixsafen.blazesdk.shared.results.BlazeResult
import java.util.Locale

/** Hands [result] to this completion on the main thread. */
internal fun <T> ((BlazeResult<T>) -> Unit).invokeOnMain(result: BlazeResult<T>) {
    BlazeSDK.dispatchOnMain { invoke(result) }
}

/** Hands [error] to this completion on the main thread. */
internal fun <T> ((BlazeResult<T>) -> Unit).invokeOnMainWithError(error: BlazeResult.Error) =
    invokeOnMain(error)

/** The nearest ancestor view with [id], or null when none has it. */
internal fun View.findParentWithId(id: Int): View? {
    var current = parent
    while (current is View) {
        if (current.id == id) return current
        current = current.parent
    }
    return null
}

/** Seconds as a player time: "m:ss", or "h:mm:ss" from one hour on. */
internal fun formatTime(seconds: Long): String {
    val total = seconds.coerceAtLeast(0)
    val hours = total / 3600
    val minutes = (total % 3600) / 60
    val secs = total % 60
    return if (hours > 0) {
        String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, secs)
    } else {
        String.format(Locale.ROOT, "%d:%02d", minutes, secs)
    }
}

/** Up to [count] items from [from] on; empty when [from] is outside the list. */
internal fun <T> List<T>.safeSlice(from: Int, count: Int): List<T> =
    if (from !in indices || count <= 0) emptyList() else subList(from, from + minOf(count, size - from))

/** Whether the user lets the screen rotate with the device (the system's auto-rotate setting). */
internal fun isAutoRotationEnabled(context: Context): Boolean =
    Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

/** Hides (or shows again) the status and navigation bars of [activity]; swiping shows them for a while. */
internal fun setFullScreenMode(activity: Activity, isFullScreen: Boolean) {
    val window = activity.window
    WindowCompat.setDecorFitsSystemWindows(window, !isFullScreen)
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    if (isFullScreen) {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    } else {
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
}

/** This context with its layout direction forced to [direction]; unchanged when none is forced. */
internal fun Context.withLayoutDirection(direction: BlazeLayoutDirection?): Context {
    direction ?: return this
    val config = Configuration(resources.configuration)
    val dir = if (direction == BlazeLayoutDirection.RTL) {
        Configuration.SCREENLAYOUT_LAYOUTDIR_RTL
    } else {
        Configuration.SCREENLAYOUT_LAYOUTDIR_LTR
    }
    config.screenLayout = (config.screenLayout and Configuration.SCREENLAYOUT_LAYOUTDIR_MASK.inv()) or dir
    return createConfigurationContext(config)
}

package com.callara.displaysdk.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager

import kotlin.math.max

/**
 * Utility object providing helper methods for display- and window-related calculations.
 *
 * ### Features
 * - Converts density-independent pixels (dp) to pixels (px)
 * - Retrieves screen bounds with or without system insets
 * - Detects fixed orientation
 * - Detects auto-rotation setting
 * - Supports modern API levels (Android 11+) using [WindowInsets] and [WindowManager.getCurrentWindowMetrics]
 *
 * ### Usage
 * ```
 * val px = DisplayUtils.dpToPx(16, resources)
 * val insets = DisplayUtils.getSystemBarInsets(view)
 * val screenRect = DisplayUtils.getScreenRect(context, includeInsets = true, isInDp = false)
 * ```
 */
object DisplayUtils {
    /**
     * Converts a value in density-independent pixels (dp) to pixels (px).
     *
     * @param dp The value in dp.
     * @param resources App resources to access display metrics.
     * @return Equivalent pixel value truncated to an integer.
     */
    fun dpToPx(dp: Int, resources: Resources): Int {
        // The result is truncated, not rounded. For example, 10 dp at density 2.625 is 26.25 px,
        // which returns 26.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            resources.displayMetrics).toInt()
    }

    /**
     * Retrieves the system bar insets (status bar, navigation bar, and display cutout) for a given view.
     *
     * This method is backward compatible and uses different logic for Android 11 (API 30) and above.
     *
     * @param rootView The root view of the activity or fragment.
     * @return An IntArray with the insets in the order: [Left, Top, Right, Bottom].
     */
    fun getSystemBarInsets(rootView: View): IntArray {
        // Insets are in Left, Top, Right, Bottom order. A side stays 0 when it is not overlapped.
        val insets = intArrayOf(0, 0, 0, 0)
        val rootWindowInsets = rootView.rootWindowInsets

        if (rootWindowInsets != null) {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val systemInsets = rootWindowInsets.getInsets(
                    WindowInsets.Type.navigationBars()
                            or WindowInsets.Type.displayCutout()
                            or WindowInsets.Type.systemBars()
                            or WindowInsets.Type.statusBars()
                )

                // A side's inset is reported only when the visible frame is actually pulled in on
                // that side. Right and bottom are compared against the view's own width and
                // height.
                insets[0] = if (rect.left > 0) systemInsets.left else 0
                insets[1] = if (rect.top > 0) systemInsets.top else 0
                insets[2] = if (rect.right != rootView.width) systemInsets.right else 0
                insets[3] = if (rect.bottom != rootView.height) systemInsets.bottom else 0
            } else {
                insets[0] = if (rect.left > 0) rootWindowInsets.systemWindowInsetLeft else 0
                insets[1] = if (rect.top > 0) rootWindowInsets.systemWindowInsetTop else 0
                insets[2] = if (rect.right != rootView.width) rootWindowInsets.systemWindowInsetRight else 0
                insets[3] = if (rect.bottom != rootView.height) rootWindowInsets.systemWindowInsetBottom else 0
            }
        } else {
            // Without root window insets, fallback to display frame
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            // Without insets, the gap between the visible frame and the view is used. max clamps
            // it when the frame extends past the view.
            insets[0] = rect.left
            insets[1] = rect.top
            insets[2] = max(0, rootView.width - rect.right)
            insets[3] = max(0, rootView.height - rect.bottom)
        }

        return insets
    }

    /**
     * Returns the screen's usable size excluding system bars if needed.
     *
     * Handles both API < 30 (legacy) and API >= 30 (modern WindowMetrics).
     *
     * @param context Context (typically an Activity) used to access window and display info.
     * @param includeInsets If true, returns full screen size including system bars.
     * @param isInDp If true, converts pixel dimensions to density-independent pixels.
     * @return A [Rect] representing the visible screen area.
     */
    fun getScreenRect(context: Context, includeInsets: Boolean, isInDp: Boolean): Rect {
        val rect = Rect(0, 0, 0, 0)
        // An Activity's own window manager reflects its window; other contexts fall back to the
        // system service.
        val windowManager = if (context is Activity) {
            context.windowManager
        } else {
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Modern approach
            val metrics = windowManager.currentWindowMetrics
            val windowInsets = metrics.windowInsets

            rect.set(metrics.bounds)

            if (!includeInsets) {
                // Ignoring visibility subtracts the bars even while they are hidden, so the size
                // does not change when they are toggled.
                val insets = windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars()
                            or WindowInsets.Type.displayCutout()
                            or WindowInsets.Type.systemBars()
                            or WindowInsets.Type.statusBars()
                )
                rect.left += insets.left
                rect.right -= insets.right
                rect.top += insets.top
                rect.bottom -= insets.bottom
            }
        } else {
            // Legacy approach
            val point = Point()
            val display = windowManager.defaultDisplay
            // If there is no display, the point stays 0,0 and the returned rect is empty.
            display?.getRealSize(point)

            rect.set(0, 0, point.x, point.y)

            // Below API 30, insets are only subtracted for an Activity. Other contexts get the
            // full real size even when includeInsets is false.
            if (!includeInsets && context is Activity) {
                val windowInsets = context.window.decorView.rootWindowInsets
                if (windowInsets != null) {
                    rect.left += windowInsets.systemWindowInsetLeft
                    rect.right -= windowInsets.systemWindowInsetRight
                    rect.top += windowInsets.systemWindowInsetTop
                    rect.bottom -= windowInsets.systemWindowInsetBottom
                }
            }
        }

        // Each edge is divided and truncated separately. At density 3, 1080 px becomes 360 dp, and
        // an edge of 1 px becomes 0.
        if (isInDp) {
            val density = context.resources.displayMetrics.density
            rect.left = (rect.left / density).toInt()
            rect.right = (rect.right / density).toInt()
            rect.top = (rect.top / density).toInt()
            rect.bottom = (rect.bottom / density).toInt()
        }

        return rect
    }

    /**
     * Returns whether the current activity is locked to a fixed orientation.
     *
     * @param activity The activity instance.
     * @return True if orientation is locked (e.g., portrait or landscape), false otherwise.
     */
    fun isOrientationFixed(activity: Activity): Boolean {
        val orientation = activity.requestedOrientation
        // Unspecified, sensor, full-sensor, user and behind orientations all return false.
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LOCKED || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    }

    /**
     * Returns whether auto-rotation is enabled on the device.
     *
     * @param context Context to access system settings.
     * @return True if auto-rotation is on, false otherwise.
     */
    fun isAutoRotateEnabled(context: Context): Boolean {
        return try {
            // A setting value of 1 means rotation is on. Any exception, such as a missing setting,
            // reports false.
            android.provider.Settings.System.getInt(context.contentResolver, android.provider.Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Exception) {
            false
        }
    }
}

package com.ixsafen.blazesdk.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.ixsafen.blazesdk.shared.BlazeSDK

private val Context.accessibilityManager: AccessibilityManager?
    get() = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

/** Whether a screen reader (touch exploration, as TalkBack turns on) is running. */
internal fun Context.isScreenReaderEnabled(): Boolean =
    accessibilityManager?.let { it.isEnabled && it.isTouchExplorationEnabled } == true

/** Whether any accessibility service is running. */
internal fun Context.isAccessibilityServiceEnabled(): Boolean = accessibilityManager?.isEnabled == true

/** The players' accessibility helpers: whether a service listens, and spoken announcements. */
internal object AccessibilityUtils {
    fun isAccessibilityEnabled(context: Context): Boolean = context.isAccessibilityServiceEnabled()

    /** Has the running accessibility service speak [text]; does nothing when none runs. */
    fun announce(text: CharSequence) {
        val manager = BlazeSDK.application?.accessibilityManager ?: return
        if (!manager.isEnabled) return
        @Suppress("DEPRECATION")
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
            this.text.add(text)
        }
        manager.sendAccessibilityEvent(event)
    }
}

/*
 * Holds the moments player style along with weak references to an activity and a view, so this
 * holder does not keep either of them alive.
 */
package com.ixsafen.blazesdk.features.moments.players.utils

import android.app.Activity
import android.view.View
import androidx.core.graphics.Insets
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import java.lang.ref.WeakReference

internal class PlayerContext(
    activity: Activity,
    view: View,
    playerStyle: BlazeMomentsPlayerStyle,
    // Accepted but not used.
    flag: Boolean
) {
    val style: BlazeMomentsPlayerStyle = playerStyle
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    private val viewRef: WeakReference<View> = WeakReference(view)

    /**
     * Set to Insets.NONE and declared val, so it cannot change after construction.
     */
    private val insets: Insets = Insets.NONE

}

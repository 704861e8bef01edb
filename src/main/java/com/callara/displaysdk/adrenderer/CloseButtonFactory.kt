/*
 * Builds a VideoCloseControllerImpl through call syntax, passing the context, delay, max and timer
 * flag in order.
 */
package com.callara.displaysdk.adrenderer

import android.content.Context
import com.callara.displaysdk.uicomponent.closebutton.VideoCloseControllerImpl

internal object CloseButtonFactory {
    operator fun invoke(ctx: Context, delay: Long, max: Long, timerEnabled: Boolean) =
        VideoCloseControllerImpl(ctx, delay, max, timerEnabled)
}

/*
 * Creates a MuteButton for the given context through call syntax.
 */
package com.callara.displaysdk.adrenderer

import android.content.Context
import com.callara.displaysdk.uicomponent.mutebutton.MuteButton

private object MuteButtonFactory {
    operator fun invoke(ctx: Context) = MuteButton(ctx)
}

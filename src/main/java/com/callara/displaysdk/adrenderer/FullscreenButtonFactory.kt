/*
 * Creates a FullscreenButton for the given context through call syntax.
 */
package com.callara.displaysdk.adrenderer

import android.content.Context
import com.callara.displaysdk.uicomponent.fullscreenbutton.FullscreenButton

object FullscreenButtonFactory {
    operator fun invoke(ctx: Context) = FullscreenButton(ctx)
}

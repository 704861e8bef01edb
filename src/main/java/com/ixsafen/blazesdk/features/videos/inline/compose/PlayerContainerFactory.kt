/*
 * Acts as a view factory that ignores the given Context and returns the same prebuilt FrameLayout
 * on every call.
 */
package com.ixsafen.blazesdk.features.videos.inline.compose

import android.content.Context
import android.widget.FrameLayout

internal class PlayerContainerFactory(private val container: FrameLayout) :
    (Context) -> FrameLayout {

    override fun invoke(context: Context): FrameLayout = container
}

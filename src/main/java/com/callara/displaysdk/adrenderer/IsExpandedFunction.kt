/*
 * Function object reporting whether the renderer's expand state is currently EXPANDED.
 */
package com.callara.displaysdk.adrenderer

internal class IsExpandedFunction(private val renderer: SASNativeVideoAdRenderer) : () -> Boolean {

    override fun invoke(): Boolean {
        return renderer.expandState == SASNativeVideoAdRenderer.ExpandState.EXPANDED
    }
}

/*
 * Function object that passes each viewability status change straight to the renderer, so it can
 * be given where a status callback is expected.
 */
package com.callara.displaysdk.adrenderer

import com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager.SCSViewabilityStatus

internal class ViewabilityStatusFunction(private val renderer: SASNativeVideoAdRenderer) : (SCSViewabilityStatus) -> Unit {
    override fun invoke(viewabilityStatus: SCSViewabilityStatus) {
        renderer.onViewabilityStatusChanged(viewabilityStatus)
    }
}

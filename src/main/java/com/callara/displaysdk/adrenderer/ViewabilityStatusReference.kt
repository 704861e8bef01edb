/*
 * Wraps the renderer as a (SCSViewabilityStatus) -> Unit function, forwarding each status to
 * onViewabilityStatusChanged.
 */
package com.callara.displaysdk.adrenderer

import com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager.SCSViewabilityStatus

private class ViewabilityStatusReference(
    private val renderer: SASVpaidAdRenderer,
) : (SCSViewabilityStatus) -> Unit {
    override fun invoke(status: SCSViewabilityStatus) = renderer.onViewabilityStatusChanged(status)
}

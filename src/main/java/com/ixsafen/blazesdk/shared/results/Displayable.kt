package com.ixsafen.blazesdk.shared.results

/** An error whose text may be shown to the host through the SDK delegate. */
interface Displayable {
    fun shouldDisplay(): Boolean = true
}

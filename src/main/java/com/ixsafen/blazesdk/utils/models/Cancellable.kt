package com.ixsafen.blazesdk.utils.models

/** Something running that can be stopped. */
internal interface Cancellable {
    fun cancel()
}

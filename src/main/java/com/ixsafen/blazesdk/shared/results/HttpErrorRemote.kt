/*
 * HTTP failure whose data class equality compares code, message and cause.
 */
package com.ixsafen.blazesdk.shared.results

internal data class HttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : HttpRemoteError()

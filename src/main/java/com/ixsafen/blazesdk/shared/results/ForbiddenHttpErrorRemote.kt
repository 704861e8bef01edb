/*
 * Forbidden HTTP failure; code, message and cause may each be null.
 */
package com.ixsafen.blazesdk.shared.results

internal data class ForbiddenHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : HttpRemoteError()

/*
 * Unprocessable-entity HTTP failure; code, message and cause all default to null.
 */
package com.ixsafen.blazesdk.shared.results

internal data class UnprocessableEntityHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : HttpRemoteError()

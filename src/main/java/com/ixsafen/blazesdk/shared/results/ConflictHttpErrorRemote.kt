package com.ixsafen.blazesdk.shared.results

/**
 * Represents an HTTP conflict error response from the server.
 */
data class ConflictHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : HttpRemoteError()

package com.ixsafen.blazesdk.shared.results

/**
 * Represents an HTTP error response reported by the server.
 */
data class ServerHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : HttpRemoteError()

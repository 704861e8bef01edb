package com.ixsafen.blazesdk.shared.results

/**
 * Error result indicating that a request belongs to a different user than the current one.
 */
data class RequestBelongsToDifferentUser(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : ErrorResult()

package com.ixsafen.blazesdk.shared.results

/**
 * Represents an error response from a remote source indicating that the response body is empty.
 */
data class EmptyResponseBodyErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : ErrorResult()

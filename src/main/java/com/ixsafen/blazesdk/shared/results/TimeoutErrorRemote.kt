/*
 * Timeout failure extending ErrorResult directly, so it carries no HTTP code.
 */
package com.ixsafen.blazesdk.shared.results

internal data class TimeoutErrorRemote(
    override val message: String? = null,
    override val cause: Exception? = null
) : ErrorResult()

package com.ixsafen.blazesdk.shared.results

/**
 * Error result indicating that the remote widget configuration is disabled.
 */
data class RemoteWidgetConfigDisabled(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : ErrorResult()

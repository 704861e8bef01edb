package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.players.contracts.DominantVideoType

/**
 * Metadata about a cacheable video.
 */
data class Cacheable(
    val url: String,
    val bitRate: Float? = null,
    val fileSize: Float? = null,
    val mediaType: DominantVideoType,
)

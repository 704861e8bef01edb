/*
 * Serializable per-ground win and loss statistics, keyed by a required _id.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

/**
 * Every field except _id defaults to null, so records missing those fields still decode.
 */
@Serializable
data class GroundStats(
    val _id: Long,
    val ground: String? = null,
    val groundid: Long? = null,
    val matcheslost: Int? = null,
    val matcheslost_percent: Double? = null,
    val matcheswon: Int? = null,
    val matcheswon_percent: Double? = null,
    val ranking: Int? = null,
    val total: Int? = null
)

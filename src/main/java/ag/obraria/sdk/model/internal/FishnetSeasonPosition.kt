/*
 * Serializable record of a round and position, keyed by season and match ids.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetSeasonPosition(
    val _doc: String,
    val round: Int,
    val position: Int,
    val seasonid: Long,
    val matchid: Long,
    val moved: String? = null
)

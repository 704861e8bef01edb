/*
 * Serializable record of a round set: optional first and last match dates, type, number, and its
 * rounds in a string-keyed map.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetDateTime

import kotlinx.serialization.Serializable

/**
 * Only _id must be present when decoding; the other fields default to null or an empty map.
 */
@Serializable
data class Roundset(
    val _id: String,
    val firstmatchdate: FishnetDateTime? = null,
    val lastmatchdate: FishnetDateTime? = null,
    val roundsettype: String? = null,
    val roundsetnumber: Int? = null,
    val rounds: Map<String, RoundData> = emptyMap()
)

/*
 * Holds one cup record decoded through kotlinx.serialization; only _doc and _id must be present in
 * the input, while each other field falls back to null when missing.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetCup(
    val _doc: String,
    val _id: Long,
    val abbr: String? = null,
    val end: String? = null,
    val name: String? = null,
    val seasonid: Long? = null,
    val seasontype: String? = null,
    val seasontypename: String? = null,
    val seasontypeunique: String? = null,
    val start: String? = null,
    val tournamentid: Long? = null,
    val matches: List<Long>? = null
)

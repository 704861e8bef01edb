/*
 * Holds one match record decoded from a feed with kotlinx.serialization, optionally nesting a
 * FishnetMatch.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetMatch
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only _doc and _id lack defaults, so input missing either fails to decode, while other absent
 * keys become null; param3 is kept as a raw JsonElement, so any JSON shape is accepted there.
 */
@Serializable
data class MatchInfo(
    val _doc: String,
    val _id: Long,
    val clientmatchid: String? = null,
    val sourcehasopposite: Boolean? = null,
    val param1: String? = null,
    val param2: String? = null,
    val param3: JsonElement? = null,
    val param4: String? = null,
    val param5: String? = null,
    val param6: Long? = null,
    val param7: Long? = null,
    val param8: Long? = null,
    val param9: Long? = null,
    val param10: String? = null,
    val courtdisplayorder: Int? = null,
    val islivescoringprovided: Boolean? = null,
    val match: FishnetMatch? = null,
)

/*
 * Serializable model pairing a query URL with documents that each hold FishnetEvent lists and
 * metadata.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetEvent

@Serializable
data class FishnetEventDelta(
    val doc: List<Doc>,
    val queryUrl: String
) {
    /**
     * Doc needs its own annotation so the outer class's serializer can encode it.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val _synced: Boolean,
        val data: List<FishnetEvent>,
        val event: String
    )
}

/*
 * Models a serializable feed response that holds a query URL and documents, each pairing an event
 * name with a match and its events.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetEvent
import ag.obraria.sdk.model.internal.FishnetMatch
import kotlinx.serialization.Serializable

@Serializable
data class FishnetMatchTimeline(
    val doc: List<Doc>,
    val queryUrl: String
) {

    /**
     * Only _synced has a default, so input may omit it; every other field is required when
     * decoding.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String,
        val _synced: Boolean? = null
    ) {

        @Serializable
        data class Data(
            val events: List<FishnetEvent>,
            val match: FishnetMatch
        )
    }
}

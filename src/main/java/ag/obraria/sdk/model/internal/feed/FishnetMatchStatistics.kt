/*
 * Kotlinx-serializable feed response that pairs a query URL with documents, each holding an event
 * string, two Long fields and a match payload.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetDetails
import ag.obraria.sdk.model.internal.FishnetMatch
import kotlinx.serialization.Serializable

@Serializable
data class FishnetMatchStatistics(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String,
    ) {
        /**
         * Statistics defaults to null, so a document whose data lacks that key still decodes.
         */
        @Serializable
        data class Data(
            val match: FishnetMatch,
            val statistics: FishnetDetails? = null,
        )
    }
}

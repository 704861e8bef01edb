/*
 * Models a serialized feed response as documents, each holding an event, two numbers and a payload
 * with optional seasons.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetStageSeason

@Serializable
data class FishnetStageSeasons(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val `data`: Data,
        val _dob: Long,
        val event: String,
        val _maxage: Long
    ) {
        /**
         * Seasons defaults to null, so a payload without that key still decodes.
         */
        @Serializable
        data class Data(
            val seasons: List<FishnetStageSeason>? = null
        )
    }
}

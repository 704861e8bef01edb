/*
 * Serializable model of a feed response holding the query URL and documents, each wrapping an
 * event name, two numeric fields and optional event and sport data.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSport
import kotlinx.serialization.Serializable

@Serializable
data class FishnetStageDay(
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
         * Both fields default to null, so decoding still succeeds when either key is absent.
         */
        @Serializable
        data class Data(
            val events: List<FishnetStageEvent>? = null,
            val sport: FishnetSport? = null
        )
    }
}

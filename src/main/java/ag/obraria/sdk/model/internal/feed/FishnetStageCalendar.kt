/*
 * Kotlinx-serializable shape of a stage calendar feed: docs wrapping optional events and
 * Long-keyed seasons, alongside the query URL.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetStageSeason
import kotlinx.serialization.Serializable

@Serializable
data class FishnetStageCalendar(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    @Serializable
    data class Doc(
        val data: Data,
        val _dob: Long,
        val event: String,
        val _maxage: Long,
    ) {
        /**
         * Both fields default to null, so a payload that omits either one still decodes.
         */
        @Serializable
        data class Data(
            val events: List<FishnetStageEvent>? = null,
            val parents: Map<Long, FishnetStageSeason>? = null,
        )
    }
}

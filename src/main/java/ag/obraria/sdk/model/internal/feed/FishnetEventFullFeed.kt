/*
 * Serializable feed response holding its query URL and a list of documents.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSport
import kotlinx.serialization.Serializable

@Serializable
data class FishnetEventFullFeed(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    /**
     * One event string paired with its list of sport entries.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: List<FishnetSport>,
        val event: String,
    )
}

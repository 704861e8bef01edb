/*
 * Serializable model that pairs a query URL with a list of documents, each wrapping FishnetDetails
 * with two Long values and an event string.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetDetails
import kotlinx.serialization.Serializable

@Serializable
data class FishnetMatchDetailsExtended(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val `data`: FishnetDetails,
        val event: String
    )
}

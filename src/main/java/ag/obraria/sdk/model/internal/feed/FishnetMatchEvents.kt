/*
 * Kotlinx-serializable container for feed documents, each holding a list of FishnetEvent data and
 * an optional event string.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetEvent
import kotlinx.serialization.Serializable

@Serializable
data class FishnetMatchEvents(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    /**
     * Because event defaults to null, a document whose input omits that field still decodes.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: List<FishnetEvent>,
        val event: String? = null
    )
}

/*
 * Serializable model pairing a query URL with its list of docs, each carrying an event and
 * optional table data.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable

@Serializable
data class FishnetLivetable(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: FishnetTable? = null,
        val event: String
    )
}

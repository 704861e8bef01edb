/*
 * Serializable model in which queryUrl must be present when decoded, while doc defaults to null.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable

@Serializable
data class FishnetStage(
    val doc: List<Doc>? = null,
    val queryUrl: String,
) {
    /**
     * Decoding requires _dob, event and _maxage, while data defaults to null.
     */
    @Serializable
    data class Doc(
        val data: FishnetStageEvent? = null,
        val _dob: Long,
        val event: String,
        val _maxage: Long,
    )
}

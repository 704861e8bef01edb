/*
 * Holds a kotlinx.serialization response: a list of Doc entries, each wrapping one
 * FishnetCategory, alongside a queryUrl string.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetCategory

@Serializable
data class FishnetCategoryGet(
    val doc: List<Doc>,
    val queryUrl: String
) {
    /**
     * Property names, including the leading underscores, are used as the serialized keys, so
     * renaming one changes which field is read.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: FishnetCategory,
        val event: String
    )
}

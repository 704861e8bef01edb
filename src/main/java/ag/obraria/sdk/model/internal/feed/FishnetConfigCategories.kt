/*
 * A kotlinx serializable feed payload pairing a list of category documents with a query URL
 * string.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCategory
import kotlinx.serialization.Serializable

@Serializable
data class FishnetConfigCategories(
    val doc: List<Doc>,
    val queryUrl: String
) {
    /**
     * _configid defaults to null, so input may omit it; every other field must be present to
     * decode.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: List<FishnetCategory>,
        val event: String,
        val _configid: String? = null
    )
}

/*
 * Kotlinx serialization model holding Doc entries, each wrapping one FishnetMatch, alongside a
 * queryUrl string.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetMatch
import kotlinx.serialization.Serializable

@Serializable
data class FishnetStatsMatchGet(
        val doc: List<Doc>,
        val queryUrl: String
) {

    @Serializable
    data class Doc(
            val _dob: Long,
            val _maxage: Long,
            val data: FishnetMatch,
            val event: String
    )
}

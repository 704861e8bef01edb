/*
 * Models a serializable feed payload: a query URL plus a list of Doc entries, each pairing an
 * event string with optional season data.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetSeason

@Serializable
data class FishnetStatsSeasonFixtures2 (
    val doc: List<Doc>,
    val queryUrl: String
) {
    /**
     * Only data has a default, so decoding fills it with null when absent; the other four fields
     * are required.
     */
    @Serializable
    data class Doc (
        val _dob: Long,
        val _maxage: Long,
        val _pages: Long,
        val data: FishnetSeason? = null,
        val event: String
    )
}

/*
 * Serializable model of a feed response: a list of Doc entries, each wrapping Data with an
 * optional FishnetSport, plus the query URL.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSport
import kotlinx.serialization.Serializable

@Serializable
data class FishnetSportMatches(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val data: Data,
        val _dob: Long,
        val _maxage: Long,
        val event: String
    ) {
        @Serializable
        data class Data(
           val sport: FishnetSport? = null
        )
    }
}

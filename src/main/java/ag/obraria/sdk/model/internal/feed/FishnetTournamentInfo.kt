/*
 * Holds a decoded feed response: a list of docs, each pairing a tournament with its sport and real
 * category, plus a query URL string.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.FishnetSport
import ag.obraria.sdk.model.internal.FishnetTournament
import kotlinx.serialization.Serializable

@Serializable
data class FishnetTournamentInfo(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        @Serializable
        data class Data(
            val realcategory: FishnetCategory,
            val sport: FishnetSport,
            val tournament: FishnetTournament
        )
    }
}

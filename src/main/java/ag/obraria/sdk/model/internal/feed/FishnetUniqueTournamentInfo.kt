/*
 * Describes the kotlinx.serialization shape of a unique-tournament feed response: a list of Doc
 * entries plus the query URL, each Doc holding two Long fields, an event string and a nested Data
 * payload.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.FishnetSport
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.model.internal.FishnetUniqueTournament

@kotlinx.serialization.Serializable
data class FishnetUniqueTournamentInfo(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @kotlinx.serialization.Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        /**
         * The four trailing fields default to null, so decoding still succeeds when the input
         * leaves them out; the other four fields must be present.
         */
        @kotlinx.serialization.Serializable
        data class Data(
            val realcategory: FishnetCategory,
            val sport: FishnetSport,
            val tournaments: Map<Long, FishnetTournament>,
            val uniquetournament: FishnetUniqueTournament,
            val defendingchampion: FishnetTeam? = null,
            val currentleader: FishnetTeam? = null,
            val matches: Int? = null,
            val goals: Int? = null
        )
    }
}

/*
 * Models a tennis competitors feed response for kotlinx.serialization: a list of docs, each
 * wrapping competitors with their tournament, plus the query URL. Property names serve as JSON
 * keys exactly as written.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.FishnetTournament
import kotlinx.serialization.Serializable

@Serializable
data class FishnetTennisCompetitors(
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
            val competitors: List<Competitor>,
            val tournament: FishnetTournament
        ) {
            /**
             * Seeding, type and type_short default to null, so they may be missing from the input.
             * Every other field has no default, so decoding fails without it.
             */
            @Serializable
            data class Competitor(
                val team: FishnetTeam,
                val seeded: Boolean,
                val seeding: Int? = null,
                val type: String? = null,
                val type_short: String? = null,
                val ranking: Int,
                val rankingpoints: Int
            )
        }
    }
}

/*
 * Kotlinx-serializable shape of a feed response: a query URL plus documents, each holding two
 * numeric fields, an event string and seasons nested under data.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetSeason

@Serializable
data class FishnetUniqueTournamentSeason(
    val doc : List<Doc>,
    val queryUrl : String,
) {

    /**
     * By default, kotlinx uses property names, underscores included, as the serialized keys.
     */
    @Serializable
    data class Doc(
        val _dob : Long,
        val _maxage : Long,
        val data: Data,
        val event: String,
    ) {

        @Serializable
        data class Data(
            val seasons: List<FishnetSeason>,
        )
    }
}

/*
 * Models a serializable feed response as nested data classes: a list of docs plus a query URL,
 * where each doc carries a nation team, a season and a list of unique teams.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTeam

@Serializable
data class FishnetStatsTennisNationPlayers(
        val doc: List<Doc>,
        val queryUrl: String
) {
    /**
     * By default, property names, including the leading underscores, serve as the JSON keys, so
     * renaming a property breaks decoding.
     */
    @Serializable
    data class Doc(
            val _dob: Long,
            val _maxage: Long,
            val data: Data,
            val event: String
    ) {
        /**
         * No property has a default value, so decoding fails if any of these keys is absent.
         */
        @Serializable
        data class Data(
                val nationteam: FishnetTeam,
                val season: FishnetSeason,
                val uniqueteams: List<FishnetTeam>
        )
    }
}

/*
 * Serializable model of a cycling ranking feed response: documents plus the query URL, each
 * document holding optional ranking entries that reference a team.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetTeam
import kotlinx.serialization.Serializable

@Serializable
data class FishnetCyclingRanking(
    val doc: List<Doc>,
    val queryUrl: String
) {

    /**
     * None of these fields has a default, so decoding fails if any key is absent.
     */
    @Serializable
    data class Doc(
        val `data`: Data,
        val _dob: Long,
        val event: String,
        val _maxage: Long
    ) {

        @Serializable
        data class Data(
            val rankings: List<FishnetRanking>? = null
        ) {

            /**
             * Every field defaults to null, so entries with missing keys still decode.
             */
            @Serializable
            data class FishnetRanking(
                val _doc: String? = null,
                val gender: String? = null,
                val points: Int? = null,
                val ranking: Int? = null,
                val rankingtype: Int? = null,
                val team: FishnetTeam? = null,
                val teamid: Int? = null
            )
        }
    }
}

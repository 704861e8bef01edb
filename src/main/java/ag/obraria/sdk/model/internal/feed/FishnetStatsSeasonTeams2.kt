/*
 * Models a serialized season-teams stats payload for kotlinx.serialization: documents carrying a
 * season, team lists and tables of unique teams.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTeam
import kotlinx.serialization.Serializable

/**
 * doc and queryUrl have no defaults, so decoding fails when either key is absent.
 */
@Serializable
data class FishnetStatsSeasonTeams2(
    val doc: List<Doc>,
    val queryUrl: String,
){

    /**
     * All four properties are required; a document missing any one fails to decode.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val `data`: Data,
        val event: String,
    ){
        /**
         * Every property defaults to null, so missing season, tables or teams keys still decode.
         */
        @Serializable
        data class Data(
            val season: FishnetSeason?=null,
            val tables: List<Table>?=null,
            val teams: List<FishnetTeam>?=null
        ){
            @Serializable
            data class Table(
                val id: Long?=null,
                val name: String?= null,
                val uniqueteams: List<Uniqueteam>? =null
            ){
                @Serializable
                data class Uniqueteam(
                    val id: String? =null,
                    val name: String? = null,
                    )

            }
        }
    }
}

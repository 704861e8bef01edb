/*
 * Declares the serializable shape of a feed response: a list of documents plus the query URL. Each
 * document wraps a payload whose optional list holds timed entries with home and away counter
 * groups. Decoding follows the nesting top-down.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable

@Serializable
data class FishnetStatsMatchSituation(
    val doc: List<Doc>, val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long, val _maxage: Long, val data: Data, val event: String
    ) {
        @Serializable
        data class Data(
            // List<Data> here refers to the nested Data class below
            val _doc: String? = null, val data: List<Data>? = null, val matchid: Long? = null
        ) {
            @Serializable
            data class Data(
                val away: Situation,
                val home: Situation,
                val injurytime: Long,
                val safe: Int,
                val safecount: Int,
                val time: Long
            ) {
                @Serializable
                data class Situation(
                    val attack: Int,
                    val attackcount: Int,
                    val dangerous: Int,
                    val dangerouscount: Int,
                    val safe: Int,
                    val safecount: Int
                )
            }
        }
    }
}

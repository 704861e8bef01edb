/*
 * Declares the kotlinx.serialization model for a team streak statistics feed: a list of documents
 * plus a query string, each document wrapping one nested data object. Data and the classes below
 * it give most fields a null default, so keys missing from the input decode as null.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetTeam

@Serializable
data class FishnetStatsTeamStreaks(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val `data`: Data,
        val _dob: Long,
        val event: String,
        val _maxage: Long
    ) {
        /**
         * Streaks is decoded from a JSON object of objects, keyed by strings at both levels.
         */
        @Serializable
        data class Data(
            val lastmatchesform: FishnetLastmatchesform? = null,
            val nextmatches: List<MatchId>? = null,
            val streaks: Map<String, Map<String, FishnetStreakItem>>? = null,
            val team: FishnetTeam? = null
        ) {
            @Serializable
            data class FishnetLastmatchesform(
                val away: List<FishnetMatchFormItem>? = null,
                val home: List<FishnetMatchFormItem>? = null,
                val total: List<FishnetMatchFormItem>? = null
            ) {
                /**
                 * Typeid has no default, so a form item without it fails decoding.
                 */
                @Serializable
                data class FishnetMatchFormItem(
                    val matchid: Long? = null,
                    val typeid: String,
                    val value: String? = null
                )
            }

            /**
             * Every nextmatches entry must carry matchid.
             */
            @Serializable
            data class MatchId(
                val matchid: Long
            )

            /**
             * Both fields are optional, so an empty object decodes here.
             */
            @Serializable
            data class FishnetStreakItem(
                val streak: List<FishnetStreakListItem>? = null,
                val value: Int? = null
            ) {
                @Serializable
                data class FishnetStreakListItem(
                    val matchid: Long? = null,
                    val result: String? = null
                )
            }
        }
    }
}

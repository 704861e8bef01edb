/*
 * Describes the decoded shape of a season injuries feed response, in which each document lists
 * player entries that carry a team and a status. The nested classes mirror the JSON nesting, and
 * kotlinx.serialization matches each property by its exact name, leading underscores included.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetDateTime
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetTeam
import kotlinx.serialization.Serializable

/**
 * Properties without defaults are required, so input missing one fails to decode.
 */
@Serializable
data class FishnetStatsSeasonInjuries(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: List<Data>,
        val event: String,
    ) {
        @Serializable
        data class Data(
            val _doc: String,
            val _id: Long,
            val _playerid: Long,
            val _tid: Long,
            val player: FishnetPlayer,
            val status: Status,
            val uniqueteam: FishnetTeam,
        ) {
            /**
             * Only end may be absent from the input, and it then decodes as null.
             */
            @Serializable
            data class Status(
                val _id: Long,
                val _statusid: Long,
                val status: String,
                val name: String,
                val comment: String,
                val doubtful: Int,
                val missing: Int,
                val start: FishnetDateTime,
                val end: FishnetDateTime? = null,
            )
        }
    }
}

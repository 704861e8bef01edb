/*
 * Kotlinx-serializable model of a player transfer feed: each Doc wraps one Data holding a player,
 * that player's transfers and a map of teams keyed by Long ids, the same type as each transfer's
 * from and to team ids.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetDateTime
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetTeam
import kotlinx.serialization.Serializable

@Serializable
data class FishnetStatsPlayerTransfers (val doc: List<Doc>,
                                        val queryUrl: String){

    @Serializable
    data class Doc(val data: Data,
                   val _dob: Long,
                   val event: String,
                   val _maxage: Long) {

        /**
         * transfers and uniqueteams default to null, so a payload without either key still
         * decodes, and callers must handle null rather than only empty.
         */
        @Serializable
        data class Data(val player: FishnetPlayer,
                        val transfers: List<FishnetTransfer>? = null,
                        val uniqueteams: Map<Long, FishnetTeam>? = null) {

            /**
             * Only _doc, _id and transferdate have no default, so a transfer missing any of them
             * makes decoding of the whole response fail.
             */
            @Serializable
            data class FishnetTransfer(val _doc: String,
                                       val _id: Long,
                                       val _playerid: Long? = null,
                                       val _type: Int? = null,
                                       val _uniqueteamidfrom: Long? = null,
                                       val _uniqueteamidto: Long? = null,
                                       val transferdate: FishnetDateTime,
                                       val transfertype: String? = null,
                                       val fee: String? = null)
        }
    }
}

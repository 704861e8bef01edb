/*
 * Models a tournament-configuration feed response for kotlinx.serialization decoding: a top-level
 * object holds the query URL and a list of documents, each carrying metadata fields and a Data
 * payload of tournaments, unique tournaments keyed by integer, and cup trees.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import ag.obraria.sdk.model.internal.FishnetDateTime
import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.model.internal.FishnetUniqueTournament

@Serializable
data class FishnetConfigTournament(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    @Serializable
    data class Doc(
        val _configid: String,
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String,
    ) {
        /**
         * None of these three properties has a default, so every one must be present in the input
         * or decoding fails, even the deprecated cuptrees.
         */
        @Serializable
        data class Data(
            @Deprecated("This field is deprecated in fishnet")
            val cuptrees: Map<Int, List<Item>>,
            val tournaments: List<FishnetTournament>,
            val uniquetournaments: Map<Int, FishnetUniqueTournament>

        ) {
            /**
             * Every field defaults to null, so any of them may be absent from the input and still
             * decode.
             */
            @Serializable
            data class Item(
                val _doc: String? = null,
                val _id: Long? = null,
                val _sid: Long? = null,
                val _tid: Long? = null,
                val active: Boolean? = null,
                val end: FishnetDateTime? = null,
                val mappedtoid: Int? = null,
                val mappingtype: Int? = null,
                val name: String? = null,
                val seasonid: Long? = null,
                val start: FishnetDateTime? = null,
                val type: Int? = null,
                val version: Int? = null
            )
        }
    }
}

/*
 * Models a serializable feed response whose docs keep their payload as raw JSON until getData
 * decodes it with the shared Serializer into per-season match id lists and a tournament lookup.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetTennisTeamLastTournaments(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        internal val data: JsonElement,
        val event: String,
    ) {
        // Decoded on each call; only a JSON object carries a Data payload
        fun getData(): Data? = if (data is JsonObject) Serializer.json.decodeFromJsonElement(Data.serializer(), data) else null

        /**
         * JSON object keys are strings, so the seasons keys must parse as Int; a non-numeric key
         * makes decoding throw.
         */
        @Serializable
        data class Data(
            val seasons: Map<Int, List<MatchId>>,
            val tournaments: Map<TournamentId, FishnetTournament>,
        )
    }
}

/*
 * Holds a feed response whose documents keep their payload as raw JSON and decode it only when
 * asked, through the shared Serializer.json, into optional season, teams and tournament.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.FishnetUniqueTournament
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
@Suppress("SpellCheckingInspection")
data class FishnetTournamentTeams(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    @Serializable
    data class Doc(
        internal val data: JsonElement,
        val _dob: Long,
        val event: String,
        val _maxage: Long,
    ) {
        /**
         * Decoding runs again on every call, because the result is not cached.
         */
        fun getData(): Data? {
            // Payloads that are not JSON objects, such as arrays or JSON null, return null instead
            // of being decoded.
            return if (data is JsonObject) {
                Serializer.json.decodeFromJsonElement(Data.serializer(), data)
            } else {
                null
            }
        }

        /**
         * Every field defaults to null, so a payload missing any of these keys still decodes.
         */
        @Serializable
        data class Data(
            val season: FishnetSeason? = null,
            val teams: List<FishnetTeam>? = null,
            val tournament: FishnetUniqueTournament? = null,
        )
    }
}
